/*
 * Holds one grid banner's ImageView, which is also the row's root view, together with the adapter
 * that made it. A dispatcher that is given only the holder can reach the adapter from here.
 */
package home;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A banner of the home grid. The adapter reference lets a tap reach the grid's listener.
 */
public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public final BannerGridAdapter adapter;
    public final ImageView imageView;

    public BannerViewHolder(BannerGridAdapter adapter, ImageView imageView) {
        super(imageView);
        this.adapter = adapter;
        this.imageView = imageView;
    }
}
