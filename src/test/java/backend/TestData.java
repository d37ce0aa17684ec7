/*
 * Static helpers that hand a test the settings, records and lists a running BackendServer answers
 * from, so the test can change them before the app asks for them. Tests change what these helpers
 * return in place, with addProperty, add or remove, and hand nothing back.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** A test's own changes to the replacement backend's data: the page size, the app's version, a shop's and a product's record and the payment types; a device's record, and a hold on its answers. */
public final class TestData {
    private TestData() {
    }

    /**
     * Replaces page_size in the server's settings. The catalogue tests set it to 1, so each list
     * comes one item per request and only a scroll brings the next; they set it to 10 where a list
     * should not be cut short.
     */
    public static void pageSize(BackendServer server, int size) {
        server.store.settings.addProperty("page_size", size);
    }

    /** The latest version of the customer app (app type 1) that the update check reports. */
    public static void appVersion(BackendServer server, int code, double name) {
        // Only the first entry of app_versions changes. Without that array, or with it empty, this
        // line throws.
        JsonObject latest = server.store.settings.getAsJsonArray("app_versions").get(0).getAsJsonObject();
        latest.addProperty("version_code", code);
        latest.addProperty("version_name", name);
    }

    /** The shop's stored record, for a test to change its city or hours. */
    public static JsonObject vendor(BackendServer server, int id) {
        return server.store.vendors.get(id);
    }

    /** What the server keeps of a device registered for pushes. */
    public static JsonObject device(BackendServer server, String deviceId) {
        return server.store.devices.get(deviceId);
    }

    /** The payment types the dashboard offers and an order may name, for a test to add or drop one. */
    public static JsonArray paymentTypes(BackendServer server) {
        return server.store.paymentTypes;
    }

    /** What the server holds while it answers a call: while a test holds it, the server's answers wait (a slow network). */
    public static Object answering(BackendServer server) {
        return server.store;
    }

    /** The product's stored record, for a test to change its pictures or variants. */
    public static JsonObject product(BackendServer server, int id) {
        return server.store.products.get(id);
    }
}
