/*
 * Tells the user that an update exists and sends them to the app's store listing. onCreate reads
 * the parcelable update response, puts its version name into the message when the response is
 * present, and the update button calls openStore.
 */
package store.pocketmall.user.ui.splash_screen;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.media.AppUtils;

import store.pocketmall.user.R;
import store.pocketmall.user.models.AppUpdateCheckResponse;

import ui.base.BaseActivity;

/**
 * Shown instead of the dashboard when a newer version of the app is out: the new version and a
 * button to the store page. The extra EXTRA_AVAILABLE_VERSION_CODE holds the whole update check
 * response.
 */
public final class AppUpdateActivity extends BaseActivity {
    public AppUpdateCheckResponse updateInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_update);
        updateInfo = getIntent().getParcelableExtra("EXTRA_AVAILABLE_VERSION_CODE");
        TextView tvMessage = findViewById(R.id.tvUpdateMessage);
        // Without the extra, the layout's default message text stays.
        if (updateInfo != null) {
            // String.valueOf turns a null version name into the text "null" instead of throwing.
            tvMessage.setText(getString(R.string.msg_app_update_available, String.valueOf(updateInfo.getVersionName())));
        }
        findViewById(R.id.tvUpdate).setOnClickListener(this::openStore);
    }

    /**
     * The listing address is built from this app's own package name, so it follows whatever
     * application id the build uses.
     */
    private void openStore(View view) {
        AppUtils.openUrl(this, "https://play.google.com/store/apps/details?id=" + getPackageName());
    }
}
