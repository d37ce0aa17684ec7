/*
 * Stand-in for the app's backend server (see BackendServer): carts and orders. Cart verification
 * (prices, stock, add-ons, shop hours, one shop per cart, delivery charge by distance plus the night,
 * special, urgent and scheduled parts), placing an order (the app's multipart form with prescription
 * files), payment status, order history and detail, cancelling, the running orders of the dashboard,
 * the delivery as it moves on with the server's clock (accepted, prepared, picked up, riding along the
 * route to the address, delivered), the rider's position, directions between two points and reviews
 * of delivered orders. Cash on delivery (a payment type with "online": 0) needs no payment; other types
 * wait for a payment that only the payment gateway could report, so such orders stay unpaid here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer.Reply;
import payment.Gateway;
import backend.BackendServer.Req;
import store.pocketmall.user.models.CheckPaymentStatusModel;
import store.pocketmall.user.models.OrderDetail;
import store.pocketmall.user.models.OrderHistoryResponse;
import store.pocketmall.user.models.OrderStatusResponse;
import store.pocketmall.user.models.PlaceOrderResponse;
import store.pocketmall.user.models.ReviewItem;
import store.pocketmall.user.models.RunningOrder;
import store.pocketmall.user.models.VerifyCart;
import store.pocketmall.user.models.track_order.Waypoints;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.okList;
import static backend.Store.arr;
import static backend.Store.d;
import static backend.Store.i;
import static backend.Store.money;
import static backend.Store.obj;
import static backend.Store.s;

/**
 * Registers its handlers with the server in the constructor. Verifying a cart and placing an order
 * both go through quote, which prices each line into a Quote, keeps only the first blocking
 * problem and collects warnings alongside. Placing stores the order as JSON and takes its
 * quantities out of stock, and cancelling puts them back. No delivery progress is stored: status
 * works out the stage again on each call from placed_at and the server clock through timeline, so
 * detail, running, track and review all see the same stage. An order awaiting online payment stays
 * at Placed.
 */
final class Orders {
    static final int PLACED = 1, PREPARING = 2, ON_THE_WAY = 3, ARRIVING = 4, DELIVERED = 5, CANCELLED = 7;
    static final String[] STATUS = {"", "Placed", "Being prepared", "On the way", "Arriving", "Delivered", "Rejected", "Cancelled", "Cancelled by the shop"};
    /** payment_status: nothing to pay online (cash on delivery), awaiting the online payment, payment called off. */
    static final int CASH = 0, AWAITING = 1, CALLED_OFF = 2;
    private final SecureRandom random = new SecureRandom();
    private final BackendServer server;
    private final Store store;

    Orders(BackendServer server) {
        this.server = server;
        this.store = server.store;
        server.route("POST", "verify_cart", r -> ok("OK", VerifyCart.class, quote(r, r.user()).answer()));
        server.route("POST", "order/create", this::place);
        server.route("POST", "order/check/payment_status", this::paymentStatus);
        server.route("POST", "order/detail", r -> ok("OK", OrderDetail.class, detail(own(r, r.needUser()))));
        server.route("GET", "orders", this::history);
        server.route("POST", "order/change/status", this::changeStatus);
        server.route("POST", "order/track", this::track);
        server.route("POST", "google/direction", this::directions);
        server.route("POST", "review/create", this::review);
    }

    // ---- cart ----

    /** A cart priced and checked: the VerifyCart answer and what placing it needs. */
    final class Quote {
        final List<JsonObject> lines = new ArrayList<>();
        final List<String> warnings = new ArrayList<>();
        JsonObject vendor, address;
        String problem, scheduleProblem;
        LocalDateTime scheduledAt;
        double km, amount, extras, gst, packing, vendorPacking, additional, delivery, total;
        JsonObject timeBased, special, urgent, schedule, pending;

        void invalid(String message) {
            if (problem == null) problem = message;
        }

