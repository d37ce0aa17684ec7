/*
 * Row holder that stores the ToolbarBinding and its owning FeatureAdapter, using the binding's
 * LinearLayout as the item view.
 */
package ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ToolbarBinding;

public final class FeatureViewHolder extends RecyclerView.ViewHolder {

    public final FeatureAdapter adapter;
    public final ToolbarBinding binding;

    public FeatureViewHolder(FeatureAdapter adapter, ToolbarBinding binding) {
        super(binding.getLinearLayout());
        this.adapter = adapter;
        this.binding = binding;
    }
}
