/*
 * Supplies ViewPager pages for a list of images. Each page inflates a zoomable image view, fills
 * it from the item's photo string and adds it to the pager's container, and destroyItem removes it
 * again. The page view itself serves as the page's key object.
 */
package app.media;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.jsibbold.zoomage.ZoomageView;

import java.io.File;
import java.util.ArrayList;

import images.ImageLoader;
import store.pocketmall.user.R;
import store.pocketmall.user.models.ImageItem;

/**
 * PagerAdapter used to display gallery images; remote images are loaded over https, others from local files.
 */
public final class GalleryPagerAdapter extends PagerAdapter {

    public final ArrayList<ImageItem> mItems;
    public final Context mContext;

    public GalleryPagerAdapter(Context context, ArrayList<ImageItem> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gallery_image, container, false);
        ZoomageView imageView = view.findViewById(R.id.service_image);
        imageView.setTranslatable(false);

        // A null photo leaves the page blank. A string starting with "https" goes through
        // ImageLoader, and anything else is treated as a local file path and loaded by Glide with
        // the shared placeholder options.
        if (mItems.get(position).getPhoto() != null) {
            if (mItems.get(position).getPhoto().startsWith("https")) {
                ImageLoader.load(mContext, mItems.get(position).getPhoto(), imageView);
            } else {
                File file = new File(mItems.get(position).getPhoto());
                Glide.with(mContext).load(file).apply(AppUtils.getImageOptions()).into(imageView);
            }
        }
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This works because instantiateItem returns the inflated view as the key object.
        return view.equals(object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
