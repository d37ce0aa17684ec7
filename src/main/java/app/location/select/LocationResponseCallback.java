/*
 * Handles the server's reply to a request made for one latitude and longitude pair, for one of two
 * screens picked by kind: 0 means the city selection screen, and any other value means the
 * auto/manual location screen. Each path first passes the reply to the host screen's
 * handleResponseError, then acts only on a successful reply with a body. On failure the host hides
 * its progress dialog and reports the error, and the auto/manual screen is also told that the
 * location step failed.
 */
package app.location.select;

import android.content.Intent;

import ui.base.BaseActivity;

import prefs.AppPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import store.pocketmall.user.models.AutoLocationItem;
import store.pocketmall.user.models.BaseResponse;
import store.pocketmall.user.ui.dashboard.DashboardActivity;
import store.pocketmall.user.ui.dashboard.city_selection.CitySelectionActivity;
import store.pocketmall.user.ui.location_auto_manual.SelectAutoManualLocationActivity;

public final class LocationResponseCallback implements Callback {
   public final int kind;
   public final BaseActivity host;
   /**
    * Kept as given and saved alongside the resolved place, so they should be the coordinates the
    * request used.
    */
   public final String latitude;
   public final String longitude;

   public LocationResponseCallback(BaseActivity host, String latitude, String longitude, int kind) {
      this.kind = kind;
      this.host = host;
      this.latitude = latitude;
      this.longitude = longitude;
   }

   @Override
   public final void onFailure(Call call, Throwable error) {
      switch (this.kind) {
         case 0:
            ((CitySelectionActivity)this.host).dismissProgressDialog();
            ((CitySelectionActivity)this.host).handleError(error);
            return;
         default:
            ((SelectAutoManualLocationActivity)this.host).dismissProgressDialog();
            ((SelectAutoManualLocationActivity)this.host).handleError(error);
            ((SelectAutoManualLocationActivity)this.host).onLocationFailed();
      }
   }

   @Override
   public final void onResponse(Call call, Response response) {
      switch (this.kind) {
         case 0:
            ((CitySelectionActivity)this.host).handleResponseError(response, true);
            if (response.body() != null && response.isSuccessful()) {
               CitySelectionActivity activity = (CitySelectionActivity)this.host;
               // Passes the resolved item and the coordinates to the screen's static
               // saveAutoLocation, then closes the screen.
               CitySelectionActivity.saveAutoLocation(activity, (AutoLocationItem)((BaseResponse)response.body()).getResponse(), this.latitude, this.longitude);
               ((CitySelectionActivity)this.host).finish();
            }

            return;
         default:
            ((SelectAutoManualLocationActivity)this.host).handleResponseError(response, true);
            if (response.body() != null && response.isSuccessful()) {
               AutoLocationItem location = (AutoLocationItem)((BaseResponse)response.body()).getResponse();
               // Replace the stored location with the resolved one
               AppPreferences.remove("PREF_USER_SELECTED_STATE_ID");
               AppPreferences.remove("PREF_USER_SELECTED_STATE");
               AppPreferences.remove("PREF_USER_SELECTED_CITY_ID");
               AppPreferences.remove("PREF_USER_SELECTED_CITY");
               AppPreferences.remove("PREF_USER_CURRENT_LATITUDE");
               AppPreferences.remove("PREF_USER_CURRENT_LONGITUDE");
               // All six keys are removed first, so a missing id leaves no stale value. For
               // example, a stateId of 0 writes no state keys, while the city keys are still
               // written when cityId is positive. putInt takes the value before the key.
               if (location.getStateId() > 0) {
                  AppPreferences.putInt(location.getStateId(), "PREF_USER_SELECTED_STATE_ID");
                  AppPreferences.putString("PREF_USER_SELECTED_STATE", location.getStateName());
               }

               if (location.getCityId() > 0) {
                  AppPreferences.putInt(location.getCityId(), "PREF_USER_SELECTED_CITY_ID");
                  AppPreferences.putString("PREF_USER_SELECTED_CITY", location.getCityName());
               }

               // The coordinates are rewritten whatever ids came back.
               AppPreferences.putString("PREF_USER_CURRENT_LATITUDE", String.valueOf(this.latitude));
               AppPreferences.putString("PREF_USER_CURRENT_LONGITUDE", String.valueOf(this.longitude));
               // On success the dashboard opens and this screen finishes, so going back does not
               // return here.
               Intent intent = new Intent((SelectAutoManualLocationActivity)this.host, DashboardActivity.class);
               ((SelectAutoManualLocationActivity)this.host).startActivity(intent);
               ((SelectAutoManualLocationActivity)this.host).finish();
            }

      }
   }
}
