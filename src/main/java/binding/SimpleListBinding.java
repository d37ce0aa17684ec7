/*
 * Gives screens built on activity_category_list typed access to a back button, title, list and
 * empty state, all looked up once from one root that inflate creates.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ui.binding.ErrorBinding;

import store.pocketmall.user.R;

/**
 * A titled list with an empty view (activity_category_list).
 */
public final class SimpleListBinding implements ViewBinding {
    public final View root;
    public final View ivBack;
    public final TextView tvTitle;
    public final RecyclerView rvItems;
    public final ErrorBinding layoutEmpty;

    public SimpleListBinding(View root) {
        this.root = root;
        this.ivBack = ProductRatingSectionBinding.require(root, R.id.ivBack);
        this.tvTitle = ProductRatingSectionBinding.require(root, R.id.tvTitle);
        this.rvItems = ProductRatingSectionBinding.require(root, R.id.rvItems);
        // layoutEmpty is bound one level further down by ErrorBinding.bind, so the view with that
        // id must contain ErrorBinding's views.
        this.layoutEmpty = ErrorBinding.bind(ProductRatingSectionBinding.require(root, R.id.layoutEmpty));
    }

    public static SimpleListBinding inflate(LayoutInflater inflater) {
        // With a null parent the root has no layout parameters until it is attached.
        return new SimpleListBinding(inflater.inflate(R.layout.activity_category_list, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
