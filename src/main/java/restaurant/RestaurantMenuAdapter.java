/*
 * Lists menu categories in a RecyclerView, using a FooterBinding built around each inflated row
 * and its tvCategoryName view. Rows are inflated and checked in onCreateViewHolder. Each bind
 * writes the category name into binding.messageText and sets an ItemClickListener of type 16 that
 * carries the holder, through which the tap reaches listener.
 */
package restaurant;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import app.dispatch.DeferredAction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

import app.dispatch.ItemClickListener;
import menu.MenuViewHolder;
import ui.binding.FooterBinding;
import util.ViewInflater;

import store.pocketmall.user.R;
import store.pocketmall.user.models.RestaurantMenuItem;

/**
 * A restaurant's menu categories, one row each. A tap goes to listener with the row position.
 */
public final class RestaurantMenuAdapter extends RecyclerView.Adapter<MenuViewHolder> {
    /**
     * Replaced as a whole when the restaurant loads, then notifyDataSetChanged runs.
     */
    public ArrayList items = new ArrayList();
    public final DeferredAction listener;

    public RestaurantMenuAdapter(DeferredAction listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.restaurant_details_item_menu, parent, false);
        AppCompatTextView nameView = ViewBindings.findChildViewById(view, R.id.tvCategoryName);
        // A layout without tvCategoryName fails when the row is created, naming the missing
        // resource, rather than at the first bind.
        if (nameView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvCategoryName)));
        }
        return new MenuViewHolder(this, new FooterBinding((LinearLayoutCompat) view, nameView, 0));
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        // The raw list needs a cast here, and an element that is not a RestaurantMenuItem fails
        // with ClassCastException.
        holder.binding.messageText.setText(((RestaurantMenuItem) items.get(position)).getCategoryName());
        holder.itemView.setOnClickListener(new ItemClickListener(position, 16, holder));
    }
}
