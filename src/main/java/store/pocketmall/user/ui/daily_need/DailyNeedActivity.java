/*
 * Shows the fixed daily-need layout and wires only its back arrow, which finishes the activity and
 * returns to the screen that opened it.
 */
package store.pocketmall.user.ui.daily_need;

import android.os.Bundle;

import ui.base.BaseActivity;

import store.pocketmall.user.R;

/**
 * The daily-need screen opened from the home card; it has no extras and loads nothing.
 */
public class DailyNeedActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_need);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
    }
}
