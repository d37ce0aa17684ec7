/*
 * Stand-in for the app's backend server (see BackendServer): what the app browses. States and
 * cities, the city for a place name, the home dashboard of a city, categories, vendors (paged and
 * filtered) and a vendor's page, products (paged, sorted and filtered) and a product's page, product
 * and vendor search, reviews, the app-update check, and reverse geocoding from the seed's cities (the
 * app's Google geocoding URL points here too).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import store.pocketmall.user.models.AppUpdateCheckResponse;
import store.pocketmall.user.models.AutoLocationItem;
import store.pocketmall.user.models.CategoryItem;
import store.pocketmall.user.models.DashboardResponse;
import store.pocketmall.user.models.LocationItem;
import store.pocketmall.user.models.ProductItem;
import store.pocketmall.user.models.ProductListResponse;
import store.pocketmall.user.models.ReviewResponse;
import store.pocketmall.user.models.SearchProductsResponse;
import store.pocketmall.user.models.SearchVendorResponse;
import store.pocketmall.user.models.VendorDetail;
import store.pocketmall.user.models.VendorListResponse;
import store.pocketmall.user.models.google_maps.GeocodingResponse;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.okList;
import static backend.Store.arr;
import static backend.Store.d;
import static backend.Store.i;
import static backend.Store.list;
import static backend.Store.obj;
import static backend.Store.s;

final class Catalogue {
    /** Review types, as the app sends them (a product of an order is rated with type 3). */
    static final int PRODUCT = 3, VENDOR = 2, RIDER = 1;
    private final BackendServer server;
    private final Store store;

    Catalogue(BackendServer server) {
        this.server = server;
        this.store = server.store;
        server.route("GET", "locations", r -> okList("OK", LocationItem.class, locations()));
        server.route("POST", "locations/auto", this::autoLocation);
        server.route("POST", "dashboard", this::dashboard);
        server.route("POST", "categories", this::categories);
        server.route("POST", "vendors", this::vendors);
        server.route("POST", "vendors/detail", r -> ok("OK", VendorDetail.class, vendorDetail(vendor(r.num("vendor_id", 0)))));
        server.route("POST", "products", this::products);
        server.route("POST", "products/detail", r -> ok("OK", ProductItem.class, product(live(r.num("product_id", 0)), true)));
        server.route("POST", "products/search", this::searchProducts);
        server.route("POST", "vendors/search", this::searchVendors);
        server.route("POST", "reviews", this::reviews);
        server.route("POST", "app_update/check", this::appUpdate);
        server.route("GET", "maps/api/geocode/json", this::geocode);
        server.route("POST", "geocoder/address", this::localAddress);
    }

    // ---- places ----

    private List<JsonObject> locations() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject state : store.states.values()) {
            JsonArray cities = new JsonArray();
            for (JsonElement c : arr(state, "cities")) {
                cities.add(obj("id", i(c.getAsJsonObject(), "id"), "name", s(c.getAsJsonObject(), "name"), "level", 2,
                        "parent_id", i(state, "id"), "child_recursive", new JsonArray()));
            }
            out.add(obj("id", i(state, "id"), "name", s(state, "name"), "level", 1, "parent_id", 0, "child_recursive", cities));
        }
        return out;
    }

    private Reply autoLocation(Req r) {
        String cityName = r.need("city"), stateName = r.str("state");
        JsonObject state = null, city = null;
        for (JsonObject st : store.states.values()) if (st.get("name").getAsString().equalsIgnoreCase(stateName)) state = st;
        for (JsonObject c : store.cities.values()) {
            if (c.get("name").getAsString().equalsIgnoreCase(cityName) && (state == null || i(c, "state_id") == i(state, "id"))) city = c;
        }
        if (city != null) state = store.states.get(i(city, "state_id"));
        if (state == null) throw fail(404, "We are not in " + cityName + " yet");
        return ok(city == null ? "We are not in " + cityName + " yet" : "OK", AutoLocationItem.class,
                obj("city_id", city == null ? 0 : i(city, "id"), "city_name", city == null ? null : s(city, "name"),
                        "state_id", i(state, "id"), "state_name", s(state, "name")));
    }

    /**
     * Any non-empty key is accepted here, while Google's geocoding service answers REQUEST_DENIED
     * for a key it does not accept; a missing key gets REQUEST_DENIED in both, though this stub
     * sends no error_message with it.
     */
    private Reply geocode(Req r) {
        String latlng = r.str("latlng");
        if (r.str("key") == null) return new Reply(200, obj("status", "REQUEST_DENIED", "results", new JsonArray()));
        double lat, lng;
        try {
            lat = Double.parseDouble(latlng.split(",")[0].trim());
            lng = Double.parseDouble(latlng.split(",")[1].trim());
        } catch (RuntimeException e) {
            return new Reply(200, obj("status", "INVALID_REQUEST", "results", new JsonArray()));
        }
        JsonObject city = null, place = null;
        // Only the seed's localities within geocode_radius_km are searched, and at most one result
        // comes back, the nearest one; Google's reverse geocoding gives several results for a
        // point, from the street address up to the country.
        double best = d(store.settings, "geocode_radius_km");
        for (JsonObject c : store.cities.values()) {
            for (JsonElement l : arr(c, "localities")) {
                JsonObject loc = l.getAsJsonObject();
                double km = Store.km(lat, lng, d(loc, "lat"), d(loc, "lng"));
                if (km < best) {
                    best = km;
                    city = c;
                    place = loc;
                }
            }
        }
        if (city == null) return new Reply(200, obj("status", "ZERO_RESULTS", "results", new JsonArray()));
        String state = s(store.states.get(i(city, "state_id")), "name");
        // The result has no address_components, unlike a Google result. Its geometry repeats the
        // requested coordinates rather than giving a location of the matched locality.
        JsonObject result = obj("formatted_address", s(place, "name") + ", " + s(city, "name") + ", " + state + " " + s(place, "pincode") + ", India",
                "place_id", "locality-" + s(place, "pincode"), "types", new String[]{"sublocality"},
                "geometry", obj("location", obj("lat", lat, "lng", lng), "location_type", "APPROXIMATE"));
        return new Reply(200, BackendServer.wire(GeocodingResponse.class, obj("status", "OK", "results", new JsonObject[]{result})));
    }

    private Reply localAddress(Req r) {
        store.localAddresses.add(obj("lat", r.dbl("lat"), "lng", r.dbl("lng"), "google_address", r.str("google_address"),
                "local_address", r.str("local_address"), "at", store.stamp()));
        return ok("Saved", null, null);
    }

    // ---- dashboard ----

    private Reply dashboard(Req r) {
        int cityId = r.num("city_id", 0);
        JsonObject city = store.cities.get(cityId);
        if (cityId != 0 && city == null) throw fail(404, "City not found");
        JsonObject user = r.user();
        List<JsonObject> banners = new ArrayList<>();
        for (JsonObject b : store.banners) if (city != null && i(b, "city_id") == cityId && bannerLive(b)) banners.add(banner(b));
        banners.sort(Comparator.comparingInt(b -> i(b, "display_order")));
        JsonObject franchise = city != null ? city.getAsJsonObject("franchise")
                : obj("is_online", false, "offline_message", "Choose your city to see the shops near you");
        JsonObject answer = obj("banners", list(banners), "franchise", franchise, "notice", store.settings.get("notice"),
                "payment_types", store.paymentTypes,
                "runningOrder", user == null ? new JsonArray() : list(server.orders.running(user)),
                "addresses", user == null ? null : list(server.accounts.addressesOf(user)));
        return ok("OK", DashboardResponse.class, answer);
    }

    private boolean bannerLive(JsonObject b) {
        switch (i(b, "type")) {
            case 2:
                return store.products.containsKey(i(b, "resource_id")) && productLive(store.products.get(i(b, "resource_id")));
            case 3:
                return store.vendors.containsKey(i(b, "resource_id")) && i(store.vendors.get(i(b, "resource_id")), "is_active") == 1;
            default:
                return true;
        }
    }

    private JsonObject banner(JsonObject b) {
        JsonObject out = b.deepCopy();
        out.addProperty("photo", store.fileUrl(s(b, "photo")));
        return out;
    }

    // ---- categories and vendors ----

    /** Whether the city (0 = any), or the one vendor when given, has a live product in the category. */
    private boolean stocked(int cityId, int vendorId, int categoryId) {
        for (JsonObject p : store.products.values()) {
            JsonObject v = store.vendors.get(i(p, "vendor_id"));
            if (productLive(p) && (cityId == 0 || i(v, "city_id") == cityId) && (vendorId == 0 || i(v, "id") == vendorId)
                    && store.within(i(p, "category"), categoryId)) return true;
        }
        return false;
    }

    private Reply categories(Req r) {
        // The children of parent_id, or of the module category_id when no parent is given.
        int parent = r.num("parent_id", r.num("category_id", 0)), cityId = r.num("city_id", 0), vendorId = r.num("vendor_id", 0);
        if (parent != 0 && !store.categories.containsKey(parent)) throw fail(404, "Category not found");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.categories.values()) {
            if (i(c, "parent_id") != parent || !stocked(cityId, vendorId, i(c, "id"))) continue;
            boolean children = false;
            for (JsonObject k : store.categories.values()) children |= i(k, "parent_id") == i(c, "id") && stocked(cityId, vendorId, i(k, "id"));
            out.add(category(c, children));
        }
        return okList("OK", CategoryItem.class, out);
    }

    private JsonObject category(JsonObject c, boolean children) {
        return obj("id", i(c, "id"), "parent_id", i(c, "parent_id"), "name", s(c, "name"), "photo", store.fileUrl(s(c, "photo")), "is_child", children);
    }

    private boolean sells(JsonObject vendor, int categoryId) {
        if (store.module(vendor) == categoryId) return true;
        for (JsonObject p : store.products.values()) {
            if (i(p, "vendor_id") == i(vendor, "id") && productLive(p) && store.within(i(p, "category"), categoryId)) return true;
        }
        return false;
    }

    private Reply vendors(Req r) {
        // category_id is the module; sub_category_id, when given, narrows the vendors to it.
        int cityId = r.num("city_id", 0), categoryId = r.num("category_id", 0), within = r.num("sub_category_id", categoryId);
        String veg = r.str("is_veg"), only = r.str("category_ids");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject v : store.vendors.values()) {
            if (i(v, "is_active") != 1 || (cityId != 0 && i(v, "city_id") != cityId)) continue;
            if (within != 0 && !sells(v, within)) continue;
            if ("1".equals(veg) && i(v, "is_veg") != 1) continue;
            if (only != null) {
                boolean any = false;
                for (String id : only.split(",")) any |= sells(v, Integer.parseInt(id.trim()));
                if (!any) continue;
            }
            found.add(v);
        }
        found.sort(Comparator.comparing((JsonObject v) -> !store.openNow(v))
                .thenComparing(v -> -d(store.rating(VENDOR, i(v, "id")), "avg_rating")));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject v : found) items.add(vendorItem(v));
        JsonObject answer = page(items, r.num("page", 1), "vendors");
        int module = categoryId == 0 || store.path(categoryId).isEmpty() ? 0 : i(store.path(categoryId).get(0), "id");
        List<JsonObject> banners = new ArrayList<>();
        for (JsonObject b : store.banners) {
            if ((cityId == 0 || i(b, "city_id") == cityId) && i(b, "vendor_cat_id") == module && bannerLive(b)) banners.add(banner(b));
        }
        answer.add("banners", list(banners));
        JsonArray options = new JsonArray();
        for (JsonObject c : store.categories.values()) {
            if (categoryId != 0 && i(c, "parent_id") == categoryId && stocked(cityId, 0, i(c, "id"))) options.add(obj("id", i(c, "id"), "name", s(c, "name")));
        }
        JsonArray filters = new JsonArray();
        filters.add(obj("type", "FOOD_TYPE", "filter_param", "is_veg", "is_multi_select", false, "options", new JsonObject[]{obj("id", 1, "name", "Pure veg")}));
        if (options.size() > 0) filters.add(obj("type", "CATEGORY", "filter_param", "category_ids", "is_multi_select", true, "options", options));
        answer.add("filters", filters);
        return ok("OK", VendorListResponse.class, answer);
    }

    private JsonObject vendor(int id) {
        JsonObject v = store.vendors.get(id);
        if (v == null) throw fail(404, "This shop is not available");
        return v;
    }

    private List<JsonObject> productsOf(JsonObject vendor) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : store.products.values()) if (i(p, "vendor_id") == i(vendor, "id") && productLive(p)) list.add(p);
        return list;
    }

    JsonObject vendorItem(JsonObject v) {
        JsonArray products = new JsonArray();
        for (JsonObject p : productsOf(v)) if (products.size() < 4) products.add(product(p, false));
        return obj("id", i(v, "id"), "name", s(v, "name"), "vendor_shop_name", s(v, "name"), "locality", s(v, "locality"),
                "photo", store.fileUrl(s(v, "photo")), "open_time", s(v, "open_time"), "close_time", s(v, "close_time"),
                "is_veg", i(v, "is_veg"), "is_online", store.openNow(v) ? 1 : 0, "cuisines", s(v, "cuisines"),
                "rating", store.rating(VENDOR, i(v, "id")), "main_category", store.module(v), "products", products);
    }

    private JsonObject vendorDetail(JsonObject v) {
        JsonObject out = vendorItem(v);
        JsonArray photos = new JsonArray();
        for (JsonElement p : arr(v, "shop_photos")) photos.add(obj("url", store.fileUrl(p.getAsString())));
        out.add("shop_photos", photos);
        for (String key : new String[]{"phone", "shop_address", "pincode", "is_active"}) out.add(key, v.get(key));
        out.addProperty("shop_description", s(v, "description"));
        out.add("recent_reviews", recentReviews(VENDOR, i(v, "id")));
        JsonArray products = new JsonArray(), menu = new JsonArray();
        for (JsonObject p : productsOf(v)) {
            if (products.size() < 10) products.add(product(p, false));
            JsonObject section = null;
            for (JsonElement m : menu) if (i(m.getAsJsonObject(), "category_id") == i(p, "category")) section = m.getAsJsonObject();
            if (section == null) {
                section = obj("category_id", i(p, "category"), "category_name", s(store.categories.get(i(p, "category")), "name"), "products", new JsonArray());
                menu.add(section);
            }
            section.getAsJsonArray("products").add(restaurantProduct(p));
        }
        boolean restaurant = store.module(v) == 3;
        out.add("restaurent_menu", restaurant ? menu : new JsonArray());
        out.add("products", restaurant ? new JsonArray() : products);
        return out;
    }

    // ---- products ----

    boolean productLive(JsonObject p) {
        return i(p, "is_active") == 1 && i(store.vendors.get(i(p, "vendor_id")), "is_active") == 1;
    }

    private JsonObject live(int id) {
        JsonObject p = store.products.get(id);
        if (p == null || !productLive(p)) throw fail(404, "This product is no longer available");
        return p;
    }

    private JsonArray images(JsonObject p) {
        JsonArray images = new JsonArray();
        for (JsonElement name : arr(p, "images")) images.add(obj("id", images.size() + 1, "photo", store.fileUrl(name.getAsString())));
        return images;
    }

    private JsonArray recentReviews(int type, int id) {
        List<JsonObject> all = store.reviewsOf(type, id);
        return list(all.subList(0, Math.min(3, all.size())));
    }

    /** A product as lists show it; the full form (product page) adds the shop's other products, similar shops, FAQs and features. */
    JsonObject product(JsonObject p, boolean full) {
        JsonObject v = store.vendors.get(i(p, "vendor_id"));
        JsonArray path = new JsonArray();
        for (JsonObject c : store.path(i(p, "category"))) path.add(obj("id", i(c, "id"), "name", s(c, "name"), "level", path.size() + 1));
        JsonObject out = p.deepCopy();
        out.add("images", images(p));
        out.add("categories", path);
        out.addProperty("vendor_name", s(v, "owner"));
        out.addProperty("vendor_shop_name", s(v, "name"));
        out.addProperty("open_time", s(v, "open_time"));
        out.addProperty("close_time", s(v, "close_time"));
        out.addProperty("is_online", store.openNow(v) ? 1 : 0);
        out.addProperty("is_active_vendor", i(v, "is_active"));
        out.add("rating", store.rating(PRODUCT, i(p, "id")));
        out.add("recent_reviews", recentReviews(PRODUCT, i(p, "id")));
        if (full) {
            JsonArray others = new JsonArray(), similar = new JsonArray();
            for (JsonObject o : productsOf(v)) if (i(o, "id") != i(p, "id") && others.size() < 6) others.add(product(o, false));
            for (JsonObject w : store.vendors.values()) {
                if (i(w, "id") != i(v, "id") && i(w, "city_id") == i(v, "city_id") && i(w, "is_active") == 1 && sells(w, i(p, "category"))) similar.add(vendorItem(w));
            }
            out.add("vendor_products", others);
            out.add("similar_vendors", similar);
        } else {
            out.remove("faqs");
            out.remove("features");
        }
        return out;
    }

    private JsonObject restaurantProduct(JsonObject p) {
        JsonObject out = p.deepCopy();
        out.add("images", images(p));
        out.add("rating", store.rating(PRODUCT, i(p, "id")));
        if (!out.has("times")) out.add("times", new JsonArray());
        if (!out.has("extra")) out.add("extra", new JsonArray());
        // One of each extra chosen with the dish.
        for (JsonElement x : arr(out, "extra")) x.getAsJsonObject().addProperty("qty", 1);
        return out;
    }

    static double price(JsonObject p) {
        return d(arr(p, "variants").get(0).getAsJsonObject(), "price");
    }

    private Reply products(Req r) {
        // sub_category_id, when given, narrows the module category_id.
        int vendorId = r.num("vendor_id", 0), categoryId = r.num("sub_category_id", r.num("category_id", 0)), cityId = r.num("city_id", 0);
        if (vendorId == 0 && categoryId == 0) throw fail(422, "Choose a shop or a category");
        String brand = r.str("brand"), sortBy = r.str("sort_by");
        double min = r.str("min_price") == null ? 0 : r.dbl("min_price"), max = r.str("max_price") == null ? Double.MAX_VALUE : r.dbl("max_price");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : store.products.values()) {
            JsonObject v = store.vendors.get(i(p, "vendor_id"));
            if (!productLive(p) || (vendorId != 0 && i(v, "id") != vendorId) || (cityId != 0 && i(v, "city_id") != cityId)) continue;
            if (categoryId != 0 && !store.within(i(p, "category"), categoryId)) continue;
            if ("1".equals(r.str("is_veg")) && i(p, "is_veg") != 1) continue;
            if ((brand != null && !brand.equalsIgnoreCase(s(p, "brand"))) || price(p) < min || price(p) > max) continue;
            found.add(p);
        }
        // sort_by name or price, sort_order asc or desc.
        Comparator<JsonObject> order = "price".equals(sortBy) ? Comparator.comparingDouble(Catalogue::price)
                : "name".equals(sortBy) ? Comparator.comparing((JsonObject p) -> s(p, "name")) : null;
        if (order != null) found.sort("desc".equals(r.str("sort_order")) ? order.reversed() : order);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject p : found) items.add(product(p, false));
        return ok("OK", ProductListResponse.class, page(items, r.num("page", 1), "data"));
    }

    // ---- search ----

    private static boolean matches(String query, String... texts) {
        String all = String.join(" ", java.util.Arrays.stream(texts).map(t -> t == null ? "" : t).toArray(String[]::new)).toLowerCase(Locale.ROOT);
        for (String word : query.toLowerCase(Locale.ROOT).split("\\s+")) if (!all.contains(word)) return false;
        return true;
    }

    private Reply searchProducts(Req r) {
        String query = r.need("search");
        int cityId = r.num("city_id", 0), module = r.num("category_id", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : store.products.values()) {
            JsonObject v = store.vendors.get(i(p, "vendor_id"));
            if (!productLive(p) || (cityId != 0 && i(v, "city_id") != cityId) || (module != 0 && !store.within(i(p, "category"), module))) continue;
            StringBuilder names = new StringBuilder();
            JsonArray path = new JsonArray();
            for (JsonObject c : store.path(i(p, "category"))) {
                names.append(' ').append(s(c, "name"));
                path.add(category(c, false));
            }
            if (!matches(query, s(p, "name"), s(p, "brand"), names.toString(), s(v, "name"))) continue;
            found.add(obj("id", i(p, "id"), "name", s(p, "name"), "vendor_id", i(v, "id"), "shop_name", s(v, "name"), "images", images(p), "categories", path));
        }
        return ok("OK", SearchProductsResponse.class, page(found, r.num("page", 1), "products"));
    }

    private Reply searchVendors(Req r) {
        String query = r.need("search");
        int cityId = r.num("city_id", 0), module = r.num("category_id", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject v : store.vendors.values()) {
            if (i(v, "is_active") != 1 || (cityId != 0 && i(v, "city_id") != cityId) || (module != 0 && store.module(v) != module)) continue;
            if (!matches(query, s(v, "name"), s(v, "cuisines"), s(v, "locality"))) continue;
            found.add(obj("id", i(v, "id"), "name", s(v, "name"), "shop_name", s(v, "name"), "main_category", store.module(v), "photo", store.fileUrl(s(v, "photo"))));
        }
        return ok("OK", SearchVendorResponse.class, page(found, r.num("page", 1), "vendors"));
    }

    // ---- reviews and app versions ----

    private Reply reviews(Req r) {
        int type = r.num("type", 0), id = r.num("resource_id", 0);
        if (type < RIDER || type > PRODUCT) throw fail(422, "Unknown review type");
        return ok("OK", ReviewResponse.class, page(store.reviewsOf(type, id), r.num("page", 1), "data"));
    }

    private Reply appUpdate(Req r) {
        int appType = r.num("app_type", 0), code = r.num("version_code", 0);
        for (JsonElement e : arr(store.settings, "app_versions")) {
            JsonObject latest = e.getAsJsonObject();
            if (i(latest, "app_type") == appType) {
                return ok("OK", AppUpdateCheckResponse.class, obj("update_available", code < i(latest, "version_code"),
                        "version_code", i(latest, "version_code"), "version_name", d(latest, "version_name")));
            }
        }
        throw fail(404, "Unknown app type");
    }

    /** One page of a list, in the app's paging keys, with the list under the given key. */
    JsonObject page(List<JsonObject> all, int page, String key) {
        int size = i(store.settings, "page_size"), from = Math.max(0, (page - 1) * size), to = Math.min(all.size(), from + size);
        return obj("current_page", page, "total", all.size(), "has_more_page", to < all.size(),
                key, list(from < to ? all.subList(from, to) : new ArrayList<>()));
    }
}
