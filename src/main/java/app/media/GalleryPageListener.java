package app.media;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import store.pocketmall.user.models.ImageItem;

/**
 * OnPageChangeListener used to update the gallery title/indicator on page change.
 */
public final class GalleryPageListener implements ViewPager.OnPageChangeListener {

    public final ArrayList<ImageItem> mItems;
    public final TextView mTitle;
    public final String mTitleString;

    public GalleryPageListener(ArrayList<ImageItem> items, TextView title, String titleString) {
        mItems = items;
        mTitle = title;
        mTitleString = titleString;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // No-op.
    }

    @Override
    public void onPageSelected(int pos) {
        // Positions are zero-based, so page 0 of 5 reads "1 / 5".
        String indicator = String.valueOf(pos + 1)
                .concat(" / ")
                .concat(String.valueOf(mItems.size()));
        // Builds the same "title (n / total)" text that showGalleryDialog sets at first, e.g. "Photos (2
        // / 5)".
        mTitle.setText(mTitleString
                .concat(" (")
                .concat(indicator)
                .concat(")"));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // No-op.
    }
}
