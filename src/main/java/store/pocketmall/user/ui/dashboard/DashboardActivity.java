/*
 * Switches tabs by replacing the fragment in flContainer with a new one on each tap, and opens the
 * cart of the chosen type from a bottom sheet. On creation it sends the build's app type and
 * version code to the update check, whose reply CallbackDispatcher kind 2 handles. On Android 13
 * and later it also asks for the notification permission. Both onCreate and onNewIntent pass their
 * intent to openNotifiedOrder, so a notification opens its order whether the dashboard is new or
 * already running.
 */
package store.pocketmall.user.ui.dashboard;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiClient;
import app.account.AccountFragment;
import app.checkout.ui.AppClickListener;
import app.dispatch.CallbackDispatcher;
import app.media.AppUtils;
import home.HomeFragment;

import store.pocketmall.user.R;
import store.pocketmall.user.ui.orders.OrderDetailsActivity;

import ui.base.BaseActivity;

/**
 * The main screen: the Home tab (HomeFragment) and the Account tab (AccountFragment), and a cart
 * button that asks which of the five carts to open. On start it checks for an app update. Opened
 * from an order notification (extras EXTRA_NOTIFICATION_TYPE, EXTRA_ORDER_DATA), it opens that
 * order.
 */
public final class DashboardActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The app_type and version code this build reports to the update check.
     */
    private static final int APP_TYPE = 1;
    /**
     * Sent as it stands; it is not read from the installed package.
     */
    private static final int VERSION_CODE = 26;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        findViewById(R.id.tvTabHome).setOnClickListener(this);
        findViewById(R.id.tvTabCart).setOnClickListener(this);
        findViewById(R.id.tvTabAccount).setOnClickListener(this);
        // Only on a fresh start; after recreation the fragment manager restores the shown tab, and
        // adding Home here would replace it.
        if (savedInstanceState == null) {
            showTab(new HomeFragment());
        }
        ApiClient.getService().checkForAppUpdate(APP_TYPE, VERSION_CODE).enqueue(new CallbackDispatcher(2, this));
        // POST_NOTIFICATIONS exists only from API 33, so older versions skip the request; the
        // screen carries on whether or not it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1002);
        }
        openNotifiedOrder(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls then see the notification intent rather than the launch intent.
        setIntent(intent);
        openNotifiedOrder(intent);
    }

    /**
     * An order notification carries the order as JSON in EXTRA_ORDER_DATA; its order opens on top
     * of the dashboard.
     */
    private void openNotifiedOrder(Intent intent) {
        String orderData = intent.getStringExtra("EXTRA_ORDER_DATA");
        // Intents without order data, such as a normal launch, open nothing.
        if (TextUtils.isEmpty(orderData)) return;
        try {
            // order_id must be an int; missing or malformed JSON is logged, and the dashboard
            // stays as it is.
            int orderId = new JSONObject(orderData).getInt("order_id");
            startActivity(OrderDetailsActivity.newIntent(orderId, this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showTab(Fragment fragment) {
        // replace drops the previous tab's fragment, so a tab's state is not kept between taps.
        getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, fragment).commit();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvTabHome) {
            showTab(new HomeFragment());
        } else if (id == R.id.tvTabAccount) {
            showTab(new AccountFragment());
        } else if (id == R.id.tvTabCart) {
            // The cart tab replaces no fragment, so the current tab stays under the sheet.
            showCartChooser();
        }
    }

    /**
     * One cart per order type 1 to 5; each radio button's id is its order type, which the confirm
     * button (AppClickListener kind 3) opens.
     */
    private void showCartChooser() {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTransparentTheme);
        dialog.setContentView(R.layout.dialog_cart_chooser);
        RadioGroup radioGroup = dialog.findViewById(R.id.rgCartType);
        // Example: type 3 gets id 3 and the name getCategoryName gives for 3; no button is checked
        // at first.
        for (int type = 1; type <= 5; type++) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setId(type);
            radioButton.setText(AppUtils.getCategoryName(type, this));
            radioGroup.addView(radioButton);
        }
        dialog.findViewById(R.id.tvOpenCart).setOnClickListener(new AppClickListener(this, radioGroup, dialog, 3));
        dialog.show();
    }
}
