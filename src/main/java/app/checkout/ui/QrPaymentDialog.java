/*
 * Shows a QR code for payment in a plain dialog that cannot be cancelled and waits up to five
 * minutes for the result. onCreate decodes the Base64 QR text into the image and tints the timer,
 * spinner and texts with theme colours. It then wires the cancel button and starts a PaymentTimer
 * with five-second steps alongside a CountdownTicker with one-second steps. The flow matches
 * PaymentVerificationDialog but has no failure overlay, and its collaborators get kinds 1, 2 and 3
 * where that dialog passes 0, 1 and 2.
 */
package app.checkout.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.utils.CFQRUtil;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;
import com.google.android.material.button.MaterialButton;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import store.pocketmall.user.R;

import payment.PaymentTimer;
import payment.PaymentHelper;
import payment.PaymentStatusCallback;
import app.checkout.PairCallback;

public final class QrPaymentDialog extends AppCompatDialog {
    public static final int defaultStyle = 0;
    public MaterialButton cancelButton;
    public AppCompatImageView qrImage;
    public ProgressBar progressBar;
    public TextView timerText;
    public TextView messageText;
    public LinearLayoutCompat timerLayout;
    public final CFTheme theme;
    public final CheckoutListener listener;
    public final PaymentHelper paymentHelper;
    public CoordinatorLayout successView;
    public PaymentTimer countdownTimer;
    public CountdownTicker countdownTicker;
    /**
     * Base64 text of the QR image, fixed at construction and decoded in onCreate.
     */
    public final String qrData;

    public QrPaymentDialog(final CashfreeNativeCheckoutActivity activity, final String qrData, final CFTheme theme, final CashfreeNativeCheckoutActivity listener) {
        super(activity);
        this.qrData = qrData;
        this.theme = theme;
        this.listener = listener;
        // Its own single-thread executor keeps this dialog's helper work on one background thread,
        // and PaymentStatusCallback gets kind 3.
        this.paymentHelper = new PaymentHelper(Executors.newSingleThreadExecutor(), new PaymentStatusCallback(activity, 3));
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.cf_dialog_qr);
        this.qrImage = this.findViewById(R.id.iv_qr);
        this.cancelButton = this.findViewById(R.id.btn_cancel);
        this.progressBar = this.findViewById(R.id.pb_pv);
        this.timerText = this.findViewById(R.id.tv_time);
        this.messageText = this.findViewById(R.id.tv_message);
        this.timerLayout = this.findViewById(R.id.ll_timer);
        this.successView = this.findViewById(R.id.cf_crcl_success);
        // Back presses and outside touches cannot close the dialog while the payment is pending.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.setOnDismissListener(new CountdownDismissListener(this, 1));
        // The QR bitmap comes from CFQRUtil, and no tint is set on it, so it keeps its own
        // colours.
        this.qrImage.setImageBitmap(CFQRUtil.getBitmapFromBase64Icon(this.qrData));
        final int color = Color.parseColor(this.theme.getNavigationBarBackgroundColor());
        final int secondaryColor = Color.GRAY;
        final int textColor = Color.parseColor(this.theme.getPrimaryTextColor());
        final int[] colors = {color, secondaryColor};
        // Only the enabled state is listed, so enabled views take the theme colour.
        final int[][] states = {{android.R.attr.state_enabled}};
        final ColorStateList colorList = new ColorStateList(states, colors);
        ViewCompat.setBackgroundTintList(this.timerLayout, colorList);
        this.progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        this.timerText.setTextColor(colorList);
        this.messageText.setTextColor(textColor);
        this.cancelButton.setOnClickListener(new CheckoutClickListener(2, this));
        final String timerFormat = this.getContext().getString(R.string.cf_pv_timer);
        paymentHelper.getClass();
        // getPayment is called on the class, and the getClass call above only dereferences
        // paymentHelper.
        final CFDropCheckoutPayment payment = PaymentHelper.getPayment();
        final PairCallback statusCallback = new PairCallback(this, payment, 12);
        // This uses the same 300000 ms window and 5000 ms steps as the verification dialog, with a
        // PairCallback pairing this dialog and the payment.
        this.countdownTimer = new PaymentTimer(paymentHelper, TimeUnit.MINUTES.toMillis(5L), TimeUnit.SECONDS.toMillis(5L), payment, statusCallback);
        // The ticker gets kind 1 here and kind 0 in PaymentVerificationDialog, and 300 one-second
        // ticks fill the five minutes.
        this.countdownTicker = new CountdownTicker(this, TimeUnit.MINUTES.toMillis(5L), TimeUnit.SECONDS.toMillis(1L), timerFormat, 1);
        this.countdownTimer.start();
        this.countdownTicker.start();
    }
}
