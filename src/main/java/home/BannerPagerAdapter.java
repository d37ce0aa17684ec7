/*
 * Feeds a ViewPager from a list of banner responses. It inflates a new ImageView for each page
 * when the pager asks for it and removes that view when the pager destroys the page. Each page's
 * click goes through an ItemClickListener of type 3, whose target is a BannerHolder pairing the
 * view with this adapter's listener. Because getItemPosition always answers POSITION_NONE,
 * notifyDataSetChanged makes the pager drop every page and build it again.
 */
package home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import app.dispatch.ItemClickListener;
import images.ImageLoader;

import store.pocketmall.user.R;
import store.pocketmall.user.models.BannerResponse;

/**
 * The home screen's banner pager: the first five dashboard banners. A tap opens the banner's
 * target through the listener.
 */
public final class BannerPagerAdapter extends PagerAdapter {
    public final Context context;
    public final BannerItemListener listener;
    /**
     * HomeCallback kind 1 reads the tapped banner from this list by position, so it must stay the
     * list the pages were built from.
     */
    public ArrayList<BannerResponse> images = new ArrayList<>();

    public BannerPagerAdapter(Context context, BannerItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.home_banner_page, container, false);
        ImageLoader.load(context, images.get(position).getPhoto(), imageView);
        imageView.setOnClickListener(new ItemClickListener(position, 3, new BannerHolder(imageView, listener)));
        // The pager expects instantiateItem to attach the view itself. The returned view is the
        // key that isViewFromObject compares by identity.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Pages are rebuilt on every data change, so a shorter list leaves no stale page behind.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
