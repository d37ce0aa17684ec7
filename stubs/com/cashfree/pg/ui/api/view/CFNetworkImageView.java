package com.cashfree.pg.ui.api.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) image view that shows a logo from a URL (here
 * loaded through Glide), with a placeholder until it arrives or when it cannot.
 */
public class CFNetworkImageView extends AppCompatImageView {
    public CFNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadUrl(String url, int placeholderRes) {
        Glide.with(this).load(url).placeholder(placeholderRes).error(placeholderRes).into(this);
    }

    public void loadUrl(String url, Drawable placeholder) {
        Glide.with(this).load(url).placeholder(placeholder).error(placeholder).into(this);
    }
}
