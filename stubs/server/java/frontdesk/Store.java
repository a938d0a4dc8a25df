// Stand-in for the hotel front-desk server: in-memory hotel state seeded from seed.json, and what each call computes.
package frontdesk;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import frontdesk.FrontDeskServer.Fail;
import frontdesk.FrontDeskServer.Req;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class Store {
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    /** The day of the old folio list (sDate). */
    static final DateTimeFormatter MDY = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    static final String[] PALETTE = {"#007AFF", "#FF9500", "#34C759", "#AF52DE", "#FF2D55", "#5AC8FA", "#FFCC00", "#8E8E93"};
    static final List<String> CHARGE_TYPES = List.of("Room", "Restaurant", "MiniBar", "Services", "Spa", "Other");
    static final List<String> STATUSES = List.of("booked", "in", "out", "cancelled");

    static class Seed { String version; List<Hotel> hotels; List<User> users; }

    static class User {
        String userName, password, defaultApp, language, defaultHotel;
        List<String> hotels = new ArrayList<>();
    }

    static class Hotel {
        String id, name, date, maxColor, recognitionKey;
        int currencyDecimals;
        List<RoomType> roomTypes = new ArrayList<>();
        List<Room> rooms = new ArrayList<>();
        List<Setting> settings = new ArrayList<>();
        List<Note> notifications = new ArrayList<>();
        List<Reservation> reservations = new ArrayList<>();
        LocalDate businessDate() { return LocalDate.parse(date); }
    }

    static class RoomType { String code, description; }
    static class Room { String code, type; boolean ooo, dirty; }
    static class Setting { int id; String name, description; boolean active; }
    static class Note { int id, def; String description, time; }
    static class Charge { String date, type; double amount; }
    static class Payment { String date, method; double amount; }

    static class Reservation {
        int folio, adults, children;
        String type, room, arrival, departure, booker, status, source;
        Double confirm;
        double rate;
        List<Charge> charges = new ArrayList<>();
        List<Payment> payments = new ArrayList<>();
        List<Guest> guests = new ArrayList<>();
        byte[] signature;

        LocalDate arr() { return LocalDate.parse(arrival); }
        LocalDate dep() { return LocalDate.parse(departure); }
        boolean live() { return !"cancelled".equals(status); }
        /** Occupies night d: arrival <= d < departure. */
        boolean stays(LocalDate d) { return live() && !d.isBefore(arr()) && d.isBefore(dep()); }
    }

    /** A guest as the app sends and reads it; the field names are the JSON names. */
    static class Guest {
        Integer IdAddition, FolioNum, PassportType;
        String FirstName, LastName, Gender, BirthDate, PassportNum, IsUseDate, Nationality, Address1, Address2, Image1, Image2;
        Boolean IsMainGuest;
    }

    static class Token { String value; User user; Hotel hotel; }

    String version;
    final List<Hotel> hotels;
    final List<User> users;
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, Map<String, Object>> devices = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextGuestId, nextNoteId;

    private Store(Seed seed) {
        version = seed.version;
        hotels = seed.hotels;
        users = seed.users;
        for (Hotel h : hotels) {
            for (Reservation r : h.reservations) for (Guest g : r.guests) nextGuestId = Math.max(nextGuestId, g.IdAddition);
            for (Note n : h.notifications) nextNoteId = Math.max(nextNoteId, n.id);
        }
    }

    static Store load(Path seed) throws IOException {
        return new Store(FrontDeskServer.GSON.fromJson(Files.readString(seed, StandardCharsets.UTF_8), Seed.class));
    }

    // ---- session ----

    Object login(String userName, String password, String grant) {
        if (!"password".equals(grant))
            throw new Fail(400, "unsupported_grant_type", map("error", "unsupported_grant_type", "error_description", "Only the password grant is supported."));
        User u = users.stream().filter(x -> x.userName.equalsIgnoreCase(userName) && x.password.equals(password)).findFirst()
                .orElseThrow(() -> new Fail(400, "invalid_grant", map("error", "invalid_grant", "error_description", "The user name or password is incorrect.")));
        Token t = new Token();
        byte[] b = new byte[24];
        random.nextBytes(b);
        t.value = Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        t.user = u;
        t.hotel = hotel(u.defaultHotel != null ? u.defaultHotel : u.hotels.get(0));
        tokens.put(t.value, t);
        return map("access_token", t.value, "token_type", "bearer", "defaultApp", u.defaultApp, "languageDefault", u.language, "version", version);
    }

    Token auth(String header) {
        String[] p = header == null ? new String[0] : header.trim().split("\\s+");
        Token t = p.length == 2 && p[0].equalsIgnoreCase("bearer") ? tokens.get(p[1]) : null;
        if (t == null) throw new Fail(401, "Unauthorized", FrontDeskServer.envelope(0, "Missing or unknown access token", null));
        return t;
    }

    Hotel hotel(String id) {
        return hotels.stream().filter(h -> h.id.equalsIgnoreCase(id)).findFirst().orElseThrow(() -> new Fail("Unknown hotel " + id));
    }

    // ---- the calls under /api/ixdeVexApp/ ----

    Object call(String op, String arg, Req r, Token t) {
        Hotel h = t.hotel;
        switch (op) {
            case "POST postRestApiKey": {
                JsonObject b = r.json().getAsJsonObject();
                devices.put(str(b, "DeviceID"), map("user", t.user.userName));
                return null;
            }
            case "POST Logout":
                devices.remove(str(r.json().getAsJsonObject(), "DeviceID"));
                tokens.remove(t.value);
                return null;
            case "GET getPicklistApp": return picklist(t);
            case "POST checkSwitchHotel": userHotel(t, r.param("hotelId")); return null;
            case "POST postSwitchHotel": t.hotel = userHotel(t, r.param("hotelId")); return picklist(t);
            case "POST postSwitchLanguage": {
                String lang = r.param("LanguageID").toLowerCase();
                if (!lang.equals("en-gb") && !lang.equals("vi-vn")) throw new Fail("Unknown language " + lang);
                t.user.language = lang;
                return null;
            }
            case "GET version": return map("version", version);
            case "GET getDataByDate": return today(h, date(r.param("hDate")));
            case "GET getNotification": return notifications(h, r.intParam("offset", 0), r.intParam("limit", 20));
            case "POST postNotificationSetting": {
                int id = r.intParam("Id", -1);
                h.settings.stream().filter(s -> s.id == id).findFirst().orElseThrow(() -> new Fail("Unknown notification setting " + id))
                        .active = Boolean.parseBoolean(r.param("IsActive"));
                return null;
            }
            case "GET getDataCalendar": return calendar(h, month(r), r.intParam("offset", 0), r.intParam("limit", 50));
            case "GET getInfoRoomType": return roomBookings(h, r.param("roomType"), month(r), r.intParam("offset", 0), r.intParam("limit", 10));
            case "GET getDataFinance": return finance(h, month(r), r.param("mode"));
            case "POST getReservationInfo":
                return folios(h, LocalDate.parse(r.param("sDate"), MDY), r.param("sInfo"), r.intParam("mode", 0), new String[4], r.intParam("offset", 0), r.intParam("limit", 20));
            case "POST getReservationInfo-v2": {
                JsonObject b = r.json().getAsJsonObject();
                String[] bounds = {str(b, "arrivalDateFrom"), str(b, "arrivalDateTo"), str(b, "departureDateFrom"), str(b, "departureDateTo")};
                return folios(h, h.businessDate(), str(b, "sInfo"), num(b, "mode", 0), bounds, num(b, "offset", 0), num(b, "limit", 20));
            }
            case "GET getReservationInfo": return detail(folio(h, parse(arg)));
            case "POST addGuest": return addGuests(h, FrontDeskServer.GSON.fromJson(r.json(), Guest[].class));
            case "POST updateGuest": return updateGuest(h, r.form);
            case "POST delGuest": {
                int id = parse(arg);
                for (Reservation res : h.reservations)
                    if (res.guests.removeIf(g -> g.IdAddition == id)) {
                        note(h, 3, "Guest " + id + " removed from folio " + res.folio);
                        return null;
                    }
                throw new Fail("Guest " + id + " not found");
            }
            case "POST attachment-files-folio": folio(h, parse(arg)); return null;
            case "POST connectRecognition": return null;
            case "POST render-regcard": {
                JsonObject b = r.json().getAsJsonObject();
                Reservation res = folio(h, num(b, "FolioNum", 0));
                String sig = str(b, "SignatureImageBase64");
                if (!sig.isBlank()) {
                    res.signature = RegCardPdf.checkedImage(Base64.getMimeDecoder().decode(sig));
                    note(h, 4, "Registration card signed for folio " + res.folio);
                }
                return map("DocumentBytes", Base64.getEncoder().encodeToString(RegCardPdf.render(h, res)));
            }
            default: throw new Fail(404, "Not found", FrontDeskServer.envelope(0, "No such call: " + op, null));
        }
    }

    private Hotel userHotel(Token t, String id) {
        if (t.user.hotels.stream().noneMatch(x -> x.equalsIgnoreCase(id))) throw new Fail("You have no access to hotel " + id);
        return hotel(id);
    }

    Map<String, Object> picklist(Token t) {
        Hotel h = t.hotel;
        return map("access_token", t.value, "token_type", "bearer",
                "MasterCurrency", map("NoOfDec", h.currencyDecimals),
                "NotificationSetting", h.settings.stream().map(s -> map("Id", s.id, "Name", s.name, "Description", s.description,
                        "IsActive", s.active)).collect(Collectors.toList()),
                "HotelIDDefault", h.id, "RecognitionApiKey", h.recognitionKey,
                "ListHotel", t.user.hotels.stream().map(this::hotel).map(x -> map("HotelID", x.id, "HotelName", x.name,
                        "HotelDate", x.date + "T00:00:00")).collect(Collectors.toList()));
    }

    // ---- dashboard, calendar, finance ----

    Map<String, Object> today(Hotel h, LocalDate d) {
        List<Reservation> live = h.reservations.stream().filter(Reservation::live).collect(Collectors.toList());
        List<Reservation> staying = filter(live, r -> r.stays(d));
        Set<String> taken = staying.stream().map(r -> r.room).filter(Objects::nonNull).collect(Collectors.toSet());
        List<Map<String, Object>> avail = h.rooms.stream().filter(x -> !x.ooo && !taken.contains(x.code))
                .map(x -> map("RoomTypeCode", x.type, "RoomCode", x.code)).collect(Collectors.toList());
        List<Reservation> arrivals = filter(live, r -> r.arr().equals(d)), departures = filter(live, r -> r.dep().equals(d));
        double roomRevenue = staying.stream().mapToDouble(r -> r.rate).sum();
        double extras = live.stream().flatMap(r -> r.charges.stream()).filter(c -> LocalDate.parse(c.date).equals(d)).mapToDouble(c -> c.amount).sum();
        return map("ArrivalsExpected", arrivals.size(), "ArrivalsActual", filter(arrivals, r -> !r.status.equals("booked")).size(),
                "DeparturesExpected", departures.size(), "DepacturesActual", filter(departures, r -> r.status.equals("out")).size(),
                "TotalRoom", h.rooms.size(), "RoomOcc", staying.size(), "Stay", staying.size(),
                "RoomOOO", (int) h.rooms.stream().filter(x -> x.ooo).count(), "RoomDirty", (int) h.rooms.stream().filter(x -> x.dirty).count(),
                "RoomAvail", avail.size(), "ListRoomAvail", avail,
                "Revenue", round(roomRevenue + extras), "AvgPrice", staying.isEmpty() ? 0.0 : round(roomRevenue / staying.size()));
    }

    /** Month totals shared by the calendar and finance: room-nights, occupied room-nights, average room rate. */
    Map<String, Object> monthTotals(Hotel h, YearMonth m) {
        int occ = 0;
        double revenue = 0;
        for (LocalDate d : days(m))
            for (Reservation r : h.reservations)
                if (r.stays(d)) { occ++; revenue += r.rate; }
        return map("TotalRoomnight", h.rooms.size() * m.lengthOfMonth(), "RoomOcc", occ, "AvgPrice", occ == 0 ? 0.0 : round(revenue / occ));
    }

    Map<String, Object> calendar(Hotel h, YearMonth m, int offset, int limit) {
        List<RoomType> types = page(sorted(h.roomTypes, x -> x.code), offset, limit);
        List<Object> rows = new ArrayList<>();
        for (RoomType type : types) {
            int total = filter(h.rooms, x -> x.type.equals(type.code)).size();
            List<Object> dates = new ArrayList<>();
            for (LocalDate d : days(m)) {
                int n = filter(h.reservations, r -> r.type.equals(type.code) && r.stays(d)).size();
                dates.add(map("Date", d + "T00:00:00", "NumRoom", n, "PercentColor", total == 0 ? 0 : Math.round(100f * n / total)));
            }
            rows.add(map("RoomTypeCode", type.code, "TotalRoom", total, "ListDates", dates));
        }
        Map<String, Object> out = map("ListRoomTypes", rows, "MaxColor", h.maxColor);
        out.putAll(monthTotals(h, m));
        return out;
    }

    List<Object> roomBookings(Hotel h, String type, YearMonth m, int offset, int limit) {
        List<Room> rooms = page(sorted(filter(h.rooms, x -> x.type.equalsIgnoreCase(type)), x -> x.code), offset, limit);
        List<Object> out = new ArrayList<>();
        for (Room room : rooms) {
            List<Object> bookings = new ArrayList<>();
            for (Reservation r : sorted(h.reservations, x -> x.arrival)) {
                LocalDate last = r.dep().minusDays(1);
                if (!r.live() || !room.code.equals(r.room) || r.arr().isAfter(m.atEndOfMonth()) || last.isBefore(m.atDay(1))) continue;
                bookings.add(map("FolioNum", r.folio, "Color", PALETTE[STATUSES.indexOf(r.status) + 1], "ArrivalDate", r.arrival + "T00:00:00",
                        "DepartureDisplay", last + "T00:00:00"));
            }
            out.add(map("RoomCode", room.code, "ListBooking", bookings));
        }
        return out;
    }

    /**
     * Revenue and payments per day of the month. Mode "Type": revenue by charge type (room nights are the
     * implicit "Room" charge), payments by method. Mode "Source": both by the reservation's source.
     */
    Map<String, Object> finance(Hotel h, YearMonth m, String mode) {
        boolean bySource = mode.equalsIgnoreCase("Source");
        if (!bySource && !mode.equalsIgnoreCase("Type")) throw new Fail("Unknown finance mode " + mode);
        List<Reservation> live = filter(h.reservations, Reservation::live);
        List<String> sources = live.stream().map(r -> r.source).distinct().sorted().collect(Collectors.toList());
        List<String> methods = live.stream().flatMap(r -> r.payments.stream()).map(p -> p.method).distinct().sorted().collect(Collectors.toList());
        List<String> revenueGroups = bySource ? sources : CHARGE_TYPES, paymentGroups = bySource ? sources : methods;
        double[][] revenue = new double[revenueGroups.size()][m.lengthOfMonth()], paid = new double[paymentGroups.size()][m.lengthOfMonth()];
        for (Reservation r : live) {
            for (LocalDate d : days(m))
                if (r.stays(d)) revenue[revenueGroups.indexOf(bySource ? r.source : "Room")][d.getDayOfMonth() - 1] += r.rate;
            for (Charge c : r.charges) {
                LocalDate d = LocalDate.parse(c.date);
                String g = bySource ? r.source : CHARGE_TYPES.contains(c.type) ? c.type : "Other";
                if (YearMonth.from(d).equals(m)) revenue[revenueGroups.indexOf(g)][d.getDayOfMonth() - 1] += c.amount;
            }
            for (Payment p : r.payments) {
                LocalDate d = LocalDate.parse(p.date);
                if (YearMonth.from(d).equals(m)) paid[paymentGroups.indexOf(bySource ? r.source : p.method)][d.getDayOfMonth() - 1] += p.amount;
            }
        }
        Map<String, Object> out = map("ListRevenue", series(revenueGroups, revenue, m), "ListPayment", series(paymentGroups, paid, m));
        out.putAll(monthTotals(h, m));
        return out;
    }

    private static List<Object> series(List<String> groups, double[][] values, YearMonth m) {
        List<Object> out = new ArrayList<>();
        for (int g = 0; g < groups.size(); g++) {
            List<Object> perDay = new ArrayList<>();
            for (LocalDate d : days(m)) perDay.add(map("TotalAmount", round(values[g][d.getDayOfMonth() - 1])));
            out.add(map("Des", groups.get(g), "Color", PALETTE[g % PALETTE.length], "ListValue", perDay));
        }
        return out;
    }

    List<Object> notifications(Hotel h, int offset, int limit) {
        Set<Integer> active = h.settings.stream().filter(s -> s.active).map(s -> s.id).collect(Collectors.toSet());
        List<Note> notes = filter(h.notifications, n -> active.contains(n.def));
        notes.sort(Comparator.comparing((Note n) -> n.time).thenComparing(n -> n.id).reversed());
        return page(notes, offset, limit).stream().map(n -> map("Description", n.description, "Time", n.time)).collect(Collectors.toList());
    }

    private void note(Hotel h, int def, String text) {
        Note n = new Note();
        n.id = ++nextNoteId;
        n.def = def;
        n.description = text;
        n.time = h.date + "T" + LocalTime.now().withNano(0);
        h.notifications.add(n);
    }

    // ---- folios and guests ----

    /** mode 0 all (within the date bounds), 1 arrivals on day bd, 2 in house that night; sInfo matches number, room, booker, guests. */
    List<Object> folios(Hotel h, LocalDate bd, String sInfo, int mode, String[] bounds, int offset, int limit) {
        String q = sInfo == null ? "" : sInfo.trim().toLowerCase();
        LocalDate[] b = new LocalDate[4];
        for (int i = 0; i < 4; i++) b[i] = bounds[i] == null || bounds[i].isBlank() ? null : date(bounds[i]);
        List<Reservation> found = filter(h.reservations, r -> (mode == 1 ? r.live() && r.arr().equals(bd) : mode != 2 || r.stays(bd))
                && within(r.arr(), b[0], b[1]) && within(r.dep(), b[2], b[3]) && (q.isEmpty() || text(r).contains(q)));
        found.sort(Comparator.comparing((Reservation r) -> r.arrival).thenComparing(r -> r.folio));
        return page(found, offset, limit).stream().map(r -> map("FolioNum", r.folio, "RoomCode", r.room,
                "ArrDepDate", DMY.format(r.arr()) + " - " + DMY.format(r.dep()))).collect(Collectors.toList());
    }

    private static boolean within(LocalDate d, LocalDate from, LocalDate to) {
        return (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
    }

    private static String text(Reservation r) {
        StringBuilder s = new StringBuilder(r.folio + "|" + r.room + "|" + r.booker);
        for (Guest g : r.guests) s.append('|').append(g.FirstName).append(' ').append(g.LastName).append('|').append(g.LastName).append(' ').append(g.FirstName);
        return s.toString().toLowerCase();
    }

    Reservation folio(Hotel h, int num) {
        return h.reservations.stream().filter(r -> r.folio == num).findFirst().orElseThrow(() -> new Fail("Folio " + num + " not found in " + h.name));
    }

    Map<String, Object> detail(Reservation r) {
        return map("FolioNum", r.folio, "RoomCode", r.room == null ? "" : r.room, "RoomTypeCode", r.type,
                "Booker", r.booker, "ArrivalDate", DMY.format(r.arr()), "DepartureDate", DMY.format(r.dep()),
                "NumAdult", r.adults, "NumChild", r.children, "ConfirmNum", r.confirm, "Guests", r.guests);
    }

    Object addGuests(Hotel h, Guest[] guests) {
        if (guests == null || guests.length == 0) throw new Fail("No guest sent");
        for (Guest g : guests) folio(h, g.FolioNum == null ? 0 : g.FolioNum);
        for (Guest g : guests) {
            g.IdAddition = ++nextGuestId;
            if (g.PassportType == null) g.PassportType = 0;
            if (g.PassportType == 1) {
                g.BirthDate = Objects.requireNonNullElse(g.BirthDate, "");
                g.IsUseDate = Objects.requireNonNullElse(g.IsUseDate, "");
            }
            folio(h, g.FolioNum).guests.add(g);
            note(h, 3, "Guest " + g.FirstName + " " + g.LastName + " added to folio " + g.FolioNum);
        }
        return null;
    }

    Object updateGuest(Hotel h, Map<String, String> f) {
        Reservation r = folio(h, parse(f.get("FolioNum")));
        int id = parse(f.get("IdAddition"));
        Guest g = r.guests.stream().filter(x -> x.IdAddition == id).findFirst().orElseThrow(() -> new Fail("Guest " + id + " not found in folio " + r.folio));
        JsonObject sent = new JsonObject();
        f.forEach(sent::addProperty);
        Guest upd = FrontDeskServer.GSON.fromJson(sent, Guest.class);
        for (java.lang.reflect.Field field : Guest.class.getDeclaredFields()) {
            try {
                if (!field.getName().equals("IdAddition") && f.containsKey(field.getName())) field.set(g, field.get(upd));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        note(h, 3, "Guest " + g.FirstName + " " + g.LastName + " updated in folio " + r.folio);
        return null;
    }

    // ---- helpers ----

    static LocalDate date(String s) {
        try {
            return s.contains("/") ? LocalDate.parse(s.trim(), DMY) : LocalDate.parse(s.trim().substring(0, 10));
        } catch (RuntimeException e) {
            throw new Fail("Bad date: " + s);
        }
    }

    private static YearMonth month(Req r) {
        int m = r.intParam("mMonth", 0), y = r.intParam("year", 0);
        if (m < 1 || m > 12 || y < 1) throw new Fail("Bad month " + m + "/" + y);
        return YearMonth.of(y, m);
    }

    private static List<LocalDate> days(YearMonth m) {
        return m.atDay(1).datesUntil(m.atEndOfMonth().plusDays(1)).collect(Collectors.toList());
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            throw new Fail("Bad number: " + s);
        }
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String k, int dflt) {
        String v = str(o, k);
        return v.isEmpty() ? dflt : parse(v);
    }

    private static double round(double v) { return Math.round(v * 100) / 100.0; }

    private static <T> List<T> filter(List<T> in, Predicate<T> p) { return in.stream().filter(p).collect(Collectors.toList()); }

    private static <T> List<T> sorted(List<T> in, Function<T, String> key) {
        return in.stream().sorted(Comparator.comparing(key)).collect(Collectors.toList());
    }

    private static <T> List<T> page(List<T> in, int offset, int limit) {
        int from = Math.min(Math.max(offset, 0), in.size());
        return in.subList(from, Math.min(in.size(), from + limit));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
