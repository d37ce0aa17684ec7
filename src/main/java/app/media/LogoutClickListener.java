/*
 * Click handler whose action chooses between signing out, dropping the stored location and closing
 * all of the app's activities. The first two both restart at the splash screen in a new task that
 * replaces the current one.
 */
package app.media;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import app.payment.storage.PaymentDatabaseHelper;
import prefs.AppPreferences;
import store.pocketmall.user.ui.splash_screen.SplashActivity;

/**
 * Action 0 logs out, action 1 resets the selected location, any other action exits the app.
 */
public final class LogoutClickListener implements View.OnClickListener {

    public final int action;
    public final Activity mActivity;

    public LogoutClickListener(Activity activity, int action) {
        this.action = action;
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: { // logout
                // clearUserPrefs keeps the city, state and language. The notification table is
                // then emptied through the payment database helper, opened with version 2, so no
                // notifications remain stored.
                AppUtils.clearUserPrefs();
                PaymentDatabaseHelper mDbHelper = new PaymentDatabaseHelper(mActivity, 2);
                SQLiteDatabase db = mDbHelper.getWritableDatabase();
                db.execSQL("DELETE FROM notification");
                db.close();
                Intent intent = new Intent(mActivity, SplashActivity.class);
                // NEW_TASK combined with CLEAR_TASK finishes every activity in the old task, so
                // pressing back cannot return to an earlier screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mActivity.startActivity(intent);
                break;
            }
            case 1: { // change city
                // Only the six location keys are removed, and login and all other preferences
                // stay.
                AppPreferences.remove("PREF_USER_SELECTED_STATE_ID");
                AppPreferences.remove("PREF_USER_SELECTED_STATE");
                AppPreferences.remove("PREF_USER_SELECTED_CITY_ID");
                AppPreferences.remove("PREF_USER_SELECTED_CITY");
                AppPreferences.remove("PREF_USER_CURRENT_LATITUDE");
                AppPreferences.remove("PREF_USER_CURRENT_LONGITUDE");
                Intent intent = new Intent(mActivity, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mActivity.startActivity(intent);
                break;
            }
            default: { // exit app
                mActivity.finishAffinity();
                break;
            }
        }
    }
}
