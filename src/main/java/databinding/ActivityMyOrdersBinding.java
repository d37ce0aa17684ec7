/*
 * Holds the order list screen's views: a back icon, the RecyclerView of orders and an empty-state
 * view. bind looks up each one by id under the LinearLayout root and throws on the first one it
 * cannot find, naming it. getRoot returns the root.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import store.pocketmall.user.R;

/**
 * View binding of activity_my_orders.
 */
public final class ActivityMyOrdersBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatImageView ivBack;
    public final RecyclerView rvOrders;
    /**
     * Typed as plain View and never cast, so the layout may put any view type under this id.
     */
    public final View layoutEmpty;

    public ActivityMyOrdersBinding(LinearLayout root, AppCompatImageView ivBack, RecyclerView rvOrders,
                                   View layoutEmpty) {
        this.root = root;
        this.ivBack = ivBack;
        this.rvOrders = rvOrders;
        this.layoutEmpty = layoutEmpty;
    }

    /**
     * Binds the views of activity_my_orders under root; a missing one throws, naming its id.
     */
    public static ActivityMyOrdersBinding bind(View root) {
        // A root that is not a LinearLayout throws ClassCastException before any child is looked
        // up.
        return new ActivityMyOrdersBinding((LinearLayout) root,
                (AppCompatImageView) find(root, R.id.ivBack),
                (RecyclerView) find(root, R.id.rvOrders),
                find(root, R.id.layoutEmpty));
    }

    /**
     * Returns the view or throws with the id's resource name, so bind never stores a null.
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
