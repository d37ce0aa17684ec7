/*
 * Row holder for a state heading. Its binding's root, cast to LinearLayout, becomes itemView, and
 * it keeps the adapter so binding can read that adapter's displayed list.
 */
package app.location.select;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import progress.LoadingItemBinding;

public final class StateViewHolder extends RecyclerView.ViewHolder {
   public final LoadingItemBinding binding;
   public final LocationAdapter adapter;

   public StateViewHolder(LocationAdapter adapter, LoadingItemBinding binding) {
      super((LinearLayout)binding.rootView);
      this.adapter = adapter;
      this.binding = binding;
   }
}
