/*
 * Stand-in for the app's backend server, which cannot be had here: a small working HTTP server that
 * answers every call of store.pocketmall.user.retrofit.ApiInterface (and the Google reverse-geocoding
 * call the app points at it) under /api/, from its seed data (Store, seed.json) and the state it keeps
 * while it runs. Accounts, Catalogue and Orders hold the calls; this class parses requests (query,
 * form and multipart bodies, the Bearer token), wraps answers in the app's envelope
 * {"message": ..., "response": ...} (models.BaseResponse) and reports failures as non-2xx
 * {"message": ...} (models.ApiError). Answers are passed through the app's own model classes, so the
 * keys are the ones the app reads. OTPs are written to the log as an SMS gateway would send them.
 *
 * Start: BackendServer.start(port) (0 = a free port) on 127.0.0.1; url() is the base URL to give the
 * app (system property pocketmall.api.url, read by api.ApiClient); stop() ends it.
 */
package backend;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    static final Gson GSON = new Gson();
    /** Writes a model's wire keys only (its @SerializedName fields), as the real server sends them. */
    private static final Gson WIRE = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(SerializedName.class) == null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> c) {
            return false;
        }
    }).create();
    /** A grey 1x1 PNG, served for the seed's picture names (the seed holds no picture data). */
    private static final byte[] PLACEHOLDER = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGM4AAAAwgDBUl5XUQAAAABJRU5ErkJggg==");

    /** The server's time; deliveries move along with it. */
    public Clock clock = Clock.systemDefaultZone();

    final Store store;
    final Accounts accounts;
    final Catalogue catalogue;
    final Orders orders;
    private final HttpServer http;
    private final ExecutorService executor;
    private final List<String> log = new CopyOnWriteArrayList<>();
    private final Map<String, Route> routes = new HashMap<>();

    interface Route {
        Reply handle(Req req);
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store(this);
        accounts = new Accounts(this);
        catalogue = new Catalogue(this);
        orders = new Orders(this);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/api/", this::serve);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start();
        server.log("backend listening on " + server.url());
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    /** What the server has logged so far, oldest first (OTP messages among it). */
    public List<String> log() {
        return new ArrayList<>(log);
    }

    void log(String line) {
        log.add(line);
        System.out.println("[backend] " + line);
    }

    void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring("/api/".length());
            Reply reply;
            if (path.startsWith("files/")) {
                byte[] data = store.files.get(path.substring("files/".length()));
                if (data == null && path.startsWith("files/seed/")) data = PLACEHOLDER;
                send(exchange, data == null ? 404 : 200, data == null ? new byte[0] : data, "application/octet-stream");
                return;
            }
            Route route = routes.get(exchange.getRequestMethod() + " " + path);
            try {
                if (route == null) throw fail(404, "No such call: " + exchange.getRequestMethod() + " " + path);
                Req req = new Req(exchange);
                synchronized (store) {
                    reply = route.handle(req);
                }
            } catch (Failure f) {
                reply = new Reply(f.code, Store.obj("message", f.getMessage()));
            } catch (RuntimeException e) {
                log("error in " + path + ": " + e);
                reply = new Reply(500, Store.obj("message", "Something went wrong, please try again"));
            }
            send(exchange, reply.code, GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- answers ----

    static final class Reply {
        final int code;
        final JsonElement body;

        Reply(int code, JsonElement body) {
            this.code = code;
            this.body = body;
        }
    }

    static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Failure fail(int code, String message) {
        return new Failure(code, message);
    }

    /** The envelope; a null model sends the response as it is. */
    static Reply ok(String message, Type model, JsonElement response) {
        return new Reply(200, Store.obj("message", message, "response", model == null ? response : wire(model, response)));
    }

    static Reply okList(String message, Class<?> model, List<? extends JsonElement> items) {
        JsonArray out = new JsonArray();
        for (JsonElement item : items) out.add(wire(model, item));
        return new Reply(200, Store.obj("message", message, "response", out));
    }

    /** Reads the JSON into the app's model class and writes it back: only the model's keys, in its types. */
    static JsonElement wire(Type model, JsonElement json) {
        return json == null ? null : WIRE.toJsonTree(WIRE.fromJson(json, model), model);
    }

    // ---- requests ----

    static final class Upload {
        final String fileName;
        final byte[] data;

        Upload(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }

    final class Req {
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> form = new LinkedHashMap<>();
        final List<Upload> uploads = new ArrayList<>();
        final String token;

        Req(HttpExchange exchange) throws IOException {
            parsePairs(exchange.getRequestURI().getRawQuery(), query);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(exchange.getRequestBody());
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()));
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parsePairs(new String(body, StandardCharsets.UTF_8), form);
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            token = auth != null && auth.startsWith("Bearer ") ? auth.substring("Bearer ".length()).trim() : null;
        }

        String str(String key) {
            String value = form.containsKey(key) ? form.get(key) : query.get(key);
            return value == null || value.trim().isEmpty() ? null : value.trim();
        }

        String need(String key) {
            String value = str(key);
            if (value == null) throw fail(422, "The " + key.replace('_', ' ') + " field is required");
            return value;
        }

        int num(String key, int fallback) {
            String value = str(key);
            try {
                return value == null ? fallback : (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                throw fail(422, "The " + key.replace('_', ' ') + " must be a number");
            }
        }

        double dbl(String key) {
            try {
                return Double.parseDouble(need(key));
            } catch (NumberFormatException e) {
                throw fail(422, "The " + key.replace('_', ' ') + " must be a number");
            }
        }

        /** The signed-in user, or null. */
        JsonObject user() {
            Integer id = token == null ? null : store.sessions.get(token);
            return id == null ? null : store.users.get(id);
        }

        JsonObject needUser() {
            JsonObject user = user();
            if (user == null) throw fail(401, "Please log in again");
            return user;
        }

        private void parseMultipart(byte[] body, String boundary) {
            byte[] mark = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, mark, 0);
            while (at >= 0) {
                int start = at + mark.length + 2;
                int next = indexOf(body, mark, start);
                if (next < 0 || start >= body.length) break;
                int split = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String headers = new String(body, start, split - start, StandardCharsets.UTF_8);
                byte[] data = java.util.Arrays.copyOfRange(body, split + 4, next - 2);
                String name = param(headers, "name"), fileName = param(headers, "filename");
                if (fileName != null) uploads.add(new Upload(fileName, data));
                else if (name != null) form.put(name, new String(data, StandardCharsets.UTF_8));
                at = next;
            }
        }
    }

    private static String param(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) at = headers.indexOf(";" + key + "=\"");
        if (at < 0) return null;
        int from = at + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int k = from; k <= data.length - part.length; k++) {
            for (int j = 0; j < part.length; j++) if (data[k + j] != part[j]) continue outer;
            return k;
        }
        return -1;
    }

    private static void parsePairs(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