        JsonObject answer() {
            return obj("is_valid", problem == null, "message", problem, "warning_message", warnings.isEmpty() ? null : String.join(" ", warnings),
                    "products", Store.list(lines), "delivery_charge", delivery, "total_amount", total, "total_gst", gst,
                    "total_product_packing_charge", packing, "total_vendor_packing_charge", vendorPacking,
                    "time_based_delivery_charge", timeBased, "special_condition", special, "urgent_delivery_charge", urgent,
                    "schedule_delivery_charge", schedule, "order_pending_payment", pending);
        }
    }

    /**
     * Fields as the app sends them with a cart or an order: products (JSON [{product_id, variant_id,
     * qty, is_giftwrap, unit, note, extra: [{extra_id, qty}]}]), city_id, is_urgent,
     * is_schedule_delivery and schedule_delivery_date_time ("yyyy-MM-dd HH:mm:ss").
     */
    Quote quote(Req r, JsonObject user) {
        Quote q = new Quote();
        JsonArray items;
        try {
            items = new JsonParser().parse(r.need("products")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw fail(422, "The products field is not valid");
        }
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject product = store.products.get(i(item, "product_id")), variant = store.variants.get(i(item, "variant_id"));
            if (product == null || variant == null || store.productOf.get(i(item, "variant_id")) != i(product, "id")) {
                q.warnings.add("An item that is no longer sold was left out.");
                continue;
            }
            JsonObject vendor = store.vendors.get(i(product, "vendor_id"));
            if (q.vendor == null) q.vendor = vendor;
            else if (q.vendor != vendor) q.invalid("Your cart can hold items from one shop at a time");
            q.lines.add(line(q, item, product, variant));
        }
        if (q.lines.isEmpty()) q.invalid("Your cart is empty");
        JsonObject rules = store.setting("delivery");
        int module = q.vendor == null ? 0 : store.module(q.vendor);
        schedule(q, r, rules, module);
        if (q.vendor != null) {
            String name = s(q.vendor, "name");
            int cityId = r.num("city_id", 0);
            if (cityId != 0 && i(q.vendor, "city_id") != cityId) q.invalid(name + " does not deliver in your city");
            if (i(q.vendor, "is_active") != 1 || i(q.vendor, "is_online") != 1) q.invalid(name + " is not taking orders right now");
            else if (q.scheduledAt == null && !store.openNow(q.vendor)) q.invalid(name + " is closed now, it opens at " + s(q.vendor, "open_time").substring(0, 5));
            else if (q.scheduledAt == null && LocalTime.parse(s(q.vendor, "close_time")).minusMinutes(30).isBefore(store.now().toLocalTime())) {
                q.warnings.add(name + " closes at " + s(q.vendor, "close_time").substring(0, 5) + ".");
            }
            q.vendorPacking = d(q.vendor, "packing_charge");
        }
        q.address = user == null ? null : store.addresses.get(i(user, "selected_address"));
        if (q.address == null) q.warnings.add("Add a delivery address to see the exact delivery charge.");
        else if (q.vendor != null) {
            q.km = routeKm(route(d(q.vendor, "lat"), d(q.vendor, "lng"), d(q.address, "lat"), d(q.address, "lng")));
            if (q.km > d(rules, "max_km")) {
                q.invalid(s(q.vendor, "name") + " delivers within " + i(rules, "max_km") + " km, your address is " + Math.round(q.km) + " km away");
            }
        }
        double standard = q.amount + q.extras >= d(rules, "free_above") ? 0
                : d(rules, "base_charge") + Math.max(0, Math.ceil(q.km - d(rules, "base_km"))) * d(rules, "per_km");
        LocalTime at = (q.scheduledAt == null ? store.now() : q.scheduledAt).toLocalTime();
        LocalTime from = LocalTime.parse(s(rules, "night_from")), to = LocalTime.parse(s(rules, "night_to"));
        boolean night = from.isAfter(to) ? !at.isBefore(from) || at.isBefore(to) : !at.isBefore(from) && at.isBefore(to);
        q.timeBased = obj("is_time_based_charge_applicable", night, "time_based_charge", night ? d(rules, "night_charge") : 0);
        JsonObject special = rules.getAsJsonObject("special");
        boolean specialOn = i(special, "active") == 1;
        q.special = obj("is_special_condition", specialOn ? 1 : 0, "special_condition_text", s(special, "text"),
                "special_condition_delivery_charge", specialOn ? d(special, "charge") : 0);
        boolean urgentOn = contains(arr(rules, "urgent_modules"), module);
        q.urgent = obj("is_urgent_delivery_enabled", urgentOn ? 1 : 0, "urgent_delivery_charge", urgentOn ? d(rules, "urgent_charge") : 0);
        double urgent = urgentOn && r.num("is_urgent", 0) == 1 ? d(rules, "urgent_charge") : 0;
        q.delivery = q.lines.isEmpty() ? 0 : money(standard + d(q.timeBased, "time_based_charge") + d(q.special, "special_condition_delivery_charge")
                + urgent + d(q.schedule, "schedule_delivery_charge_applied"));
        q.total = money(q.amount + q.extras + q.gst + q.packing + q.vendorPacking + q.additional + q.delivery);
        if (user != null) {
            for (JsonObject o : store.orders.values()) {
                if (i(o, "user_id") == i(user, "id") && i(o, "payment_status") == AWAITING && status(o) == PLACED && !o.has("ignored")) {
                    q.pending = obj("order_id", i(o, "id"), "payment_status", AWAITING, "message", "Order #" + i(o, "id") + " is waiting for its payment");
                }
            }
        }
        return q;
    }

