// Stand-in for the hotel front-desk server: renders a folio's registration card as a PDF with PDFBox.
package frontdesk;

import frontdesk.FrontDeskServer.Fail;
import frontdesk.Store.Guest;
import frontdesk.Store.Hotel;
import frontdesk.Store.Reservation;
import org.apache.pdfbox.pdfwriter.compress.CompressParameters;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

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

        BufferedImage sig = r.signature == null ? null : read(r.signature);
        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage(PDRectangle.A4);
            doc.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(doc, page)) {
                content.beginText();
                content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
                content.setLeading(16);
                content.newLineAtOffset(50, 790);
                for (String l : lines) {
                    content.showText(pdfText(l));
                    content.newLine();
                }
                content.endText();
                if (sig != null) {
                    int w = 200, hgt = Math.max(1, w * sig.getHeight() / sig.getWidth());
                    content.drawImage(LosslessFactory.createFromImage(doc, sig), 50, 790 - 16 * lines.size() - 10 - hgt, w, hgt);
                }
            }
            ByteArrayOutputStream pdf = new ByteArrayOutputStream();
            doc.save(pdf, CompressParameters.NO_COMPRESSION); // no object streams: the objects' dictionaries stay plain text
            return pdf.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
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

    /** Latin-1 text for the standard font: accents dropped. */
    private static String pdfText(String s) {
        String plain = Normalizer.normalize(s.replace('đ', 'd').replace('Đ', 'D'), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        StringBuilder out = new StringBuilder();
        for (char c : plain.toCharArray()) out.append(c < 256 ? c : '?');
        return out.toString();
    }

    private static BufferedImage read(byte[] bytes) {
        try {
            return ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
