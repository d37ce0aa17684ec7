/*
 * Shows a bottom sheet that cannot be cancelled while a payment described by PaymentInitiationData
 * waits for confirmation. onCreate binds the views, picks a logo by payment mode and tints the
 * widgets with theme colours. It then starts two five-minute timers together: a PaymentTimer on
 * this dialog's PaymentHelper that steps every five seconds with a PairCallback on this dialog,
 * and a CountdownTicker that updates every second from the cf_pv_timer text. RevealRunnable later
 * reveals the success and failure overlays, and the cancel button goes to a CheckoutClickListener.
 */
package app.checkout.ui;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Base64;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;
import com.cashfree.pg.ui.api.view.CFNetworkImageView;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;
import com.google.android.material.button.MaterialButton;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import store.pocketmall.user.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.checkout.PaymentInitiationData;
import payment.PaymentTimer;
import payment.PaymentHelper;
import payment.PaymentStatusCallback;
import app.checkout.PairCallback;

public final class PaymentVerificationDialog extends BottomSheetDialog {
    /**
     * Passed as the theme id, and 0 makes BottomSheetDialog resolve its theme from the context.
     */
    public static final int defaultStyle = 0;
    public MaterialButton cancelButton;
    public final PaymentInitiationData paymentData;
    public CFNetworkImageView logoView;
    public ProgressBar progressBar;
    public TextView timerText;
    public TextView messageText;
    public LinearLayoutCompat timerLayout;
    public final CFTheme theme;
    public final CheckoutListener listener;
    public CoordinatorLayout failureView;
    public final PaymentHelper paymentHelper;
    public CoordinatorLayout successView;
    /**
     * Both timers are created in onCreate, so they are null until the dialog has been created.
     */
    public PaymentTimer countdownTimer;
    public CountdownTicker countdownTicker;

    /**
     * The activity is both the dialog's context and, through the last argument, the
     * CheckoutListener.
     */
    public PaymentVerificationDialog(final CashfreeNativeCheckoutActivity activity, final PaymentInitiationData paymentInitiationData, final CFTheme theme, final CashfreeNativeCheckoutActivity listener) {
        super(activity, defaultStyle);
        this.paymentData = paymentInitiationData;
        this.theme = theme;
        this.listener = listener;
        // Each dialog gets its own single-thread executor, so its PaymentHelper work runs in order
        // on one background thread. PaymentStatusCallback receives the activity and kind 2.
        this.paymentHelper = new PaymentHelper(Executors.newSingleThreadExecutor(), new PaymentStatusCallback(activity, 2));
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.cf_dialog_item_pv);
        this.logoView = this.findViewById(R.id.iv_logo);
        this.cancelButton = this.findViewById(R.id.btn_cancel);
        this.progressBar = this.findViewById(R.id.pb_pv);
        this.timerText = this.findViewById(R.id.tv_time);
        this.messageText = this.findViewById(R.id.tv_message);
        this.timerLayout = this.findViewById(R.id.ll_timer);
        this.successView = this.findViewById(R.id.cf_crcl_success);
        this.failureView = this.findViewById(R.id.cf_crcl_failure);
        // Back presses and outside touches cannot close the sheet, so it closes through the cancel
        // button or a call to dismiss.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        // The shared listener class receives kind 0 here and kind 1 from QrPaymentDialog.
        this.setOnDismissListener(new CountdownDismissListener(this, 0));
        // A mode with no case here leaves the logo as the layout defines it.
        switch (this.paymentData.paymentMode) {
            case UPI_COLLECT: {
                this.logoView.setImageResource(R.drawable.cf_ic_upi);
                break;
            }
            // Base64.decode throws IllegalArgumentException if imageRawData is not valid Base64.
            case UPI_INTENT: {
                // If the bytes are not an image, decodeByteArray returns null and the logo shows
                // nothing.
                final byte[] decode = Base64.decode(this.paymentData.imageRawData, Base64.NO_WRAP);
                final Bitmap decodeByteArray = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                this.logoView.setImageBitmap(decodeByteArray);
                break;
            }
            case WALLET: {
                // The mode's drawable resource is given to loadUrl as the fallback image for
                // imageURL.
                this.logoView.loadUrl(this.paymentData.imageURL, R.drawable.cf_ic_wallet);
                break;
            }
            case PAY_LATER: {
                this.logoView.loadUrl(this.paymentData.imageURL, R.drawable.cf_ic_pay_later);
                break;
            }
            case NET_BANKING: {
                this.logoView.loadUrl(this.paymentData.imageURL, R.drawable.cf_ic_bank_placeholder);
                break;
            }
            case CARD: {
                this.logoView.setImageResource(R.drawable.cf_ic_card);
                break;
            }
        }
        // parseColor throws IllegalArgumentException if a theme colour string cannot be parsed.
        final int color = Color.parseColor(this.theme.getNavigationBarBackgroundColor());
        final int secondaryColor = Color.GRAY;
        final int textColor = Color.parseColor(this.theme.getPrimaryTextColor());
        final int[] colors = {color, secondaryColor};
        // Enabled views take the navigation bar colour.
        final int[][] states = {{android.R.attr.state_enabled}};
        final ColorStateList colorList = new ColorStateList(states, colors);
        ViewCompat.setBackgroundTintList(this.timerLayout, colorList);
        // The decoded UPI app icon keeps its own colours, while every other logo is tinted with
        // the theme colour.
        if (this.paymentData.paymentMode != PaymentMode.UPI_INTENT) {
            this.logoView.setSupportImageTintList(colorList);
        }
        // MULTIPLY blends the theme colour into the spinner's indeterminate drawable.
        this.progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        this.timerText.setTextColor(colorList);
        this.messageText.setTextColor(textColor);
        // CheckoutClickListener receives kind 1 here and kind 2 from QrPaymentDialog.
        this.cancelButton.setOnClickListener(new CheckoutClickListener(1, this));
        final String timerFormat = this.getContext().getString(R.string.cf_pv_timer);
        // getPayment is called on the class, so the payment does not come from this helper
        // instance; the getClass call only dereferences paymentHelper.
        paymentHelper.getClass();
        final CFDropCheckoutPayment payment = PaymentHelper.getPayment();
        final PairCallback verificationCallback = new PairCallback(this, payment, 12);
        // Five minutes is 300000 ms and five seconds is 5000 ms, which gives up to 60 steps. The
        // timer gets the helper, the payment and the PairCallback that pairs this dialog with that
        // payment.
        this.countdownTimer = new PaymentTimer(paymentHelper, TimeUnit.MINUTES.toMillis(5L), TimeUnit.SECONDS.toMillis(5L), payment, verificationCallback);
        // 300000 ms in 1000 ms steps gives the on-screen countdown 300 ticks over the same window
        // as the PaymentTimer.
        this.countdownTicker = new CountdownTicker(this, TimeUnit.MINUTES.toMillis(5L), TimeUnit.SECONDS.toMillis(1L), timerFormat, 0);
        // Both timers start last, after every view they might touch has been bound.
        this.countdownTimer.start();
        this.countdownTicker.start();
    }
}
