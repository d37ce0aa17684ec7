/*
 * Bundles the context, title and image list passed to whatever opens a gallery. The list is stored
 * as given and not copied, so later changes to it show through.
 */
package app.productlist;

import android.content.Context;

import java.util.ArrayList;

import store.pocketmall.user.models.ImageItem;

/**
 * What a gallery needs when an image is tapped: the context to open it from, its title and the
 * images to page through.
 */
public final class GalleryHolder {
    public final Context context;
    public final String title;
    public final ArrayList<ImageItem> images;

    public GalleryHolder(Context context, String title, ArrayList<ImageItem> images) {
        this.context = context;
        this.title = title;
        this.images = images;
    }
}
