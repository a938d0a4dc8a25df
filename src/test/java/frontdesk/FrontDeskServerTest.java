package frontdesk;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The front-desk replacement over HTTP: the figures and rules the app's screens rest on. */
public class FrontDeskServerTest {
    private static final String API = "/api/ixdeVexApp/";
    private FrontDeskServer server;
    private static int status;

    @Before
    public void start() throws IOException { server = FrontDeskServer.start(0); }

    @After
    public void stop() { server.stop(); }

    @Test
    public void todaysFiguresCountTheBusinessDate() throws IOException {
        JsonObject d = data(get(API + "getDataByDate?hDate=2026-12-12", login("manager", "manager123")));
        assertEquals(8, d.get("TotalRoom").getAsInt());
        assertEquals(5, d.get("RoomOcc").getAsInt());
        assertEquals(1, d.get("RoomOOO").getAsInt());
        assertEquals(2, d.get("RoomAvail").getAsInt());
        assertEquals(2, d.getAsJsonArray("ListRoomAvail").size());
        assertEquals(3, d.get("ArrivalsExpected").getAsInt());
        assertEquals(2, d.get("ArrivalsActual").getAsInt());
        assertEquals(1, d.get("DeparturesExpected").getAsInt());
        assertEquals(5670000, d.get("Revenue").getAsDouble(), 0.01);
        assertEquals(1110000, d.get("AvgPrice").getAsDouble(), 0.01);
    }

    @Test
    public void loginFailsOnAWrongPasswordAndLogoutRevokesTheToken() throws IOException {
        JsonObject bad = post("/token", null, "application/x-www-form-urlencoded", form("username", "manager", "password", "nope", "grant_type", "password"));
        assertEquals(400, status);
        assertEquals("invalid_grant", bad.get("error").getAsString());
        String token = login("reception", "frontdesk1");
        assertEquals(1, postJson(API + "Logout", token, "{\"DeviceID\":\"d1\"}").get("Status").getAsInt());
        get(API + "getPicklistApp", token);
        assertEquals(401, status);
    }

    @Test
    public void calendarAndFinanceOfAMonthAgree() throws IOException {
        String token = login("manager", "manager123");
        JsonObject cal = data(get(API + "getDataCalendar?mMonth=12&year=2026&limit=50&offset=0", token));
        int occupied = 0;
        for (JsonElement type : cal.getAsJsonArray("ListRoomTypes")) {
            JsonArray dates = type.getAsJsonObject().getAsJsonArray("ListDates");
            assertEquals(31, dates.size());
            assertEquals("2026-12-01T00:00:00", dates.get(0).getAsJsonObject().get("Date").getAsString());
            for (JsonElement d : dates) occupied += d.getAsJsonObject().get("NumRoom").getAsInt();
        }
        assertEquals(occupied, cal.get("RoomOcc").getAsInt());
        assertEquals(8 * 31, cal.get("TotalRoomnight").getAsInt());
        assertEquals(1, data(get(API + "getDataCalendar?mMonth=12&year=2026&limit=2&offset=2", token)).getAsJsonArray("ListRoomTypes").size());

        double[] revenue = new double[2];
        String[] modes = {"Type", "Source"};
        for (int m = 0; m < 2; m++) {
            JsonObject fin = data(get(API + "getDataFinance?mMonth=12&year=2026&mode=" + modes[m], token));
            assertEquals(cal.get("RoomOcc").getAsInt(), fin.get("RoomOcc").getAsInt());
            assertEquals(cal.get("TotalRoomnight").getAsInt(), fin.get("TotalRoomnight").getAsInt());
            assertEquals(cal.get("AvgPrice").getAsDouble(), fin.get("AvgPrice").getAsDouble(), 0.001);
            for (String list : new String[]{"ListRevenue", "ListPayment"})
                for (JsonElement s : fin.getAsJsonArray(list)) {
                    JsonArray values = s.getAsJsonObject().getAsJsonArray("ListValue");
                    assertEquals(31, values.size());
                    if (list.equals("ListRevenue")) for (JsonElement v : values) revenue[m] += v.getAsJsonObject().get("TotalAmount").getAsDouble();
                    if (m == 0 && list.equals("ListRevenue") && s.getAsJsonObject().get("Des").getAsString().equals("Room")) {
                        double room = 0;
                        for (JsonElement v : values) room += v.getAsJsonObject().get("TotalAmount").getAsDouble();
                        assertEquals(room, fin.get("AvgPrice").getAsDouble() * fin.get("RoomOcc").getAsInt(), 1);
                    }
                }
        }
        assertEquals(revenue[0], revenue[1], 0.01);
    }

    @Test
    public void folioListsSearchFilterAndPage() throws IOException {
        String token = login("reception", "frontdesk1");
        JsonArray found = list(post(API + "getReservationInfo", token, "application/x-www-form-urlencoded",
                form("sDate", "07/17/2019", "sInfo", "james", "mode", "0", "offset", "0", "limit", "20")));
        assertEquals(1, found.size());
        assertEquals(1002, found.get(0).getAsJsonObject().get("FolioNum").getAsInt());
        assertEquals("12/12/2026 - 15/12/2026", found.get(0).getAsJsonObject().get("ArrDepDate").getAsString());
        assertEquals(5, folios(token, "", 2, 0, 20).size());
        JsonArray first = folios(token, "", 0, 0, 4), second = folios(token, "", 0, 4, 4);
        assertEquals(4, first.size());
        assertTrue(first.get(3).getAsJsonObject().get("FolioNum").getAsInt() != second.get(0).getAsJsonObject().get("FolioNum").getAsInt());
        assertEquals(3, folios(token, "", 0, 8, 4).size());
        JsonArray bounded = list(postJson(API + "getReservationInfo-v2", token, "{\"arrivalDateFrom\":\"2026-12-20\",\"arrivalDateTo\":\"31/12/2026\","
                + "\"departureDateFrom\":\"\",\"departureDateTo\":\"\",\"sInfo\":\"\",\"mode\":0,\"offset\":0,\"limit\":20}"));
        assertEquals(2, bounded.size());
    }

