/*
 * Stand-in for the app's backend server (see BackendServer): its data. The seed file seed.json (next
 * to this class on the class path) holds the settings, states and cities, categories, vendors,
 * products, banners, riders and the first reviews; users, sessions, addresses, orders, reviews, leads
 * and uploaded files are kept here while the server runs.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final BackendServer server;
    final JsonObject settings;
    final JsonArray paymentTypes;
    final Map<Integer, JsonObject> states = new LinkedHashMap<>();
    final Map<Integer, JsonObject> cities = new LinkedHashMap<>();
    final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
    final Map<Integer, JsonObject> vendors = new LinkedHashMap<>();
    final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    /** Variant and extra (add-on) ids are unique over all products; both map to their product. */
    final Map<Integer, JsonObject> variants = new HashMap<>();
    final Map<Integer, JsonObject> extras = new HashMap<>();
    final Map<Integer, Integer> productOf = new HashMap<>();
    final List<JsonObject> banners = new ArrayList<>();
    final List<JsonObject> riders = new ArrayList<>();
    final List<JsonObject> reviews = new ArrayList<>();

    final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, JsonObject> otps = new HashMap<>();
    final Map<String, JsonObject> devices = new HashMap<>();
    final Map<Integer, JsonObject> addresses = new LinkedHashMap<>();
    final Map<Integer, JsonObject> orders = new LinkedHashMap<>();
    final List<JsonObject> leads = new ArrayList<>();
    final List<JsonObject> localAddresses = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    private int sequence = 1000;

    Store(BackendServer server) throws IOException {
        this.server = server;
        JsonObject seed;
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("backend/seed.json is not on the class path");
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        settings = seed.getAsJsonObject("settings");
        paymentTypes = seed.getAsJsonArray("payment_types");
        for (JsonElement s : seed.getAsJsonArray("states")) {
            JsonObject state = s.getAsJsonObject();
            states.put(i(state, "id"), state);
            for (JsonElement c : state.getAsJsonArray("cities")) {
                c.getAsJsonObject().addProperty("state_id", i(state, "id"));
                cities.put(i(c.getAsJsonObject(), "id"), c.getAsJsonObject());
            }
        }
        index(seed, "categories", categories);
        index(seed, "vendors", vendors);
        index(seed, "products", products);
        for (JsonObject product : products.values()) {
            if (!product.has("is_active")) product.addProperty("is_active", 1);
            for (JsonElement v : arr(product, "variants")) {
                if (!v.getAsJsonObject().has("is_active")) v.getAsJsonObject().addProperty("is_active", 1);
                variants.put(i(v.getAsJsonObject(), "id"), v.getAsJsonObject());
                productOf.put(i(v.getAsJsonObject(), "id"), i(product, "id"));
            }
            for (JsonElement e : arr(product, "extra")) extras.put(i(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("banners")) banners.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("riders")) riders.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("reviews")) {
            e.getAsJsonObject().addProperty("id", nextId());
            reviews.add(e.getAsJsonObject());
        }
    }

    private static void index(JsonObject seed, String key, Map<Integer, JsonObject> into) {
        for (JsonElement e : seed.getAsJsonArray(key)) into.put(i(e.getAsJsonObject(), "id"), e.getAsJsonObject());
    }

    int nextId() {
        return ++sequence;
    }

    LocalDateTime now() {
        return LocalDateTime.now(server.clock);
    }

    String stamp() {
        return now().format(STAMP);
    }

    /** A seed picture name or an uploaded file's name as a URL on this server. */
    String fileUrl(String name) {
        return name == null || name.isEmpty() ? null : server.url() + "files/" + name;
    }

    JsonObject setting(String key) {
        return settings.getAsJsonObject(key);
    }

    // ---- catalogue facts shared by the catalogue and the orders ----

    /** The category's path from its top-level module (cart type 1..5) down to itself. */
    List<JsonObject> path(int categoryId) {
        List<JsonObject> path = new ArrayList<>();
        for (JsonObject c = categories.get(categoryId); c != null; c = categories.get(i(c, "parent_id"))) path.add(0, c);
        return path;
    }

    boolean within(int categoryId, int ancestorId) {
        for (JsonObject c : path(categoryId)) if (i(c, "id") == ancestorId) return true;
        return false;
    }

    int module(JsonObject vendor) {
        return i(vendor, "main_category");
    }

    /** Open from open_time to close_time, both included (00:00:00 to 23:59:59 is all day); past midnight when close_time comes first. */
    boolean openAt(JsonObject vendor, LocalTime time) {
        LocalTime at = time.truncatedTo(ChronoUnit.SECONDS), open = LocalTime.parse(s(vendor, "open_time")), close = LocalTime.parse(s(vendor, "close_time"));
        return close.isBefore(open) ? !at.isBefore(open) || !at.isAfter(close) : !at.isBefore(open) && !at.isAfter(close);
    }

    /** Taking orders now: switched on, online, and inside its opening hours. */
    boolean openNow(JsonObject vendor) {
        return i(vendor, "is_active") == 1 && i(vendor, "is_online") == 1 && openAt(vendor, now().toLocalTime());
    }

    /** Average, count per star and total of the reviews of one product (1), vendor (2) or rider (3). */
    JsonObject rating(int type, int resourceId) {
        int[] stars = new int[6];
        int total = 0;
        double sum = 0;
        for (JsonObject r : reviews) {
            if (i(r, "type") == type && i(r, "resource_id") == resourceId) {
                stars[(int) Math.round(d(r, "rating"))]++;
                sum += d(r, "rating");
                total++;
            }
        }
        JsonArray counts = new JsonArray();
        for (int star = 1; star <= 5; star++) counts.add(obj("rating", star, "rating_count", stars[star]));
        return obj("avg_rating", total == 0 ? 0 : Math.round(sum / total * 10) / 10.0, "rating_count", counts, "total_reviews", total);
    }

    List<JsonObject> reviewsOf(int type, int resourceId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : reviews) if (i(r, "type") == type && i(r, "resource_id") == resourceId) list.add(0, r);
        return list;
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double money(double value) {
        return Math.round(value * 100) / 100.0;
    }

    // ---- JSON helpers ----

    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < pairs.length; k += 2) {
            if (pairs[k + 1] != null) o.add((String) pairs[k], BackendServer.GSON.toJsonTree(pairs[k + 1]));
        }
        return o;
    }

    static JsonArray list(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static JsonArray arr(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static int i(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    static double d(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
    }

    static String s(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
