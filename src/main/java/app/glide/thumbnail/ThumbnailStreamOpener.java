/*
 * Bundles what opening a thumbnail stream needs: the query, the byte-array pool, the content
 * resolver and the parser list. All four are held in final fields, and the class does no work of
 * its own.
 */
package app.glide.thumbnail;

import android.content.ContentResolver;

import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class ThumbnailStreamOpener {
    public final ThumbnailQuery query;
    public final ArrayPool byteArrayPool;
    public final ContentResolver contentResolver;
    /**
     * A raw List with no element type, so readers must cast its entries.
     */
    public final List parsers;

    /**
     * The four arguments are stored as given. The list parsers is kept by reference.
     */
    public ThumbnailStreamOpener(List parsers, ThumbnailQuery query, ArrayPool byteArrayPool, ContentResolver contentResolver) {
        this.query = query;
        this.byteArrayPool = byteArrayPool;
        this.contentResolver = contentResolver;
        this.parsers = parsers;
    }
}
