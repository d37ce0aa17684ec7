package com.cashfree.pg.ui.api.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) image view that shows a logo from a URL (here
 * loaded through Glide), with a placeholder (none for 0) until it arrives or when it cannot.
 */
public class CFNetworkImageView extends AppCompatImageView {
    private ImageLoadListener imageLoadListener;

    public CFNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told whether the next loadUrl(String, int) showed its image. */
    public void setImageLoadListener(ImageLoadListener listener) {
        imageLoadListener = listener;
    }

    public void loadUrl(String url, int placeholderRes) {
        final ImageLoadListener listener = imageLoadListener;
        RequestBuilder<Drawable> request = Glide.with(this).load(url);
        if (placeholderRes != 0) {
            request = request.placeholder(placeholderRes).error(placeholderRes);
        }
        request.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (listener != null) {
                    listener.onImageLoaded(false);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (listener != null) {
                    listener.onImageLoaded(true);
                }
                return false;
            }
        }).into(this);
    }

    public void loadUrl(String url, Drawable placeholder) {
        Glide.with(this).load(url).placeholder(placeholder).error(placeholder).into(this);
    }

    public interface ImageLoadListener {
        void onImageLoaded(boolean shown);
    }
}
