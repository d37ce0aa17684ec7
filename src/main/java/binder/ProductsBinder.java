/*
 * A plain pair of card holder and vendor, set once in the constructor and kept as given, not
 * copied.
 */
package binder;

import app.vendor.ui.VendorViewHolder;

import store.pocketmall.user.models.VendorItem;

/**
 * Ties a vendor card's product strip to its card holder and vendor, so a product tap can reach
 * both.
 */
public final class ProductsBinder {
    public final VendorViewHolder holder;
    public final VendorItem vendor;

    public ProductsBinder(VendorViewHolder holder, VendorItem vendor) {
        this.holder = holder;
        this.vendor = vendor;
    }
}