    /** One cart line as a CartProductItem, added to the quote's totals when it can be ordered. */
    private JsonObject line(Quote q, JsonObject item, JsonObject product, JsonObject variant) {
        int qty = i(item, "qty"), stock = i(variant, "qty");
        double price = d(variant, "price");
        String problem = null;
        if (!server.catalogue.productLive(product)) problem = "This product is no longer available";
        else if (i(variant, "is_active") != 1) problem = "This option is no longer available";
        else if (qty < 1) problem = "Choose a quantity";
        else if (i(variant, "is_qty_manage") == 1 && qty > stock) problem = stock == 0 ? "Out of stock" : "Only " + stock + " left";
        else if (!servedNow(product)) problem = "Not served at this hour";
        JsonObject cartExtras = null;
        double extras = 0;
        if (item.has("extra")) {
            JsonArray addOns = new JsonArray();
            boolean valid = true;
            for (JsonElement e : arr(item, "extra")) {
                JsonObject wanted = e.getAsJsonObject(), extra = store.extras.get(i(wanted, "extra_id"));
                boolean ours = extra != null && arr(product, "extra").contains(extra);
                valid &= ours;
                addOns.add(obj("id", i(wanted, "extra_id"), "name", ours ? s(extra, "name") : null, "price", ours ? d(extra, "price") : 0,
                        "qty", i(wanted, "qty"), "is_valid", ours, "message", ours ? null : "This add-on is no longer available"));
                if (ours) extras += d(extra, "price") * i(wanted, "qty");
            }
            cartExtras = obj("is_valid", valid, "add_on", addOns);
            if (!valid && problem == null) problem = "An add-on is no longer available";
        }
        double gst = money(price * qty * d(product, "gst") / 100);
        if (problem != null) q.invalid("Some items in your cart cannot be ordered, please remove them");
        else {
            q.amount += price * qty;
            q.extras += extras;
            q.gst = money(q.gst + gst);
            q.packing += d(product, "packing_charge") * qty;
            q.additional += d(variant, "additional_charges") * qty;
        }
        if (i(product, "is_prescription") == 1 && !q.warnings.contains(PRESCRIPTION)) q.warnings.add(PRESCRIPTION);
        JsonArray photos = new JsonArray();
        for (JsonElement name : arr(product, "images")) photos.add(obj("id", photos.size() + 1, "photo", store.fileUrl(name.getAsString())));
        return obj("id", i(product, "id"), "variant_id", i(variant, "id"), "vendor_id", i(product, "vendor_id"), "photo", photos,
                "name", s(product, "name"), "brand", s(product, "brand"), "variant_name", s(variant, "name"), "capacity", d(variant, "capacity"),
                "unit", s(variant, "unit"), "price", price, "old_price", d(variant, "old_price"), "gst", gst, "gst_percentage", d(product, "gst"),
                "is_prescription", i(product, "is_prescription"), "is_giftwrap", i(product, "is_giftwrap"),
                "additional_charges", d(variant, "additional_charges") * qty, "additional_charges_description", s(variant, "additional_charges_description"),
                "qty", qty, "delivery_charge", 0, "is_valid", problem == null, "message", problem, "extra", cartExtras,
                "is_qty_manage", i(variant, "is_qty_manage"), "packing_charge", d(product, "packing_charge") * qty, "variant_qty", stock,
                "note", item.has("note") ? s(item, "note") : null, "wrap", item.has("is_giftwrap") && item.get("is_giftwrap").getAsBoolean(),
                "extras_total", extras);
    }

