/*
 * Filters one of two adapters by a typed query. Kind 0 works on LocationAdapter's cities, and any
 * other kind works on ProductListAdapter's products. performFiltering runs off the main thread and
 * only builds a result list, and publishResults then installs that list in the adapter and calls
 * notifyDataSetChanged. Both methods cast the adapter according to kind, so each kind must be
 * paired with the matching adapter type.
 */
package app.location.select;

import android.text.TextUtils;
import android.widget.Filter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

import app.restaurant.adapter.ProductListAdapter;

import store.pocketmall.user.models.AutoLocationItem;
import store.pocketmall.user.models.RestaurantProductItem;

public final class LocationFilter extends Filter {
   public final int kind;
   public final RecyclerView.Adapter adapter;

   public LocationFilter(int kind, RecyclerView.Adapter adapter) {
      this.kind = kind;
      this.adapter = adapter;
   }

   @Override
   public final FilterResults performFiltering(CharSequence constraint) {
      ArrayList matches;
      switch (this.kind) {
         case 0:
            ArrayList cities = new ArrayList();
            // A null, empty or whitespace-only query yields a copy of every entry, states
            // included, while a real query returns only matching cities.
            if (constraint != null && constraint.length() != 0 && !constraint.toString().trim().isEmpty()) {
               // The query is lowercased and trimmed once. For example, " Spr " becomes spr and
               // matches a city named Springfield.
               String query = constraint.toString().toLowerCase().trim();
               Iterator iterator = ((LocationAdapter)this.adapter).allCities.iterator();

               while(true) {
                  AutoLocationItem item;
                  // Only city entries (level 2) are matched
                  do {
                     if (!iterator.hasNext()) {
                        FilterResults results = new FilterResults();
                        results.values = cities;
                        return results;
                     }

                     item = (AutoLocationItem)iterator.next();
                  } while(item.getLevel() != 2 || !item.getCityName().toLowerCase().contains(query));

                  // Reached only for an item that passed the loop's test. The do-while skips all
                  // others until the iterator runs out and the results are returned.
                  cities.add(item);
               }
            } else {
               cities.addAll(((LocationAdapter)this.adapter).allCities);
               FilterResults results = new FilterResults();
               results.values = cities;
               return results;
            }
         default:
            // A null or blank query restores the full product list. Otherwise a product needs
            // variants, a non-empty name and a case-insensitive name match. This runs on the
            // filter's worker thread, so the shown list is left to publishResults.
            String query = constraint == null ? "" : constraint.toString().trim();
            matches = new ArrayList();
            if (TextUtils.isEmpty(query)) {
               // The unfiltered case hands over the adapter's own products list rather than a
               // copy, so filteredProducts becomes that same list.
               matches = ((ProductListAdapter)this.adapter).products;
            } else {
               Iterator iterator = ((ProductListAdapter)this.adapter).products.iterator();

               while(iterator.hasNext()) {
                  RestaurantProductItem product = (RestaurantProductItem)iterator.next();
                  // The query was trimmed but not lowercased, so both sides are lowercased here.
                  boolean matchesQuery = product.getProductVariants() != null && !TextUtils.isEmpty(product.getName()) && product.getName().toLowerCase().contains(query.toLowerCase());
                  if (matchesQuery) {
                     matches.add(product);
                  }
               }
            }
      }

      // Only the product branch reaches here. The results carry the list that publishResults
      // makes filteredProducts.
      FilterResults results = new FilterResults();
      results.values = matches;
      return results;
   }

   @Override
   public final void publishResults(CharSequence constraint, FilterResults results) {
      switch (this.kind) {
         case 0:
            // A null result leaves the shown list as it was. Otherwise the list is cleared and
            // refilled in place, so the adapter keeps the same list object.
            if (results.values != null) {
               ((LocationAdapter)this.adapter).displayedItems.clear();
               ((LocationAdapter)this.adapter).displayedItems.addAll((ArrayList)results.values);
               ((LocationAdapter)this.adapter).notifyDataSetChanged();
            }

            return;
         default:
            // Unlike cities, products fall back to an empty list when the result is null, so this
            // method never leaves filteredProducts null.
            if (results.values == null) {
               ((ProductListAdapter)this.adapter).filteredProducts = new ArrayList();
            } else {
               ((ProductListAdapter)this.adapter).filteredProducts = (ArrayList)results.values;
            }

            ((ProductListAdapter)this.adapter).notifyDataSetChanged();
      }
   }
}
