package backend;

import com.google.gson.JsonObject;

/** A test's own changes to the replacement backend's data: the page size and a shop's record. */
public final class TestData {
    private TestData() {
    }

    public static void pageSize(BackendServer server, int size) {
        server.store.settings.addProperty("page_size", size);
    }

    /** The shop's stored record, for a test to change its city or hours. */
    public static JsonObject vendor(BackendServer server, int id) {
        return server.store.vendors.get(id);
    }
}
