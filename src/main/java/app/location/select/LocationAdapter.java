/*
 * Shows a mixed list of states and cities that a text filter can narrow. displayedItems is what
 * the list draws. allCities is the full set, supplied from outside, and the LocationFilter reads
 * it and copies its results back into displayedItems. Each item's level picks its row type: level
 * 1 gets a state row and any other level a city row. Only city rows get a click handler.
 */
package app.location.select;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ui.binding.ToolbarBinding;

import app.checkout.ui.PaymentClickHandler;

import progress.LoadingItemBinding;

import store.pocketmall.user.R;
import store.pocketmall.user.models.AutoLocationItem;

import util.ViewInflater;

import java.util.ArrayList;

public final class LocationAdapter extends RecyclerView.Adapter implements Filterable {
   /**
    * Starts empty, so nothing shows until a filter pass copies items in.
    */
   public final ArrayList displayedItems = new ArrayList();
   public final CitySelectionBridge listener;
   /**
    * Not final, so the owner may swap in a new list, and each filter pass reads whichever list is
    * current.
    */
   public ArrayList allCities = new ArrayList();
   public final LocationFilter filter = new LocationFilter(0, this);

   public LocationAdapter(CitySelectionBridge listener) {
      super();
      this.listener = listener;
   }

   @Override
   public final Filter getFilter() {
      return this.filter;
   }

   @Override
   public final int getItemCount() {
      return this.displayedItems.size();
   }

   @Override
   public final int getItemViewType(int position) {
      // The level becomes the view type. For example, level 2 gives type 2, which
      // onCreateViewHolder turns into a city row.
      return ((AutoLocationItem)this.displayedItems.get(position)).getLevel();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if (holder instanceof CityViewHolder) {
         // The holder's adapter is this adapter, so this reads the same displayed list that
         // position indexes.
         AutoLocationItem city = (AutoLocationItem)((CityViewHolder)holder).adapter.displayedItems.get(position);
         ((AppCompatTextView)((CityViewHolder)holder).binding.titleView).setText(city.getCityName());
         ((CityViewHolder)holder).itemView.setOnClickListener((new PaymentClickHandler(4, (CityViewHolder)holder, city)));
      } else if (holder instanceof StateViewHolder) {
         AutoLocationItem state = (AutoLocationItem)((StateViewHolder)holder).adapter.displayedItems.get(position);
         ((AppCompatTextView)((StateViewHolder)holder).binding.titleView).setText(state.getStateName());
      }

   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Type 1 inflates the state row, and every other type, including level 2 cities, inflates
      // the city row.
      if (viewType != 1) {
         View view = ViewInflater.inflate(parent, R.layout.item_city, parent, false);
         // Id of whichever required child view was not found, used in the exception message.
         int missingId;
         AppCompatImageView goAheadView = ViewBindings.findChildViewById(view, R.id.ivGoAhead);
         if (goAheadView != null) {
            AppCompatTextView nameView = ViewBindings.findChildViewById(view, R.id.tvSelectedName);
            if (nameView != null) {
               ToolbarBinding binding = new ToolbarBinding((LinearLayout)view, goAheadView, nameView, 2);
               return new CityViewHolder(this, binding);
            }

            missingId = R.id.tvSelectedName;
         } else {
            missingId = R.id.ivGoAhead;
         }

         // Failing here means a layout without the child shows up at once, with its resource name,
         // instead of as a null view during binding.
         String resourceName = view.getResources().getResourceName(missingId);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         View view = ViewInflater.inflate(parent, R.layout.item_state, parent, false);
         AppCompatTextView stateView = ViewBindings.findChildViewById(view, R.id.tvState);
         if (stateView != null) {
            LoadingItemBinding binding = new LoadingItemBinding((LinearLayout)view, stateView, 12);
            return new StateViewHolder(this, binding);
         }

         String resourceName = view.getResources().getResourceName(R.id.tvState);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }
}
