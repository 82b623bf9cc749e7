/*
 * Stand-in for all of the app's servers, on one port: the REST API (api.example/api/...), the "info"
 * RPC (info.example/info), the queue server (queue.example: binary/..., inout/api/get-tickets and the
 * ticket WebSocket at /socket) and the payment page. The app reaches it through -Dserver.url=<base URL>.
 * State lives in memory, seeded at start from data.json next to this file.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class StubServer {
    /** Guards all state: HTTP calls and socket messages arrive on several threads. */
    static final Object LOCK = new Object();

    /** MockWebServer logs every request at INFO; kept here so the level set in start() stays. */
    private static final Logger LOG = Logger.getLogger(MockWebServer.class.getName());
    private static MockWebServer server;
    private static Accounts accounts;
    private static final List<String> requests = new ArrayList<>();

    private StubServer() {
    }

    /** README: mvn -q exec:java -Dexec.mainClass=stubserver.StubServer -Dexec.args=8089 */
    public static void main(String[] args) throws IOException {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in server running at " + url + " (start the app with -Dserver.url=" + url + ")");
    }

    /**
     * Starts the server on the port (0: any free one) with fresh state, unless it already runs, and
     * returns its base URL without a trailing slash, e.g. http://localhost:8089.
     */
    public static synchronized String start(int port) throws IOException {
        if (server == null) {
            JsonObject data = new JsonParser().parse(readData()).getAsJsonObject();
            synchronized (LOCK) {
                requests.clear();
            }
            final MapData map = new MapData(data);
            accounts = new Accounts(data, map);
            final Tracking tracking = new Tracking(data, accounts);
            final Queue queue = new Queue(data);
            LOG.setLevel(Level.WARNING);
            MockWebServer s = new MockWebServer();
            s.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    synchronized (LOCK) {
                        Req r = new Req(request);
                        requests.add(r.method + " " + r.path + (r.url.encodedQuery() == null ? "" : "?" + r.url.query()) + " " + r.body);
                        try {
                            if (r.path.equals("/socket")) return queue.upgrade(r);
                            if (r.path.startsWith("/binary/") || r.path.startsWith("/inout/")) return queue.handle(r);
                            if (r.is("POST", "/info")) return info(r, map, tracking);
                            if (r.path.startsWith("/api/tracking") || r.path.startsWith("/api/packages/")) return tracking.handle(r);
                            if (r.path.startsWith("/api/places/") || r.path.startsWith("/api/address")) return map.handle(r);
                            if (r.path.startsWith("/api/")) return accounts.handle(r);
                            throw notFound(r);
                        } catch (Fail f) {
                            return f.response;
                        } catch (RuntimeException e) {
                            return error(400, 400, "Nederīgs pieprasījums: " + e);
                        }
                    }
                }
            });
            s.start(port);
            server = s;
        }
        String url = server.url("/").toString();
        return url.substring(0, url.length() - 1);
    }

    public static synchronized void stop() throws IOException {
        if (server != null) {
            server.shutdown();
            server = null;
        }
    }

    /** The code of the last stand-in SMS (also printed to System.out), for tests signing in. */
    public static String lastSmsCode() {
        synchronized (LOCK) {
            return accounts == null ? null : accounts.lastCode;
        }
    }

    /** "METHOD /path?query body" of each request since start, oldest first, for tests. */
    public static List<String> requests() {
        synchronized (LOCK) {
            return new ArrayList<>(requests);
        }
    }

    /** Makes every access token issued so far expired, so the next call with one gets 401. */
    public static void expireAccessTokens() {
        synchronized (LOCK) {
            if (accounts != null) accounts.expireAccessTokens();
        }
    }

    /** Shows or hides a menu item in the menu answer (item 1: parcel machines), for tests. */
    public static void setMenuVisible(int item, boolean visible) {
        synchronized (LOCK) {
            if (accounts != null) accounts.setMenuVisible(item, visible);
        }
    }

    /** POST info, form field "request" = {"method":{"<name>":{...}}}; answers {"<name>":...}. */
    private static MockResponse info(Req r, MapData map, Tracking tracking) {
        String request = r.form("request");
        if (request == null) throw fail(400, 400, "Nav pieprasījuma");
        JsonObject method = new JsonParser().parse(request).getAsJsonObject().getAsJsonObject("method");
        String name = method.keySet().iterator().next();
        JsonObject params = method.get(name).isJsonObject() ? method.getAsJsonObject(name) : new JsonObject();
        JsonElement result;
        if (name.equals("nearby")) result = map.nearby(params);
        else if (name.equals("findPackage")) result = tracking.findPackage(params);
        else if (name.equals("open_office")) result = map.openOffice(params.get("id").getAsInt());
        else if (name.equals("open_box")) result = map.openBox(params.get("id").getAsInt());
        else throw fail(400, 400, "Nezināma metode: " + name);
        JsonObject out = new JsonObject();
        out.add(name, result);
        return json(200, out);
    }

    private static String readData() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("data.json");
        if (in == null) in = new FileInputStream("stubs/stubserver/data.json");
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    // ---- helpers shared by the parts ----

    /** One request: method, path with "//" collapsed, decoded path segments, query, body. */
    static final class Req {
        final RecordedRequest raw;
        final String method;
        final String path;
        final List<String> seg = new ArrayList<>();
        final HttpUrl url;
        private final String body;

        Req(RecordedRequest raw) {
            this.raw = raw;
            method = raw.getMethod();
            url = raw.getRequestUrl();
            StringBuilder p = new StringBuilder();
            for (int i = 0; i < url.pathSize(); i++) {
                if (url.encodedPathSegments().get(i).isEmpty()) continue;
                p.append('/').append(url.encodedPathSegments().get(i));
                seg.add(url.pathSegments().get(i));
            }
            path = p.length() == 0 ? "/" : p.toString();
            body = raw.getBody().readUtf8();
        }

        boolean is(String m, String p) {
            return method.equals(m) && path.equals(p);
        }

        /** Method m, n path segments, path starting with prefix. */
        boolean at(String m, int n, String prefix) {
            return method.equals(m) && seg.size() == n && path.startsWith(prefix);
        }

        String seg(int i) {
            return seg.get(i);
        }

        /** A query value, null when absent or empty. */
        String q(String name) {
            String v = url.queryParameter(name);
            return v == null || v.isEmpty() ? null : v;
        }

        JsonObject json() {
            return body.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject();
        }

        String form(String name) {
            try {
                for (String pair : body.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                        return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    }
                }
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            return null;
        }

        /** The Authorization header without a "Bearer " prefix, or null. */
        String bearer() {
            String h = raw.getHeader("Authorization");
            if (h == null) return null;
            return h.startsWith("Bearer ") ? h.substring(7).trim() : h.trim();
        }
    }

    /** Thrown to answer at once with an error response. */
    static final class Fail extends RuntimeException {
        final MockResponse response;

        Fail(MockResponse response) {
            super(null, null, false, false);
            this.response = response;
        }
    }

    static MockResponse json(int http, JsonElement body) {
        return new MockResponse().setResponseCode(http)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }

    /** {"data": value} */
    static MockResponse data(JsonElement value) {
        JsonObject o = new JsonObject();
        o.add("data", value);
        return json(200, o);
    }

    /** {"error":{"code":code,"message":message}} with the HTTP status. */
    static MockResponse error(int http, int code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.add("error", e);
        return json(http, o);
    }

    static Fail fail(int http, int code, String message) {
        return new Fail(error(http, code, message));
    }

    static Fail notFound(Req r) {
        return fail(404, 404, "Nav atrasts: " + r.method + " " + r.path);
    }

    /** The object in arr whose key equals value (as a string), or null. */
    static JsonObject find(JsonArray arr, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : arr) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm";

    static String now() {
        return new SimpleDateFormat(TIME_FORMAT).format(new Date());
    }

    /** "yyyy-MM-dd HH:mm" (local time) as epoch seconds. */
    static long seconds(String time) {
        try {
            return new SimpleDateFormat(TIME_FORMAT).parse(time).getTime() / 1000;
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }
}
