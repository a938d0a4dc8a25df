package frontdesk;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.qrcode.QRCodeWriter;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** The scan replacement reads images made here: a passport MRZ (tesseract) and an ID card QR code (ZXing). */
public class RecognitionTest {
    private FrontDeskServer server;

    @Before
    public void start() throws IOException { server = FrontDeskServer.start(0); }

    @After
    public void stop() { server.stop(); }

    @Test
    public void passportMrzGivesTheGuestFieldsAndABadCheckDigitIsRejected() throws IOException {
        JsonObject d = FrontDeskServerTest.data(scan("/recognition/passport", "image", mrz(false)));
        assertEquals("CLARKE", d.get("primary_identifier").getAsString());
        assertEquals("EMILY JANE", d.get("secondary_id").getAsString());
        assertEquals("533401234", d.get("passport_number").getAsString());
        assertEquals("GBR", d.get("nationality").getAsString());
        assertEquals("02/07/1990", d.get("date_of_birth").getAsString());
        assertEquals("15/09/2031", d.get("expiration").getAsString());
        assertEquals("female", d.get("sex").getAsString());
        assertEquals(0, scan("/recognition/passport", "image", mrz(true)).get("Status").getAsInt());
    }

    @Test
    public void idCardQrCodeGivesTheGuestFieldsAndABlankImageIsAnError() throws Exception {
        String text = "079085001234|023456789|Trần Văn Minh|14031985|Nam|12 Lê Lợi, Quận 1|20052021";
        BufferedImage card = canvas(800, 500);
        card.getGraphics().drawImage(MatrixToImageWriter.toBufferedImage(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"))), 460, 60, null);
        JsonObject d = FrontDeskServerTest.data(scan("/recognition", "image1", card));
        assertEquals("079085001234", d.get("id").getAsString());
        assertEquals("Trần", d.get("last_name").getAsString());
        assertEquals("Văn Minh", d.get("first_name").getAsString());
        assertEquals("14/03/1985", d.get("birthday").getAsString());
        assertEquals("male", d.get("sex").getAsString());
        assertEquals("12 Lê Lợi, Quận 1", d.get("address").getAsString());
        assertEquals("20/05/2021", d.get("issue_date").getAsString());
        assertEquals(0, d.get("result_code").getAsInt());
        JsonObject blank = scan("/recognition", "image1", canvas(800, 500));
        assertEquals(0, blank.get("Status").getAsInt());
        assertEquals(0, scan("/recognition/passport", "image", canvas(800, 500)).get("Status").getAsInt());
    }

    /** Two TD3 lines with ICAO check digits, the date-of-birth digit spoiled if asked, rendered large in a monospace font. */
    private static BufferedImage mrz(boolean spoil) {
        String l1 = ("P<GBRCLARKE<<EMILY<JANE" + repeat(44)).substring(0, 44);
        String a = "533401234" + Recognition.checkDigit("533401234") + "GBR900702" + (Recognition.checkDigit("900702") + (spoil ? 1 : 0)) % 10
                + "F310915" + Recognition.checkDigit("310915") + repeat(15);
        String l2 = a + Recognition.checkDigit(a.substring(0, 10) + a.substring(13, 20) + a.substring(21, 43));
        BufferedImage img = canvas(880, 180);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 28));
        g.drawString(l1, 28, 60);
        g.drawString(l2, 28, 102);
        return img;
    }

    private static String repeat(int n) { return String.join("", Collections.nCopies(n, "<")); }

    private static BufferedImage canvas(int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        return img;
    }

    private JsonObject scan(String path, String part, BufferedImage img) throws IOException {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream(), body = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", jpeg);
        String b = "scanboundary";
        body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + part + "\"; filename=\"x.jpg\"\r\nContent-Type: image/jpeg\r\n\r\n")
                .getBytes(StandardCharsets.UTF_8));
        body.write(jpeg.toByteArray());
        body.write(("\r\n--" + b + "\r\nContent-Disposition: form-data; name=\"encode\"\r\n\r\n1\r\n--" + b + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return FrontDeskServerTest.request(server.port(), "POST", path, null, "multipart/form-data; boundary=" + b, body.toByteArray());
    }
}