    @Test
    public void guestsAreAddedUpdatedAndDeleted() throws IOException {
        String token = login("reception", "frontdesk1");
        postJson(API + "addGuest", token, "[{\"id\":0,\"isUpload\":false,\"PassportType\":1,\"FirstName\":\"ANNA\",\"LastName\":\"WEBER\","
                + "\"BirthDate\":\"01/02/1990\",\"IsUseDate\":\"01/02/2030\",\"FolioNum\":1007,\"IdAddition\":0,\"listFile\":[]}]");
        JsonArray guests = data(get(API + "getReservationInfo/1007", token)).getAsJsonArray("Guests");
        assertEquals(2, guests.size());
        int added = guests.get(1).getAsJsonObject().get("IdAddition").getAsInt();
        assertTrue(added > 12);

        JsonObject upd = post(API + "updateGuest", token, "application/x-www-form-urlencoded", form("FolioNum", "1007", "IdAddition", "10",
                "LastName", "WEBER", "FirstName", "KLAUS", "PassportType", "2", "PassportNum", "079", "IsMainGuest", "true"));
        assertEquals(1, upd.get("Status").getAsInt());
        JsonObject slot = data(get(API + "getReservationInfo/1007", token)).getAsJsonArray("Guests").get(0).getAsJsonObject();
        assertEquals("KLAUS", slot.get("FirstName").getAsString());
        assertEquals(2, slot.get("PassportType").getAsInt());
        assertTrue(slot.get("IsMainGuest").getAsBoolean());

        assertEquals(1, post(API + "delGuest/" + added, token, "text/plain", "").get("Status").getAsInt());
        assertEquals(1, data(get(API + "getReservationInfo/1007", token)).getAsJsonArray("Guests").size());
        JsonObject again = post(API + "delGuest/" + added, token, "text/plain", "");
        assertEquals(0, again.get("Status").getAsInt());
        assertTrue(again.get("Message").getAsString().length() > 0);
    }

    @Test
    public void aSwitchedHotelScopesLaterCalls() throws IOException {
        String token = login("reception", "frontdesk1");
        assertEquals(0, post(API + "checkSwitchHotel", token, "application/x-www-form-urlencoded", form("hotelId", "H03")).get("Status").getAsInt());
        JsonObject pick = data(post(API + "postSwitchHotel", token, "application/x-www-form-urlencoded", form("hotelId", "H02")));
        String next = pick.get("access_token").getAsString();
        assertEquals("H02", pick.get("HotelIDDefault").getAsString());
        assertEquals("H02", data(get(API + "getPicklistApp", next)).get("HotelIDDefault").getAsString());
        assertEquals(4, data(get(API + "getDataByDate?hDate=2026-06-20", next)).get("TotalRoom").getAsInt());
        assertEquals(0, get(API + "getReservationInfo/1002", next).get("Status").getAsInt());
        assertEquals(1, data(get(API + "getReservationInfo/2002", next)).getAsJsonArray("Guests").size());
    }

    @Test
    public void regCardIsAPdfOfTheFolio() throws IOException {
        JsonObject d = data(postJson(API + "render-regcard", login("reception", "frontdesk1"),
                "{\"FolioNum\":1002,\"SignatureImageBase64\":\"\"}"));
        String pdf = new String(Base64.getMimeDecoder().decode(d.get("DocumentBytes").getAsString()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-"));
        assertTrue(pdf.contains("(Folio: 1002"));
        assertTrue(pdf.contains("CLARKE JAMES"));
    }

    // ---- helpers ----

    private String login(String user, String password) throws IOException {
        return post("/token", null, "application/x-www-form-urlencoded", form("username", user, "password", password, "grant_type", "password"))
                .get("access_token").getAsString();
    }

    private JsonArray folios(String token, String q, int mode, int offset, int limit) throws IOException {
        return list(post(API + "getReservationInfo", token, "application/x-www-form-urlencoded",
                form("sDate", "07/17/2019", "sInfo", q, "mode", "" + mode, "offset", "" + offset, "limit", "" + limit)));
    }

    static String form(String... kv) throws IOException {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) s.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        return s.toString();
    }

    static JsonObject data(JsonObject envelope) {
        assertEquals(envelope.toString(), 1, envelope.get("Status").getAsInt());
        return envelope.getAsJsonObject("Data");
    }

    static JsonArray list(JsonObject envelope) {
        assertEquals(envelope.toString(), 1, envelope.get("Status").getAsInt());
        return envelope.getAsJsonArray("Data");
    }

    JsonObject get(String path, String token) throws IOException { return call("GET", path, token, null, null); }

    JsonObject post(String path, String token, String type, String body) throws IOException {
        return call("POST", path, token, type, body.getBytes(StandardCharsets.UTF_8));
    }

    JsonObject postJson(String path, String token, String json) throws IOException { return post(path, token, "application/json", json); }

    JsonObject call(String method, String path, String token, String type, byte[] body) throws IOException {
        return request(server.port(), method, path, token, type, body);
    }

    /** One request to the server on the port; the HTTP status is kept in {@code status}. */
    static JsonObject request(int port, String method, String path, String token, String type, byte[] body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream out = c.getOutputStream()) { out.write(body); }
        }
        status = c.getResponseCode();
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
            return JsonParser.parseString(b.toString("UTF-8")).getAsJsonObject();
        }
    }
}
