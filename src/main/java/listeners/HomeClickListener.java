/*
 * Opens DashboardActivity from the given activity with FLAG_ACTIVITY_CLEAR_TOP. If a dashboard
 * already runs in the task, the activities above it are finished and it comes to the top.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import store.pocketmall.user.ui.dashboard.DashboardActivity;
import ui.base.BaseActivity;

/**
 * The home button of the navigation that BaseActivity.inflateHomeNavigation adds: back to the
 * dashboard.
 */
public final class HomeClickListener implements View.OnClickListener {
    private final BaseActivity baseActivity;
    private final Activity activity;

    public HomeClickListener(BaseActivity baseActivity, Activity activity) {
        this.baseActivity = baseActivity;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, DashboardActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