    /** A dish with serving hours ("times") can be ordered inside one of them only. */
    private boolean servedNow(JsonObject product) {
        LocalTime now = store.now().toLocalTime();
        for (JsonElement e : arr(product, "times")) {
            JsonObject t = e.getAsJsonObject();
            if (!now.isBefore(LocalTime.parse(s(t, "start_at"))) && now.isBefore(LocalTime.parse(s(t, "end_at")))) return true;
        }
        return arr(product, "times").size() == 0;
    }

    private static final String PRESCRIPTION = "Medicines in your cart need a prescription, upload it with the order.";

    private void schedule(Quote q, Req r, JsonObject rules, int module) {
        boolean offered = contains(arr(rules, "schedule_modules"), module), wanted = r.num("is_schedule_delivery", 0) == 1;
        if (wanted) {
            String at = r.str("schedule_delivery_date_time");
            try {
                LocalDateTime time = at == null ? null : LocalDateTime.parse(at, Store.STAMP);
                if (!offered) q.scheduleProblem = "This shop does not take scheduled orders";
                else if (time == null) q.scheduleProblem = "Choose a delivery date and time";
                else if (time.isBefore(store.now().plusMinutes(i(rules, "schedule_min_minutes")))) {
                    q.scheduleProblem = "Choose a time at least " + i(rules, "schedule_min_minutes") + " minutes from now";
                } else if (time.isAfter(store.now().plusDays(i(rules, "schedule_max_days")))) {
                    q.scheduleProblem = "Orders can be scheduled up to " + i(rules, "schedule_max_days") + " days ahead";
                } else if (q.vendor != null && !store.openAt(q.vendor, time.toLocalTime())) {
                    q.scheduleProblem = s(q.vendor, "name") + " delivers between " + s(q.vendor, "open_time").substring(0, 5) + " and " + s(q.vendor, "close_time").substring(0, 5);
                } else q.scheduledAt = time;
            } catch (DateTimeParseException e) {
                q.scheduleProblem = "Choose a delivery date and time";
            }
        }
        q.schedule = obj("is_schedule_delivery", offered ? 1 : 0, "is_valid", q.scheduleProblem == null, "message", q.scheduleProblem,
                "schedule_delivery_charge", offered ? d(rules, "schedule_charge") : 0,
                "schedule_delivery_charge_applied", q.scheduledAt != null ? d(rules, "schedule_charge") : 0);
    }

    private static boolean contains(JsonArray array, int value) {
        for (JsonElement e : array) if (e.getAsInt() == value) return true;
        return false;
    }

    // ---- orders ----

