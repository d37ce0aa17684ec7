/*
 * Stand-in for the app's backend server (see BackendServer): the user's side. Mobile check, OTP
 * (random, sent to the server log as an SMS gateway would deliver it), login with it (a Bearer token),
 * sign-up, profile update (photo upload), device token, logout, the user's addresses (list, create,
 * update, delete, select), leads from the enquiry forms and the call bridge to a shop or rider.
 */
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import backend.BackendServer.Req;
import store.pocketmall.user.models.AddressResponse;
import store.pocketmall.user.models.LogInResponse;
import store.pocketmall.user.models.UpdateUserDetailResponse;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.okList;
import static backend.Store.i;
import static backend.Store.obj;
import static backend.Store.s;

final class Accounts {
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private final SecureRandom random = new SecureRandom();
    private final BackendServer server;
    private final Store store;

    Accounts(BackendServer server) {
        this.server = server;
        this.store = server.store;
        server.route("POST", "verify_user_mobile", r -> ok("OK", null, obj("is_registered", byPhone(phone(r.need("phone"))) != null)));
        server.route("POST", "request_otp", this::requestOtp);
        server.route("POST", "login", this::login);
        server.route("POST", "signup", this::signUp);
        server.route("POST", "device_details", this::deviceDetails);
        server.route("POST", "user_details/update", this::updateDetails);
        server.route("POST", "logout", this::logout);
        server.route("GET", "address", r -> okList("OK", AddressResponse.class, addressesOf(r.needUser())));
        server.route("POST", "address/create", this::createAddress);
        server.route("POST", "address/update", this::updateAddress);
        server.route("POST", "address/delete", this::deleteAddress);
        server.route("POST", "address/select", this::selectAddress);
        server.route("POST", "generate_lead", r -> lead(r, "vendor"));
        server.route("POST", "generate_lead/franchise", r -> lead(r, "franchise"));
        server.route("POST", "voice/call", this::voiceCall);
    }

    static String phone(String raw) {
        String digits = raw.replaceAll("\\D", "");
        if (digits.length() == 12 && digits.startsWith("91")) digits = digits.substring(2);
        if (digits.length() != 10) throw fail(422, "Enter a valid 10-digit mobile number");
        return digits;
    }

    JsonObject byPhone(String phone) {
        for (JsonObject user : store.users.values()) if (phone.equals(s(user, "phone"))) return user;
        return null;
    }

    private BackendServer.Reply requestOtp(Req r) {
        String phone = phone(r.need("username"));
        if (byPhone(phone) == null) return ok("This mobile number is not registered yet, please sign up", null, null);
        String otp = String.valueOf(1000 + random.nextInt(9000));
        int ttl = i(store.settings, "otp_ttl_seconds");
        store.otps.put(phone, obj("otp", otp, "expires", server.clock.millis() + ttl * 1000L, "tries", 0));
        server.log("SMS to +91" + phone + ": " + otp + " is your login code. It is valid for " + ttl / 60 + " minutes.");
        return ok("OTP sent to +91" + phone, null, obj("phone", phone, "expires_in", ttl));
    }

    private BackendServer.Reply login(Req r) {
        String phone = phone(r.need("username"));
        String otp = r.need("otp");
        JsonObject user = byPhone(phone), sent = store.otps.get(phone);
        if (user == null) throw fail(404, "This mobile number is not registered yet, please sign up");
        if (sent == null || server.clock.millis() > sent.get("expires").getAsLong()) {
            store.otps.remove(phone);
            throw fail(422, "The OTP has expired, please request a new one");
        }
        if (!otp.equals(s(sent, "otp"))) {
            sent.addProperty("tries", i(sent, "tries") + 1);
            if (i(sent, "tries") >= 5) store.otps.remove(phone);
            throw fail(422, "The OTP is not correct");
        }
        store.otps.remove(phone);
        if (s(user, "phone_verified_at") == null) user.addProperty("phone_verified_at", store.stamp());
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        store.sessions.put(token, i(user, "id"));
        server.log("user " + i(user, "id") + " logged in");
        JsonObject answer = profile(user);
        answer.addProperty("token", token);
        JsonObject selected = store.addresses.get(i(user, "selected_address"));
        if (selected != null) answer.add("user_selected_address", address(selected, user));
        return ok("Logged in", LogInResponse.class, answer);
    }

    private BackendServer.Reply signUp(Req r) {
        String phone = phone(r.need("phone"));
        if (byPhone(phone) != null) throw fail(422, "This mobile number is already registered, please log in");
        JsonObject user = obj("id", store.nextId(), "phone", phone, "created_at", store.stamp());
        details(r, user);
        store.users.put(i(user, "id"), user);
        server.log("user " + i(user, "id") + " signed up");
        return ok("Registered, verify your mobile number to log in", LogInResponse.class, profile(user));
    }

    /** Name, email, gender and birth date from the sign-up or profile form. */
    private void details(Req r, JsonObject user) {
        String email = r.str("email");
        if (email != null && !EMAIL.matcher(email).matches()) throw fail(422, "Enter a valid email address");
        user.addProperty("name", r.need("name"));
        user.addProperty("email", email == null ? null : email.toLowerCase());
        user.addProperty("gender", r.num("gender", 0));
        user.addProperty("birth_date", r.str("birth_date"));
    }

    private JsonObject profile(JsonObject user) {
        return obj("id", String.valueOf(i(user, "id")), "name", s(user, "name"), "phone", s(user, "phone"),
                "email", s(user, "email"), "gender", i(user, "gender"), "birth_date", s(user, "birth_date"),
                "phone_verified_at", s(user, "phone_verified_at"), "photo", store.fileUrl(s(user, "photo")));
    }

