/*
 * Row holder that keeps the ToolbarBinding and its owning FaqAdapter, using the binding's
 * LinearLayout as the item view.
 */
package ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ToolbarBinding;

public final class FaqViewHolder extends RecyclerView.ViewHolder {
    public final FaqAdapter adapter;
    public final ToolbarBinding binding;

    public FaqViewHolder(FaqAdapter faqAdapter, ToolbarBinding binding) {
        super(binding.getLinearLayout());
        this.adapter = faqAdapter;
        this.binding = binding;
    }
}