    private Reply place(Req r) {
        JsonObject user = r.needUser();
        Quote q = quote(r, user);
        if (q.address == null) throw fail(422, "Add a delivery address before placing the order");
        if (q.problem != null) throw fail(422, q.problem);
        if (q.scheduleProblem != null) throw fail(422, q.scheduleProblem);
        JsonObject payment = null;
        for (JsonElement e : store.paymentTypes) {
            if (i(e.getAsJsonObject(), "id") == r.num("payment_type", 0) && i(e.getAsJsonObject(), "is_active") == 1) payment = e.getAsJsonObject();
        }
        if (payment == null) throw fail(422, "Choose a payment method");
        if (q.warnings.contains(PRESCRIPTION) && r.uploads.isEmpty()) throw fail(422, "Upload a prescription to order medicines");
        int id = store.nextId();
        JsonArray prescriptions = new JsonArray();
        for (BackendServer.Upload upload : r.uploads) {
            String name = "orders/" + id + "-" + (prescriptions.size() + 1) + Accounts.extension(upload.fileName);
            store.files.put(name, upload.data);
            prescriptions.add(name);
        }
        for (JsonObject line : q.lines) {
            JsonObject variant = store.variants.get(i(line, "variant_id"));
            if (i(variant, "is_qty_manage") == 1) variant.addProperty("qty", i(variant, "qty") - i(line, "qty"));
        }
        boolean online = i(payment, "online") == 1;
        JsonObject address = q.address.deepCopy();
        JsonObject order = obj("id", id, "user_id", i(user, "id"), "vendor_id", i(q.vendor, "id"), "lines", Store.list(q.lines),
                "address", address, "amount", money(q.amount), "extra_charge", money(q.extras), "gst", q.gst,
                "product_packing_charge", money(q.packing), "vendor_packing_charge", q.vendorPacking, "additional_charge", money(q.additional),
                "delivery_charge", q.delivery, "total_amount", q.total, "payment_type", i(payment, "id"), "payment_type_name", s(payment, "name"),
                "payment_status", online ? AWAITING : CASH, "note", r.str("note"), "prescriptions", prescriptions,
                "is_schedule_delivery", q.scheduledAt == null ? 0 : 1, "schedule_delivery_date_time", q.scheduledAt == null ? null : q.scheduledAt.format(Store.STAMP),
                "placed_at", server.clock.millis(), "created_at", store.stamp(), "otp", 1000 + random.nextInt(9000),
                "route_km", q.km, "is_urgent", d(q.urgent, "is_urgent_delivery_enabled") == 1 && r.num("is_urgent", 0) == 1);
        store.orders.put(id, order);
        server.log("order #" + id + " placed by user " + i(user, "id") + " at " + s(q.vendor, "name") + ", total " + q.total);
        // An online order is created with the payment gateway too, which then knows what to collect.
        if (online) Gateway.register("order_" + id, q.total, s(user, "phone"));
        return ok("Your order is placed", PlaceOrderResponse.class, obj("order_id", id,
                "cf_order_id", online ? "order_" + id : null, "cf_order_token", online ? Long.toHexString(random.nextLong()) : null));
    }

    JsonObject own(Req r, JsonObject user) {
        JsonObject order = store.orders.get(r.num("order_id", 0));
        if (order == null || i(order, "user_id") != i(user, "id")) throw fail(404, "Order not found");
        return order;
    }

    /** When the order is accepted, ready, picked up and delivered, in ms of the server's clock. */
    long[] timeline(JsonObject o) {
        JsonObject vendor = store.vendors.get(i(o, "vendor_id")), rules = store.setting("delivery");
        long minute = i(store.settings, "minute_seconds") * 1000L;
        long prepare = i(vendor, "prepare_time") * minute, pickup = i(rules, "pickup_minutes") * minute;
        long ride = Math.round(d(o, "route_km") / d(rules, "rider_kmh") * 60 * minute);
        long accepted = o.get("placed_at").getAsLong() + i(rules, "accept_minutes") * minute, start = accepted;
        if (s(o, "schedule_delivery_date_time") != null) {
            long due = LocalDateTime.parse(s(o, "schedule_delivery_date_time"), Store.STAMP).atZone(server.clock.getZone()).toInstant().toEpochMilli();
            start = Math.max(accepted, due - prepare - pickup - ride);
        }
        return new long[]{accepted, start + prepare, start + prepare + pickup, start + prepare + pickup + ride};
    }

    int status(JsonObject o) {
        if (o.has("cancelled")) return i(o, "cancelled");
        if (i(o, "payment_status") == AWAITING) return PLACED;
        long now = server.clock.millis();
        long[] t = timeline(o);
        return now < t[0] ? PLACED : now < t[1] ? PREPARING : now < t[2] ? ON_THE_WAY : now < t[3] ? ARRIVING : DELIVERED;
    }

