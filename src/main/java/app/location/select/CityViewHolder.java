/*
 * Row holder for a city entry. Its binding's root layout becomes itemView, and it keeps the
 * adapter whose displayed list it binds from.
 */
package app.location.select;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ToolbarBinding;

public final class CityViewHolder extends RecyclerView.ViewHolder {
   public final ToolbarBinding binding;
   public final LocationAdapter adapter;

   public CityViewHolder(LocationAdapter adapter, ToolbarBinding binding) {
      super(binding.getLinearLayout());
      this.adapter = adapter;
      this.binding = binding;
   }
}