    private BackendServer.Reply deviceDetails(Req r) {
        JsonObject user = r.needUser();
        JsonObject device = obj("user_id", i(user, "id"), "dtoken", r.need("dtoken"), "platform", r.str("platform"),
                "app_version_code", r.num("app_version_code", 0), "model", r.str("model"), "os_version", r.str("os_version"));
        store.devices.put(r.need("device_id"), device);
        server.log("device " + r.need("device_id") + " of user " + i(user, "id") + " registered for pushes with token " + r.need("dtoken"));
        return ok("Device registered", null, obj("device_id", r.str("device_id")));
    }

    private BackendServer.Reply updateDetails(Req r) {
        JsonObject user = r.needUser();
        details(r, user);
        for (BackendServer.Upload upload : r.uploads) {
            String name = "users/" + i(user, "id") + "-" + store.nextId() + extension(upload.fileName);
            store.files.put(name, upload.data);
            user.addProperty("photo", name);
        }
        return ok("Profile updated", UpdateUserDetailResponse.class, obj("photo", store.fileUrl(s(user, "photo"))));
    }

    static String extension(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot).toLowerCase();
    }

    private BackendServer.Reply logout(Req r) {
        JsonObject user = r.needUser();
        store.sessions.remove(r.token);
        String device = r.str("device_id");
        if (device != null) store.devices.remove(device);
        server.log("user " + i(user, "id") + " logged out");
        return ok("Logged out", null, null);
    }

    // ---- addresses ----

    List<JsonObject> addressesOf(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : store.addresses.values()) if (i(a, "user_id") == i(user, "id")) list.add(address(a, user));
        return list;
    }

    JsonObject address(JsonObject a, JsonObject user) {
        JsonObject out = a.deepCopy();
        out.addProperty("is_selected", i(user, "selected_address") == i(a, "id") ? 1 : 0);
        return out;
    }

    private JsonObject ownAddress(Req r, JsonObject user) {
        JsonObject a = store.addresses.get(r.num("id", 0));
        if (a == null || i(a, "user_id") != i(user, "id")) throw fail(404, "Address not found");
        return a;
    }

    /** The form fields of an address; a new one needs the map address and its position. */
    private void fill(Req r, JsonObject a, boolean create) {
        for (String key : new String[]{"label", "address", "name", "house_no", "landmark"}) {
            if (create || r.str(key) != null) a.addProperty(key, r.str(key));
        }
        if (create || r.str("phone") != null) a.addProperty("phone", r.str("phone") == null ? null : phone(r.str("phone")));
        if (create || r.str("lat") != null || r.str("lng") != null) {
            double lat = r.dbl("lat"), lng = r.dbl("lng");
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180) throw fail(422, "The location is not valid");
            a.addProperty("lat", lat);
            a.addProperty("lng", lng);
        }
        if (s(a, "address") == null) throw fail(422, "The address field is required");
    }

    private BackendServer.Reply createAddress(Req r) {
        JsonObject user = r.needUser();
        JsonObject a = obj("id", store.nextId(), "user_id", i(user, "id"), "created_at", store.stamp());
        fill(r, a, true);
        store.addresses.put(i(a, "id"), a);
        user.addProperty("selected_address", i(a, "id"));
        return ok("Address saved", AddressResponse.class, address(a, user));
    }

    private BackendServer.Reply updateAddress(Req r) {
        JsonObject user = r.needUser();
        JsonObject a = ownAddress(r, user);
        fill(r, a, false);
        return ok("Address updated", AddressResponse.class, address(a, user));
    }

    /** Deleting the selected address selects the first one left, as the app's list does. */
    private BackendServer.Reply deleteAddress(Req r) {
        JsonObject user = r.needUser();
        JsonObject a = ownAddress(r, user);
        store.addresses.remove(i(a, "id"));
        if (i(user, "selected_address") == i(a, "id")) {
            List<JsonObject> left = addressesOf(user);
            user.addProperty("selected_address", left.isEmpty() ? 0 : i(left.get(0), "id"));
        }
        return ok("Address deleted", null, null);
    }

    private BackendServer.Reply selectAddress(Req r) {
        JsonObject user = r.needUser();
        JsonObject a = ownAddress(r, user);
        user.addProperty("selected_address", i(a, "id"));
        return ok("Address selected", AddressResponse.class, address(a, user));
    }

    // ---- leads and calls ----

    private BackendServer.Reply lead(Req r, String kind) {
        JsonObject lead = obj("id", store.nextId(), "kind", kind, "created_at", store.stamp());
        for (Map.Entry<String, String> field : r.form.entrySet()) lead.addProperty(field.getKey(), field.getValue());
        lead.addProperty("name", r.need("name"));
        lead.addProperty("phone", phone(r.need("phone")));
        store.leads.add(lead);
        server.log("lead " + i(lead, "id") + " (" + kind + ") from " + s(lead, "name"));
        return ok("Thank you, our team will get in touch with you soon", null, obj("lead_id", i(lead, "id")));
    }

    /** Connects the user's number with the shop's or the rider's number of one of the user's orders. */
    private BackendServer.Reply voiceCall(Req r) {
        JsonObject user = r.needUser();
        JsonObject order = server.orders.detail(server.orders.own(r, user));
        String to = phone(r.need("to_num"));
        if (!to.equals(s(order, "vendor_phone")) && !to.equals(s(order, "delivery_boy_phone"))) {
            throw fail(422, "This number is not part of order #" + i(order, "id"));
        }
        server.log("call for order #" + i(order, "id") + ": +91" + phone(r.need("form_num")) + " -> +91" + to);
        return ok("Connecting your call, you will receive it in a moment", null, obj("order_id", i(order, "id")));
    }
}
