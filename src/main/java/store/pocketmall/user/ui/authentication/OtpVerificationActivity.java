/*
 * The activity registers on the EventBus in onCreate and unregisters in onDestroy, and in between
 * it waits for NotifyEvent mode 6 to close itself. countDownTimer works as the resend lock:
 * requestOtp returns at once while it is non-null. Nothing in this class sets it back to null, so
 * a second request depends on the timer's own code clearing it. verifyOtp sends the trimmed code
 * with the stored mobile number.
 */
package store.pocketmall.user.ui.authentication;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import api.ApiClient;
import app.callbacks.ActivityCountDownTimer;
import app.callbacks.OtpRequestCallback;

import store.pocketmall.user.R;
import store.pocketmall.user.models.events.NotifyEvent;

import ui.base.BaseActivity;
import ui.binding.ToolbarBinding;

/**
 * Logs the user in with the code sent to EXTRA_MOBILE. The code is requested on open and can be
 * requested again once the countdown has run out. A successful login (OtpRequestCallback kind 1,
 * which posts NotifyEvent 6) closes the screen.
 */
public final class OtpVerificationActivity extends BaseActivity {
    /**
     * How long the user waits before a new code can be requested, in ms.
     */
    public static final long RESEND_DELAY = 30000L;

    public Binding binding;
    /**
     * Pads a value to two digits, so 5 shows as 05.
     */
    public final NumberFormat secondsFormat = new DecimalFormat("00");
    public CountDownTimer countDownTimer;
    /**
     * Read once from the intent; every code request and the login use this value.
     */
    public String mobile;

    public static final class Binding {
        public final TextView tvMobile, tvTimer, tvResend, tvVerify;
        public final TextInputEditText etOtp;

        Binding(OtpVerificationActivity activity) {
            tvMobile = activity.findViewById(R.id.tvMobile);
            tvTimer = activity.findViewById(R.id.tvTimer);
            tvResend = activity.findViewById(R.id.tvResend);
            tvVerify = activity.findViewById(R.id.tvVerify);
            etOtp = activity.findViewById(R.id.etOtp);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);
        binding = new Binding(this);
        ToolbarBinding toolbar = ToolbarBinding.bind(findViewById(R.id.toolbar));
        ((TextView) toolbar.titleView).setText(R.string.title_verify_mobile);
        ((View) toolbar.backIcon).setOnClickListener(v -> finish());
        mobile = getIntent().getStringExtra("EXTRA_MOBILE");
        binding.tvMobile.setText(getString(R.string.msg_otp_sent_to, mobile));
        binding.tvResend.setOnClickListener(v -> requestOtp());
        binding.tvVerify.setOnClickListener(v -> verifyOtp());
        // Paired with the unregister in onDestroy. EventBus throws if the same object is
        // registered twice.
        EventBus.getDefault().register(this);
        requestOtp();
    }

    /**
     * Sends a new code (OtpRequestCallback kind 0) and starts the countdown, during which the
     * resend button is off.
     */
    public void requestOtp() {
        // While a countdown object exists, resend taps and repeat calls send nothing.
        if (countDownTimer != null) return;
        ApiClient.getService().requestOtp(mobile).enqueue(new OtpRequestCallback(this, 0));
        // Resend is disabled and greyed at once, before the server answers.
        binding.tvResend.setClickable(false);
        binding.tvResend.setTextColor(ContextCompat.getColor(this, R.color.grey));
        // 30000 ms gives a 30-second wait. start() returns the timer, so the field holds the
        // running one.
        countDownTimer = new ActivityCountDownTimer(this, RESEND_DELAY, ActivityCountDownTimer.KIND_OTP).start();
    }

    private void verifyOtp() {
        Editable otp = binding.etOtp.getText();
        // A null or blank entry sets an error on the field and sends nothing. The length is not
        // checked, so any non-blank code is sent.
        if (otp == null || otp.toString().trim().isEmpty()) {
            binding.etOtp.setError(getString(R.string.otp_error_enter));
            return;
        }
        showProgressDialog();
        // The code is trimmed again here, so " 123456 " is sent as 123456.
        ApiClient.getService().login(mobile, otp.toString().trim()).enqueue(new OtpRequestCallback(this, 1));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyEvent event) {
        // Only mode 6 closes the screen; every other mode is ignored.
        if (event.getEventMode() == 6) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cancelling stops further ticks from reaching a finished activity.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }
}
