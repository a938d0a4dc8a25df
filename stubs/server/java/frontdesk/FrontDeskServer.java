// Stand-in for the hotel front-desk server and the document-recognition service: plain JDK HTTP on loopback.
package frontdesk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Routes each call of the app's IApiService (and the two scans) to the in-memory {@link Store}. */
public class FrontDeskServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final String API = "/api/ixdeVexApp/";

    private final HttpServer http;
    private final Store store;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    private FrontDeskServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    /** Starts on loopback; port 0 picks a free port. The seed is stubs/server/seed.json or -Dfrontdesk.seed. */
    public static FrontDeskServer start(int port) throws IOException {
        Store store = Store.load(Path.of(System.getProperty("frontdesk.seed", "stubs/server/seed.json")));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        FrontDeskServer server = new FrontDeskServer(http, store);
        http.createContext("/", server::handle);
        http.setExecutor(server.pool);
        http.start();
        System.out.println("Front-desk stand-in listening on http://127.0.0.1:" + server.port() + "/ (version " + store.version + ")");
        return server;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdown();
    }

    /** Server version returned by /version and /token, e.g. "3.56.0" (v2 folio flow) or "3.55.0" (old flow). */
    public void setVersion(String version) { store.version = version; }

    public static void main(String[] args) throws IOException {
        int port = 8080;
        String version = null;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--version")) version = args[++i];
            else port = Integer.parseInt(args[i]);
        }
        FrontDeskServer server = start(port);
        if (version != null) {
            server.setVersion(version);
            System.out.println("Server version set to " + version);
        }
    }

    /** A failed call: the error envelope, or the given HTTP status. */
    static class Fail extends RuntimeException {
        final int status;
        final Object body;
        Fail(String message) { this(200, message, null); }
        Fail(int status, String message, Object body) { super(message); this.status = status; this.body = body; }
    }

    /** One parsed request. */
    static class Req {
        String method, path, contentType, auth;
        byte[] body;
        Map<String, String> query = new HashMap<>(), form = new HashMap<>();

        String param(String name) {
            String v = query.containsKey(name) ? query.get(name) : form.get(name);
            return v == null ? "" : v;
        }

        int intParam(String name, int dflt) {
            String v = param(name).trim();
            try {
                return v.isEmpty() ? dflt : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new Fail("Bad number for " + name + ": " + v);
            }
        }

        JsonElement json() {
            try {
                return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                throw new Fail("Bad JSON body");
            }
        }

        Map<String, byte[]> parts() { return Multipart.parse(contentType, body); }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            r.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            r.auth = ex.getRequestHeaders().getFirst("Authorization");
            r.body = ex.getRequestBody().readAllBytes();
            parseForm(ex.getRequestURI().getRawQuery(), r.query);
            if (r.contentType.startsWith("application/x-www-form-urlencoded")) parseForm(new String(r.body, StandardCharsets.UTF_8), r.form);
            out = route(r);
        } catch (Fail f) {
            status = f.status;
            out = f.body != null ? f.body : envelope(0, f.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = envelope(0, "Server error: " + e, null);
        }
        byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private Object route(Req r) {
        if (r.path.equals("/token")) {
            synchronized (store) { return store.login(r.param("username"), r.param("password"), r.param("grant_type")); }
        }
        if (r.path.equals("/recognition/passport")) return ok(Recognition.passport(r.parts()));
        if (r.path.equals("/recognition")) return ok(Recognition.idCard(r.parts()));
        if (!r.path.startsWith(API)) throw new Fail(404, "Not found", envelope(0, "Not found: " + r.path, null));
        String[] seg = r.path.substring(API.length()).split("/", 2);
        synchronized (store) {
            Store.Token t = store.auth(r.auth);
            return ok(store.call(r.method + " " + seg[0], seg.length > 1 ? seg[1] : null, r, t));
        }
    }

    static Map<String, Object> ok(Object data) { return envelope(1, "OK", data); }

    static Map<String, Object> envelope(int status, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Status", status);
        m.put("Message", message);
        m.put("Data", data);
        return m;
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
