/*
 * A static helper; its private constructor blocks instances. Each call starts a Glide request tied
 * to the lifecycle of the given context, applies the options from AppUtils.getImageOptions, and
 * loads the result into the view.
 */
package images;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.media.AppUtils;

/**
 * Loads a remote image into a view through Glide, with the app's shared placeholder options.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(AppUtils.getImageOptions()).into(imageView);
    }
}
