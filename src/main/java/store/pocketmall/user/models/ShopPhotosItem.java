package store.pocketmall.user.models;

import n5.b;

/**
 * Wraps a single photo url, returned as stored with no checks.
 */
public class ShopPhotosItem {

    @b("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