    private JsonObject rider(JsonObject o) {
        int st = status(o);
        if (st < ON_THE_WAY || st > DELIVERED) return null;
        List<JsonObject> local = new ArrayList<>();
        int city = i(store.vendors.get(i(o, "vendor_id")), "city_id");
        for (JsonObject rider : store.riders) if (i(rider, "city_id") == city) local.add(rider);
        return local.isEmpty() ? null : local.get(i(o, "id") % local.size());
    }

    private JsonObject reviewOf(JsonObject o, int type, int resourceId) {
        for (JsonObject r : store.reviews) {
            if (i(r, "order_id") == i(o, "id") && i(r, "type") == type && i(r, "resource_id") == resourceId) return r;
        }
        return obj("rating", 0);
    }

    JsonObject detail(JsonObject o) {
        JsonObject vendor = store.vendors.get(i(o, "vendor_id")), rider = rider(o);
        int st = status(o);
        JsonObject out = o.deepCopy();
        out.addProperty("status", st);
        out.addProperty("status_name", STATUS[st]);
        out.addProperty("payment_type", String.valueOf(i(o, "payment_type")));
        out.addProperty("pg_group", i(o, "payment_status") == CASH ? "Cash on delivery" : null);
        out.addProperty("vendor_category_id", store.module(vendor));
        out.addProperty("vendor_name", s(vendor, "owner"));
        out.addProperty("vendor_shop_name", s(vendor, "name"));
        out.addProperty("vendor_shop_lat", d(vendor, "lat"));
        out.addProperty("vendor_shop_lng", d(vendor, "lng"));
        out.addProperty("vendor_phone", s(vendor, "phone"));
        out.addProperty("vendor_photo", store.fileUrl(s(vendor, "photo")));
        out.addProperty("prepare_time", i(vendor, "prepare_time"));
        if (rider != null) {
            out.addProperty("delivery_boy_id", i(rider, "id"));
            out.addProperty("delivery_boy_name", s(rider, "name"));
            out.addProperty("delivery_boy_phone", s(rider, "phone"));
        }
        if (st == DELIVERED) out.addProperty("delivered_at", LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(timeline(o)[3]), server.clock.getZone()).format(Store.STAMP));
        out.addProperty("is_reorder", st == DELIVERED || st == CANCELLED);
        out.addProperty("reorder_message", "Order the same items again from " + s(vendor, "name"));
        JsonArray prescriptions = new JsonArray(), products = new JsonArray();
        for (JsonElement name : arr(o, "prescriptions")) prescriptions.add(store.fileUrl(name.getAsString()));
        out.add("prescriptions", prescriptions);
        for (JsonElement e : arr(o, "lines")) {
            JsonObject line = e.getAsJsonObject(), item = line.deepCopy();
            JsonArray extras = new JsonArray();
            if (line.get("extra") != null && line.get("extra").isJsonObject()) {
                for (JsonElement x : arr(line.getAsJsonObject("extra"), "add_on")) {
                    JsonObject add = x.getAsJsonObject();
                    extras.add(obj("resource_id", i(add, "id"), "name", s(add, "name"), "qty", i(add, "qty"), "price", d(add, "price"),
                            "total_amount", d(add, "price") * i(add, "qty")));
                }
            }
            item.add("extra", extras);
            item.addProperty("product_id", i(line, "id"));
            item.addProperty("resource_id", i(line, "variant_id"));
            item.add("images", line.get("photo"));
            item.addProperty("is_giftwrap", i(line, "is_giftwrap") == 1 && line.get("wrap").getAsBoolean() ? 1 : 0);
            item.addProperty("total_amount", money(d(line, "price") * i(line, "qty") + d(line, "extras_total") + d(line, "gst")
                    + d(line, "packing_charge") + d(line, "additional_charges")));
            item.add("review", reviewOf(o, Catalogue.PRODUCT, i(line, "id")));
            products.add(item);
        }
        out.add("products", products);
        out.add("vendor_review", reviewOf(o, Catalogue.VENDOR, i(vendor, "id")));
        out.add("deliveryBoy_review", rider == null ? obj("rating", 0) : reviewOf(o, Catalogue.RIDER, i(rider, "id")));
        return out;
    }

    /** The user's orders still on their way, for the dashboard. */
    List<JsonObject> running(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.orders.values()) {
            if (i(o, "user_id") != i(user, "id") || status(o) > ARRIVING) continue;
            JsonObject d = detail(o);
            d.addProperty("category_id", i(d, "vendor_category_id"));
            out.add(0, (JsonObject) BackendServer.wire(RunningOrder.class, d));
        }
        return out;
    }

    private Reply history(Req r) {
        JsonObject user = r.needUser();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : store.orders.values()) if (i(o, "user_id") == i(user, "id")) mine.add(0, detail(o));
        return ok("OK", OrderHistoryResponse.class, server.catalogue.page(mine, Math.max(1, r.num("page", 1)), "orders"));
    }

    private Reply paymentStatus(Req r) {
        JsonObject o = own(r, r.needUser());
        int st = status(o), pay = i(o, "payment_status");
        String message = st == CANCELLED ? "Order #" + i(o, "id") + " is cancelled"
                : pay == AWAITING ? "The payment for order #" + i(o, "id") + " is not complete"
                : "Order #" + i(o, "id") + " is placed, pay \u20B9" + new java.text.DecimalFormat("0.##").format(d(o, "total_amount")) + " in cash on delivery";
        return ok(message, CheckPaymentStatusModel.class, obj("payment_status", pay, "order_status", st));
    }

    /** The user may cancel (status 7) until a rider picks the order up; ignore_order=1 also stops the cart reminding of it. */
    private Reply changeStatus(Req r) {
        JsonObject o = own(r, r.needUser());
        if (r.num("status", 0) != CANCELLED) throw fail(422, "An order can only be cancelled here");
        int st = status(o);
        if (st == CANCELLED) throw fail(422, "Order #" + i(o, "id") + " is already cancelled");
        if (st >= ON_THE_WAY) throw fail(422, "Order #" + i(o, "id") + " can no longer be cancelled");
        o.addProperty("cancelled", CANCELLED);
        if (i(o, "payment_status") == AWAITING) o.addProperty("payment_status", CALLED_OFF);
        if (r.num("ignore_order", 0) == 1) o.addProperty("ignored", true);
        for (JsonElement e : arr(o, "lines")) {
            JsonObject variant = store.variants.get(i(e.getAsJsonObject(), "variant_id"));
            if (i(variant, "is_qty_manage") == 1) variant.addProperty("qty", i(variant, "qty") + i(e.getAsJsonObject(), "qty"));
        }
        server.log("order #" + i(o, "id") + " cancelled by the user");
        return ok("Order cancelled", OrderStatusResponse.class, obj("order_id", i(o, "id"), "status", CANCELLED, "status_name", STATUS[CANCELLED]));
    }

    // ---- delivery ----

    /** The rider: at the shop until picked up, then moving along the route; time is the seconds left. */
    private Reply track(Req r) {
        JsonObject o = own(r, r.needUser()), vendor = store.vendors.get(i(o, "vendor_id")), address = o.getAsJsonObject("address");
        int st = status(o);
        if (st != ON_THE_WAY && st != ARRIVING) throw fail(422, "Order #" + i(o, "id") + " is not out for delivery");
        long[] t = timeline(o);
        long now = server.clock.millis(), minute = i(store.settings, "minute_seconds") * 1000L;
        double[][] route = route(d(vendor, "lat"), d(vendor, "lng"), d(address, "lat"), d(address, "lng"));
        double[] at = st == ON_THE_WAY ? route[0] : along(route, (now - t[2]) / (double) (t[3] - t[2]));
        return ok("OK", null, obj("lat", at[0], "lng", at[1], "time", (int) ((t[3] - now) * 60 / minute)));
    }

    private Reply directions(Req r) {
        double[][] route = route(r.dbl("source_lat"), r.dbl("source_lng"), r.dbl("destination_lat"), r.dbl("destination_lng"));
        double km = routeKm(route);
        int seconds = (int) Math.round(km / d(store.setting("delivery"), "rider_kmh") * 3600);
        JsonObject leg = obj("start_location", obj("lat", route[0][0], "lng", route[0][1]),
                "end_location", obj("lat", route[route.length - 1][0], "lng", route[route.length - 1][1]),
                "polyline", obj("points", encode(route)), "distance", obj("text", Math.round(km * 10) / 10.0 + " km", "value", (int) Math.round(km * 1000)),
                "duration", obj("text", Math.max(1, seconds / 60) + " mins", "value", seconds));
        List<JsonObject> legs = new ArrayList<>();
        legs.add(leg);
        return okList("OK", Waypoints.class, legs);
    }

    /** The way from a to b along the streets of a grid: first along the latitude, then the longitude. */
    static double[][] route(double aLat, double aLng, double bLat, double bLng) {
        return new double[][]{{aLat, aLng}, {aLat, bLng}, {bLat, bLng}};
    }

    static double routeKm(double[][] route) {
        double km = 0;
        for (int k = 1; k < route.length; k++) km += Store.km(route[k - 1][0], route[k - 1][1], route[k][0], route[k][1]);
        return km;
    }

    static double[] along(double[][] route, double fraction) {
        double left = routeKm(route) * Math.min(1, Math.max(0, fraction));
        for (int k = 1; k < route.length; k++) {
            double leg = Store.km(route[k - 1][0], route[k - 1][1], route[k][0], route[k][1]);
            if (left <= leg && leg > 0) {
                double f = left / leg;
                return new double[]{route[k - 1][0] + (route[k][0] - route[k - 1][0]) * f, route[k - 1][1] + (route[k][1] - route[k - 1][1]) * f};
            }
            left -= leg;
        }
        return route[route.length - 1];
    }

    /** Google's encoded polyline: deltas in 1e-5 degrees, zigzag, 5-bit chunks offset by 63. */
    static String encode(double[][] route) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] point : route) {
            long lat = Math.round(point[0] * 1e5), lng = Math.round(point[1] * 1e5);
            for (long delta : new long[]{lat - lastLat, lng - lastLng}) {
                long v = delta < 0 ? ~(delta << 1) : delta << 1;
                while (v >= 0x20) {
                    out.append((char) ((0x20 | (v & 0x1f)) + 63));
                    v >>= 5;
                }
                out.append((char) (v + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    // ---- reviews ----

    /** type 3 a product of the order, 2 its shop, 1 its rider; once delivered; a second review replaces the first. */
    private Reply review(Req r) {
        JsonObject user = r.needUser(), o = own(r, user);
        if (status(o) != DELIVERED) throw fail(422, "You can rate an order once it is delivered");
        int type = r.num("type", 0), resource = r.num("resource_id", 0), rating = r.num("rating", 0);
        if (rating < 1 || rating > 5) throw fail(422, "Choose a rating from 1 to 5");
        boolean part = type == Catalogue.VENDOR ? resource == i(o, "vendor_id") : type == Catalogue.RIDER && rider(o) != null && resource == i(rider(o), "id");
        for (JsonElement e : arr(o, "lines")) part |= type == Catalogue.PRODUCT && i(e.getAsJsonObject(), "id") == resource;
        if (!part) throw fail(422, "This is not part of order #" + i(o, "id"));
        JsonObject review = reviewOf(o, type, resource);
        if (!review.has("id")) {
            review = obj("id", store.nextId(), "type", type, "resource_id", resource, "order_id", i(o, "id"), "user_id", i(user, "id"));
            store.reviews.add(review);
        }
        review.addProperty("rating", rating);
        review.addProperty("review", r.str("review"));
        review.addProperty("name", s(user, "name"));
        review.addProperty("created_at", store.stamp());
        return ok("Thank you for your review", ReviewItem.class, review);
    }
}
