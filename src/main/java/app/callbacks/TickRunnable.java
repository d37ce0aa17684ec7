/*
 * Runs one countdown tick. timer.host must be the PaymentStatusActivity, whose timer view receives
 * the remaining time.
 */
package app.callbacks;

import java.util.Locale;

import store.pocketmall.user.ui.payment.PaymentStatusActivity;

/**
 * One tick of the payment-status countdown: shows the time left as mm:ss on the status screen.
 */
public final class TickRunnable implements Runnable {
    public final ActivityCountDownTimer timer;
    public final long millisUntilFinished;

    public TickRunnable(ActivityCountDownTimer timer, long millisUntilFinished) {
        this.timer = timer;
        this.millisUntilFinished = millisUntilFinished;
    }

    @Override
    public void run() {
        PaymentStatusActivity activity = (PaymentStatusActivity) timer.host;
        // Integer division drops the remainder: 125,900 ms gives 125 s, shown as 02:05. From 100
        // minutes up, the minutes field grows past two digits.
        long seconds = millisUntilFinished / 1000;
        activity.binding.timerView.setText(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
    }
}
