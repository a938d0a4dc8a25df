// Stand-in for the hotel front-desk server: reads multipart/form-data bodies (scans and attachments).
package frontdesk;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {
    /** One part: its form name, file name (or null) and bytes. */
    static final class Part {
        final String name, fileName;
        final byte[] data;
        Part(String name, String fileName, byte[] data) { this.name = name; this.fileName = fileName; this.data = data; }
    }

    private static final Pattern NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\"");

    /** Parts by form name, in order; a body that is not multipart is an error. */
    static Map<String, Part> parse(String contentType, byte[] body) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!contentType.startsWith("multipart/") || !b.find()) throw new FrontDeskServer.Fail("Expected a multipart body");
        byte[] delim = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new LinkedHashMap<>();
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher n = NAME.matcher(head), f = FILE.matcher(head);
            String name = n.find() ? n.group(1) : "part" + parts.size();
            int end = next - 2; // the CRLF before the delimiter
            parts.put(parts.containsKey(name) ? name + "#" + parts.size() : name,
                    new Part(name, f.find() ? f.group(1) : null, Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end))));
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
