/*
 * Shows a two-button exit confirmation over the checkout. onCreate inflates the layout, colors the
 * button text and labels from the CFTheme, then gives the "no" button a DialogClickListener of
 * type 0, which only dismisses. The "yes" button gets type 1, which calls dispatch() on the stored
 * CheckoutDispatcher before dismissing.
 */
package app.checkout.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import com.cashfree.pg.core.api.CFTheme;
import com.google.android.material.button.MaterialButton;

import app.checkout.CheckoutDispatcher;
import store.pocketmall.user.R;

public final class ExitDialog extends AlertDialog {
    public final CheckoutDispatcher listener;
    public final CFTheme theme;
    public MaterialButton noButton;
    public MaterialButton yesButton;

    public AppCompatTextView titleView;
    public AppCompatTextView messageView;

    public ExitDialog(@NonNull Context context, CFTheme theme, CheckoutDispatcher listener) {
        super(context);
        this.listener = listener;
        this.theme = theme;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // setContentView must run after super.onCreate and before the findViewById calls below;
        // otherwise the lookups return null.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cf_dialog_exit);

        noButton = findViewById(R.id.btn_no);
        yesButton = findViewById(R.id.btn_yes);
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_message);

        // Each color matches the state at the same index in states: when enabled, the text takes
        // the theme's button background color, and when disabled it is gray. Color.parseColor
        // throws IllegalArgumentException for a theme string it cannot parse.
        int[] colors = new int[] {
                Color.parseColor(theme.getButtonBackgroundColor()),
                Color.GRAY
        };

        int primaryColor = Color.parseColor(theme.getPrimaryTextColor());

        // Android picks the first state set that matches, so the enabled entry must come before
        // the disabled one.
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_enabled }, // enabled
                new int[] { -android.R.attr.state_enabled } // disabled
        };

        ColorStateList btnColorList = new ColorStateList(states, colors);
        yesButton.setTextColor(btnColorList);
        noButton.setTextColor(btnColorList);

        titleView.setTextColor(primaryColor);
        messageView.setTextColor(primaryColor);

        if(noButton != null) {
            // Type 0 means this button only dismisses the dialog.
            noButton.setOnClickListener(new DialogClickListener(this, 0));
        }

        if(yesButton != null) {
            // Type 1 runs the dispatcher before dismissing.
            yesButton.setOnClickListener(new DialogClickListener(this, 1));
        }

    }
}
