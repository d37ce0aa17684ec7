/*
 * Counts down once a second for one of two host screens, chosen by kind: the OTP verification
 * screen, whose timer label and resend control it updates, or the payment status screen. Each
 * callback casts the host to the activity type its kind expects, so a host that does not match the
 * kind throws a ClassCastException. When the countdown ends, the OTP branch turns on resend and
 * clears the activity's timer field. The payment branch hides the timer, drops pending status
 * checks and hands control back to the activity.
 */
package app.callbacks;

import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import ui.base.BaseActivity;

import store.pocketmall.user.R;
import store.pocketmall.user.ui.authentication.OtpVerificationActivity;
import store.pocketmall.user.ui.payment.PaymentStatusActivity;

public final class ActivityCountDownTimer extends CountDownTimer {
    public static final int KIND_OTP = 0;

    // KIND_OTP drives the OTP resend countdown, any other value the payment status countdown
    public final int kind;

    public final BaseActivity host;

    public ActivityCountDownTimer(@NonNull final BaseActivity host, final long duration, final int kind) {
        // The 1000 ms interval makes onTick fire about once a second with the time still left.
        super(duration, 1000);
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        switch (this.kind) {
            case KIND_OTP: {
                final OtpVerificationActivity activity = (OtpVerificationActivity) this.host;
                // Integer division floors the remaining time, e.g. 45,300 ms shows as 45 after the
                // fixed "00:" prefix.
                activity.binding.tvTimer.setText(String.format("00:%s", activity.secondsFormat.format(millisUntilFinished / 1000)));
                break;
            }

            default:
                ((PaymentStatusActivity) host).runOnUiThread(new TickRunnable(this, millisUntilFinished));
                break;
        }
    }

    @Override
    public void onFinish() {
        switch (this.kind) {
            case KIND_OTP: {
                final OtpVerificationActivity activity = (OtpVerificationActivity) this.host;
                // The views are only touched while the activity is neither finishing nor
                // destroyed, so a countdown ending after the screen closes changes nothing.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.binding.tvTimer.setText(activity.getResources().getString(R.string.haven_t_received_otp));
                    activity.binding.tvResend.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.red_btn));
                    activity.binding.tvResend.setClickable(true);
                    // The activity's timer field is cancelled and then set to null, so the
                    // activity stops holding a finished timer.
                    activity.countDownTimer.cancel();
                    activity.countDownTimer = null;
                }
                break;
            }

            default:
                final PaymentStatusActivity activity = (PaymentStatusActivity) this.host;
                activity.binding.timerView.setVisibility(View.GONE);
                // removeCallbacks drops any pending post of statusRunnable on the activity's
                // handler before onTimerFinished runs.
                activity.handler.removeCallbacks(activity.statusRunnable);
                activity.onTimerFinished();
                break;
        }
    }
}
