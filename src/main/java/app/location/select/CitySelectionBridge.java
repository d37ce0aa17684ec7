/*
 * ProgressHideListener given to the location list adapter, which forwards dismissProgressDialog to
 * the city selection screen it wraps.
 */
package app.location.select;

import app.media.ProgressHideListener;

import store.pocketmall.user.ui.dashboard.city_selection.CitySelectionActivity;

public final class CitySelectionBridge implements ProgressHideListener {
   public final CitySelectionActivity activity;

   public CitySelectionBridge(CitySelectionActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void dismissProgressDialog() {
      this.activity.dismissProgressDialog();
   }
}
