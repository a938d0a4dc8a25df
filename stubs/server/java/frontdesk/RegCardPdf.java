// Stand-in for the hotel front-desk server: renders a folio's registration card as a small hand-written PDF.
package frontdesk;

import frontdesk.FrontDeskServer.Fail;
import frontdesk.Store.Guest;
import frontdesk.Store.Hotel;
import frontdesk.Store.Reservation;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

final class RegCardPdf {

    /** The signature bytes if they are an image the JDK can read, else an error. */
    static byte[] checkedImage(byte[] bytes) {
        if (read(bytes) == null) throw new Fail("The signature is not a readable image");
        return bytes;
    }

    /** One A4 page: hotel, folio, room, dates, booker, party, one line per guest, and the signature if stored. */
    static byte[] render(Hotel h, Reservation r) {
        List<String> lines = new ArrayList<>(List.of(h.name + " - Registration card", "",
                "Folio: " + r.folio + (r.confirm != null ? "    Confirmation: " + Math.round(r.confirm) : ""),
                "Room: " + (r.room == null ? "not assigned" : r.room) + "    Room type: " + h.roomTypes.stream().filter(t -> t.code.equals(r.type)).map(t -> t.description).findFirst().orElse(r.type),
                "Arrival: " + Store.DMY.format(r.arr()) + "    Departure: " + Store.DMY.format(r.dep()),
                "Booker: " + r.booker, "Adults: " + r.adults + "    Children: " + r.children, "", "Guests:"));
        int n = 0;
        for (Guest g : r.guests) {
            String line = ++n + ". " + describe(g);
            for (int cut; line.length() > 90; line = "      " + line.substring(cut).trim()) {
                cut = Math.max(line.lastIndexOf(' ', 90), 10);
                lines.add(line.substring(0, cut));
            }
            lines.add(line);
        }
        lines.add("");
        lines.add(r.signature == null ? "Signature: not signed" : "Signature:");

        StringBuilder text = new StringBuilder("BT /F1 12 Tf 16 TL 50 790 Td\n");
        for (String l : lines) text.append('(').append(pdfText(l)).append(") Tj T*\n");
        text.append("ET\n");
        BufferedImage sig = r.signature == null ? null : read(r.signature);
        int sigY = 790 - 16 * lines.size() - 10;
        if (sig != null) {
            int w = 200, hgt = Math.max(1, w * sig.getHeight() / sig.getWidth());
            text.append("q ").append(w).append(" 0 0 ").append(hgt).append(" 50 ").append(sigY - hgt).append(" cm /Sig Do Q\n");
        }

        List<byte[]> objs = new ArrayList<>();
        objs.add(ascii("<< /Type /Catalog /Pages 2 0 R >>"));
        objs.add(ascii("<< /Type /Pages /Kids [3 0 R] /Count 1 >>"));
        objs.add(ascii("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 5 0 R /Resources << /Font << /F1 4 0 R >>"
                + (sig != null ? " /XObject << /Sig 6 0 R >>" : "") + " >> >>"));
        objs.add(ascii("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"));
        objs.add(stream("", text.toString().getBytes(StandardCharsets.ISO_8859_1)));
        if (sig != null) objs.add(stream("/Type /XObject /Subtype /Image /Width " + sig.getWidth() + " /Height " + sig.getHeight()
                + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode", deflate(rgbOnWhite(sig))));

        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        pdf.writeBytes(ascii("%PDF-1.4\n"));
        StringBuilder xref = new StringBuilder("xref\n0 " + (objs.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objs.size(); i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.size()));
            pdf.writeBytes(ascii((i + 1) + " 0 obj\n"));
            pdf.writeBytes(objs.get(i));
            pdf.writeBytes(ascii("\nendobj\n"));
        }
        int start = pdf.size();
        pdf.writeBytes(ascii(xref + "trailer\n<< /Size " + (objs.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n"));
        return pdf.toByteArray();
    }

    private static String describe(Guest g) {
        String name = (nz(g.LastName) + " " + nz(g.FirstName)).trim();
        int type = g.PassportType == null ? 0 : g.PassportType;
        if (type == 0 && name.isEmpty()) return "(not filled in)";
        String doc = type == 1 ? "Passport " + nz(g.PassportNum) + ", born " + nz(g.BirthDate) + ", expires " + nz(g.IsUseDate) + ", " + nz(g.Nationality)
                : type == 2 ? "ID card " + nz(g.PassportNum) + ", born " + nz(g.BirthDate) + ", issued " + nz(g.IsUseDate) + ", " + nz(g.Address1) + " " + nz(g.Address2)
                : "no document";
        return name + (Boolean.TRUE.equals(g.IsMainGuest) ? " (main guest)" : "") + " - " + doc.trim();
    }

    private static String nz(String s) { return s == null ? "" : s; }

    /** Latin-1 text for the standard font: accents dropped, PDF string delimiters escaped. */
    private static String pdfText(String s) {
        String plain = Normalizer.normalize(s.replace('đ', 'd').replace('Đ', 'D'), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        StringBuilder out = new StringBuilder();
        for (char c : plain.toCharArray()) {
            if (c == '(' || c == ')' || c == '\\') out.append('\\');
            out.append(c < 256 ? c : '?');
        }
        return out.toString();
    }

    private static BufferedImage read(byte[] bytes) {
        try {
            return ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static byte[] rgbOnWhite(BufferedImage img) {
        BufferedImage rgb = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_3BYTE_BGR);
        Graphics2D g = rgb.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.drawImage(img, 0, 0, null);
        g.dispose();
        byte[] bgr = ((java.awt.image.DataBufferByte) rgb.getRaster().getDataBuffer()).getData();
        for (int i = 0; i + 2 < bgr.length; i += 3) { byte b = bgr[i]; bgr[i] = bgr[i + 2]; bgr[i + 2] = b; }
        return bgr;
    }

    private static byte[] deflate(byte[] raw) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(out)) {
            z.write(raw);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static byte[] stream(String dict, byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(ascii("<< " + dict + " /Length " + data.length + " >>\nstream\n"));
        out.writeBytes(data);
        out.writeBytes(ascii("\nendstream"));
        return out.toByteArray();
    }

    private static byte[] ascii(String s) { return s.getBytes(StandardCharsets.ISO_8859_1); }
}
