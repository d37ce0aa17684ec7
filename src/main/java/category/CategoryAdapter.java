/*
 * Lists CategoryListActivity's categories. Each row is inflated from item_menu_category_list,
 * wrapped in a FooterBinding whose text shows the category name, and given a CategoryClickListener
 * that reads the tapped item back from this adapter's items.
 */
package category;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

import ui.binding.FooterBinding;
import util.ViewInflater;

import store.pocketmall.user.R;
import store.pocketmall.user.models.CategoryItem;
import store.pocketmall.user.ui.flow.category.CategoryListActivity;

/**
 * The categories of CategoryListActivity, one row each.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<CategoryHolder> {
    public final CategoryListActivity activity;
    /**
     * Replaced as a whole when categories arrive, then notifyDataSetChanged runs.
     */
    public ArrayList items = new ArrayList();

    public CategoryAdapter(CategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row root is cast to LinearLayoutCompat below, so the layout's root must be one. A
        // missing tvCategoryName throws NullPointerException with the full resource name.
        View view = ViewInflater.inflate(parent, R.layout.item_menu_category_list, parent, false);
        AppCompatTextView nameView = ViewBindings.findChildViewById(view, R.id.tvCategoryName);
        if (nameView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvCategoryName)));
        }
        return new CategoryHolder(this, new FooterBinding((LinearLayoutCompat) view, nameView, 0));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
        // items is a raw list, so an element that is not a CategoryItem fails this cast. The
        // listener keeps this bind's position and reads items again at tap time, so a changed list
        // must be rebound.
        holder.binding.messageText.setText(((CategoryItem) items.get(position)).getName());
        holder.itemView.setOnClickListener(new CategoryClickListener(holder, position));
    }
}
