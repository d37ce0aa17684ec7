/*
 * Gives the search screen typed access to its back button, search field, result list and empty
 * state, all looked up once from one root that inflate creates from activity_search.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import ui.binding.ErrorBinding;

import store.pocketmall.user.R;

/**
 * The product search screen (activity_search).
 */
public final class SearchBinding implements ViewBinding {
    public final View root;
    public final View ivBack;
    public final TextInputEditText etSearch;
    public final RecyclerView rvSearchProducts;
    public final ErrorBinding layoutEmpty;

    public SearchBinding(View root) {
        this.root = root;
        this.ivBack = ProductRatingSectionBinding.require(root, R.id.ivBack);
        this.etSearch = ProductRatingSectionBinding.require(root, R.id.etSearch);
        this.rvSearchProducts = ProductRatingSectionBinding.require(root, R.id.rvSearchProducts);
        // The view with id layoutEmpty is handed on to ErrorBinding.bind, so it must itself
        // contain the views that ErrorBinding expects.
        this.layoutEmpty = ErrorBinding.bind(ProductRatingSectionBinding.require(root, R.id.layoutEmpty));
    }

    public static SearchBinding inflate(LayoutInflater inflater) {
        // With a null parent the root has no layout parameters until it is attached.
        return new SearchBinding(inflater.inflate(R.layout.activity_search, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
