/*
 * RecyclerView list adapter that shows each FAQs entry as a question and answer in an item_faq
 * row, diffing submitted lists with FaqDiffCallback. onCreateViewHolder inflates the row and wraps
 * its two text views in a ToolbarBinding held by a FaqViewHolder. onBindViewHolder then fills
 * those views from the current list.
 */
package ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.viewbinding.ViewBindings;

import util.ViewInflater;

import ui.binding.ToolbarBinding;

import store.pocketmall.user.R;
import store.pocketmall.user.models.FAQs;

public final class FaqAdapter extends ListAdapter<FAQs, FaqViewHolder> {

    public static final FaqDiffCallback DIFF_CALLBACK = new FaqDiffCallback();

    public FaqAdapter(@NonNull FaqDiffCallback callback) {
        super(callback);
    }

    @Override
    public void onBindViewHolder(@NonNull FaqViewHolder holder, int position) {
        // Reads through the holder's adapter reference, which onCreateViewHolder sets to this
        // adapter, from the list last passed to submitList.
        FAQs faqs = holder.adapter.getCurrentList().get(position);
        ((TextView) holder.binding.backIcon).setText(faqs.getQuestion());
        ((TextView) holder.binding.titleView).setText(faqs.getAnswer());
    }

    @NonNull
    @Override
    public FaqViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = ViewInflater.inflate(parent, R.layout.item_faq, parent, false);
        int id = R.id.tvAnswer;
        TextView itemValue = ViewBindings.findChildViewById(item, id);
        // Views are looked up one at a time and id always holds the last one searched, so if
        // tvAnswer exists but tvQuestion does not, the message below names tvQuestion.
        if (itemValue != null) {
            id = R.id.tvQuestion;
            TextView textView = ViewBindings.findChildViewById(item, id);
            if (textView != null) {
                // The row's root view must be a LinearLayout, or this cast throws
                // ClassCastException.
                LinearLayout linearLayout = (LinearLayout) item;
                final var binding = new ToolbarBinding(linearLayout, itemValue, textView);
                return new FaqViewHolder(this, binding);
            }
        }

        final var resourceName = item.getResources().getResourceName(id);
        final var message = "Missing required view with ID: ".concat(resourceName);

        // A missing child view is thrown as a NullPointerException, and no holder is returned.
        throw new NullPointerException(message);
    }
}
