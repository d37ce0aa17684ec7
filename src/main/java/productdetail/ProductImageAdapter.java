/*
 * Backs a ViewPager with image views that are built ahead of time. notifyDataSetChanged rebuilds
 * imageViews from images and productName and then lets the pager refresh. Callers must set images
 * and productName before calling it, because getCount and instantiateItem read only imageViews.
 * All pages share one GalleryHolder, and each view's ItemClickListener of type 9 carries its
 * index, so a tap can open the gallery at that image.
 */
package productdetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import app.dispatch.ItemClickListener;
import app.productlist.GalleryHolder;
import images.ImageLoader;

import store.pocketmall.user.models.ImageItem;

/**
 * The product image pager. notifyDataSetChanged builds one view per image into imageViews, so
 * imageViews has an entry for every page. Tapping a page opens the gallery at that image.
 */
public final class ProductImageAdapter extends PagerAdapter {
    public final Context context;
    public ArrayList<ImageItem> images = new ArrayList<>();
    public String productName;
    public final ArrayList<ImageView> imageViews = new ArrayList<>();

    public ProductImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void notifyDataSetChanged() {
        // Cleared first, so a shorter image list leaves no old view behind.
        imageViews.clear();
        // Made once per rebuild from the current list, so every page opens a gallery over the same
        // images.
        GalleryHolder gallery = new GalleryHolder(context, productName, images);
        for (int i = 0; i < images.size(); i++) {
            AppCompatImageView imageView = new AppCompatImageView(context);
            ImageLoader.load(context, images.get(i).getPhoto(), imageView);
            imageView.setOnClickListener(new ItemClickListener(i, 9, gallery));
            imageViews.add(imageView);
        }
        // Runs only after imageViews is complete, because the pager reads getCount during the
        // refresh.
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = imageViews.get(position);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * The views are rebuilt on every change, so every page is redrawn.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
