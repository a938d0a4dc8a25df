// Stand-in for the document-recognition service: passport MRZ by tesseract OCR, ID card by its QR code (ZXing).
package frontdesk;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import frontdesk.FrontDeskServer.Fail;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

final class Recognition {
    private static final String MRZ_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789<";

    // ---- passport (TD3 machine-readable zone) ----

    /** Multipart part "image": OCR the two MRZ lines, verify every check digit, map to the scan fields. */
    static Map<String, Object> passport(Map<String, byte[]> parts) {
        String[] mrz = findTd3(ocr(image(parts.get("image"))));
        if (mrz == null) throw new Fail("No passport MRZ found in the image");
        return parseTd3(mrz[0], mrz[1]);
    }

    /**
     * The two lines of 44 characters, line 1 starting with "P<" or "P" and a letter. OCR drops spaces and often
     * shortens runs of '<': line 1 is padded at its end, line 2 in its filler run after the expiry date.
     */
    static String[] findTd3(String text) {
        List<String> lines = new ArrayList<>();
        for (String l : text.split("\n")) {
            String s = l.replaceAll("\\s", "").toUpperCase();
            if (s.length() >= 10) lines.add(s);
        }
        for (int i = 0; i + 1 < lines.size(); i++) {
            String l1 = lines.get(i), l2 = lines.get(i + 1);
            if (!l1.matches("P[A-Z<].*<.*") || l1.length() > 44 || l2.length() > 44 || l2.length() < 30) continue;
            int run = l2.indexOf('<', 28);
            if (l2.length() < 44 && run >= 28) l2 = l2.substring(0, run) + "<".repeat(44 - l2.length()) + l2.substring(run);
            if (l2.length() == 44) return new String[]{(l1 + "<".repeat(44)).substring(0, 44), l2};
        }
        return null;
    }

    static Map<String, Object> parseTd3(String l1, String l2) {
        char[] c = l2.toCharArray();
        for (int i : new int[]{9, 13, 14, 15, 16, 17, 18, 19, 21, 22, 23, 24, 25, 26, 27, 42, 43}) c[i] = swap(c[i], "OQDIZSBGLT", "0001258617");
        l2 = new String(c);
        c = l1.toCharArray();
        for (int i = 2; i < c.length; i++) c[i] = swap(c[i], "012568", "OIZSGB");
        l1 = new String(c);
        check(l2.substring(0, 9), l2.charAt(9), "passport number");
        check(l2.substring(13, 19), l2.charAt(19), "date of birth");
        check(l2.substring(21, 27), l2.charAt(27), "expiry date");
        if (!l2.substring(28, 43).replace("0", "<").matches("<+")) check(l2.substring(28, 42), l2.charAt(42), "personal number");
        check(l2.substring(0, 10) + l2.substring(13, 20) + l2.substring(21, 43), l2.charAt(43), "composite");
        String[] names = l1.substring(5).split("<<", 2);
        int yy = Integer.parseInt(l2.substring(13, 15)), now = LocalDate.now().getYear() % 100;
        return Store.map("primary_identifier", names[0].replace('<', ' ').trim(),
                "secondary_id", names.length > 1 ? names[1].replace('<', ' ').trim() : "",
                "passport_number", l2.substring(0, 9).replace("<", ""), "country", l1.substring(2, 5).replace("<", ""),
                "date_of_birth", mrzDate(l2.substring(13, 19), yy > now ? 1900 : 2000), "expiration", mrzDate(l2.substring(21, 27), 2000),
                "sex", l2.charAt(20) == 'M' ? "male" : l2.charAt(20) == 'F' ? "female" : "");
    }

    /** ICAO 9303 check digit: weights 7, 3, 1; digits as themselves, A-Z as 10-35, '<' as 0. */
    static int checkDigit(String s) {
        int sum = 0;
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            int v = Character.isDigit(ch) ? ch - '0' : Character.isLetter(ch) ? ch - 'A' + 10 : 0;
            sum += v * new int[]{7, 3, 1}[i % 3];
        }
        return sum % 10;
    }

    private static void check(String field, char digit, String what) {
        if (digit - '0' != checkDigit(field)) throw new Fail("Passport MRZ check digit of the " + what + " does not match");
    }

    /** The look-alike of ch in {@code to} if ch is in {@code from} (OCR confusions). */
    private static char swap(char ch, String from, String to) {
        int i = from.indexOf(ch);
        return i < 0 ? ch : to.charAt(i);
    }

    private static String mrzDate(String yymmdd, int century) {
        try {
            return LocalDate.parse((century + Integer.parseInt(yymmdd.substring(0, 2))) + yymmdd.substring(2), DateTimeFormatter.BASIC_ISO_DATE)
                    .format(Store.DMY);
        } catch (RuntimeException e) {
            throw new Fail("Passport MRZ holds an impossible date " + yymmdd);
        }
    }

    /** Runs the tesseract command on the image and returns its text. */
    private static String ocr(BufferedImage img) {
        File png = null;
        try {
            png = File.createTempFile("mrz", ".png");
            ImageIO.write(img, "png", png);
            Process p = new ProcessBuilder("tesseract", png.getPath(), "stdout", "-l", "eng", "--psm", "6",
                    "-c", "tessedit_char_whitelist=" + MRZ_CHARS, "-c", "load_system_dawg=0", "-c", "load_freq_dawg=0")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (!p.waitFor(60, TimeUnit.SECONDS)) p.destroyForcibly();
            return out;
        } catch (IOException e) {
            throw new Fail("Passport reader unavailable (is tesseract-ocr installed?): " + e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new Fail("Interrupted");
        } finally {
            if (png != null) png.delete();
        }
    }

    // ---- ID card (QR code on the front) ----

    /**
     * Parts "image1" (front) and "image2" (back). The QR code on the front holds
     * {@code id|old id|full name|ddMMyyyy birth|sex|address|ddMMyyyy issue[|home town]}.
     */
    static Map<String, Object> idCard(Map<String, byte[]> parts) {
        String code = qr(image(parts.get("image1")));
        if (code == null) throw new Fail("No ID card code found in the image");
        String[] f = code.split("\\|", -1);
        if (f.length < 7 || !f[0].matches("\\d{9}|\\d{12}")) throw new Fail("The code is not an ID card code");
        String full = f[2].trim().replaceAll("\\s+", " ");
        int sp = full.indexOf(' ');
        String sex = f[4].trim().toLowerCase();
        return Store.map("id", f[0], "last_name", sp < 0 ? full : full.substring(0, sp), "first_name", sp < 0 ? "" : full.substring(sp + 1),
                "birthday", idDate(f[3]), "sex", sex.matches("nam|male|m") ? "male" : sex.matches("nữ|nu|female|f") ? "female" : "",
                "address", f[5].trim(), "home_town", f.length > 7 ? f[7].trim() : "", "issue_date", idDate(f[6]));
    }

    private static String idDate(String ddMMyyyy) {
        try {
            return LocalDate.parse(ddMMyyyy.trim(), DateTimeFormatter.ofPattern("ddMMuuuu")).format(Store.DMY);
        } catch (RuntimeException e) {
            throw new Fail("The ID card code holds a bad date " + ddMMyyyy);
        }
    }

    private static String qr(BufferedImage img) {
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(img)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    private static BufferedImage image(byte[] part) {
        if (part == null) throw new Fail("No image sent");
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(part));
            if (img != null) return img;
        } catch (IOException | RuntimeException e) {
            // reported below
        }
        throw new Fail("Unreadable image");
    }
}
