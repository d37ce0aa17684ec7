/*
 * Binds an error view by checking that its image, description and title views exist. If any is
 * missing it throws NullPointerException naming the first missing one. Only the title is kept,
 * along with the root.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import store.pocketmall.user.R;

public final class ErrorBinding implements ViewBinding {
    public final int kind;
    public final LinearLayout rootLayout;
    /**
     * bind passes the same root view here as it does for rootLayout.
     */
    public final LinearLayout container;
    public final TextView titleText;


    public ErrorBinding(LinearLayout root, LinearLayout container, TextView titleView, int kind) {
        this.kind = kind;
        this.rootLayout = root;
        this.container = container;
        this.titleText = titleView;
    }

    public static ErrorBinding bind(View root) {
        int id = R.id.ivError;
        // The image and the description are checked for presence only; neither is stored in the
        // binding.
        AppCompatImageView ivError = ViewBindings.findChildViewById(root, id);

        if (ivError != null) {
            LinearLayout container = (LinearLayout) root;

            id = R.id.tvErrorDescription;
            TextView tvErrorDescription = ViewBindings.findChildViewById(root, id);

            if (tvErrorDescription != null) {
                id = R.id.tvErrorTitle;
                TextView titleText = ViewBindings.findChildViewById(root, id);

                if (titleText != null) {
                    // bind always uses kind 2.
                    return new ErrorBinding((LinearLayout) root, container, titleText, 2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
