/*
 * Holds typed references to the cart screen's header, empty view, content area, note field and
 * upload text. bind finds each view below the root with find and passes them to the constructor,
 * which only stores them; getRoot returns the root LinearLayout.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import store.pocketmall.user.R;

/**
 * View binding of activity_cart_product; its content is bound by ActivityCartProductContentBinding.
 */
public final class ActivityCartProductBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatImageView ivBack;
    public final TextView tvTitle;
    public final TextView tvClearCart;
    public final View layoutEmpty;
    public final LinearLayout layoutContent;
    public final EditText edtNote;
    public final TextView tvUpload;

    /**
     * Several parameters share the type TextView, so a swapped argument still compiles but binds
     * the wrong view; keep this order in line with bind.
     */
    public ActivityCartProductBinding(LinearLayout root, AppCompatImageView ivBack, TextView tvTitle,
                                      TextView tvClearCart, View layoutEmpty, LinearLayout layoutContent,
                                      EditText edtNote, TextView tvUpload) {
        this.root = root;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.tvClearCart = tvClearCart;
        this.layoutEmpty = layoutEmpty;
        this.layoutContent = layoutContent;
        this.edtNote = edtNote;
        this.tvUpload = tvUpload;
    }

    /**
     * Binds the views of activity_cart_product under root; a missing one throws, naming its id.
     */
    public static ActivityCartProductBinding bind(View root) {
        // Casts run at bind time, so a view of another class in the layout fails here with
        // ClassCastException. layoutEmpty is not cast and may be any view.
        return new ActivityCartProductBinding((LinearLayout) root,
                (AppCompatImageView) find(root, R.id.ivBack),
                (TextView) find(root, R.id.tvTitle),
                (TextView) find(root, R.id.tvClearCart),
                find(root, R.id.layoutEmpty),
                (LinearLayout) find(root, R.id.layoutContent),
                (EditText) find(root, R.id.edtNote),
                (TextView) find(root, R.id.tvUpload));
    }

    /**
     * findChildViewById searches below root, and getResourceName gives the id's full resource name
     * for the message.
     */
    static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
