/*
 * Runs one of many unrelated deferred actions, chosen by taskType, on a target and argument that
 * each case casts to its own types. Whoever creates it must pair taskType with matching objects,
 * or a ClassCastException follows. The actions store analytics rows in SQLite, react to QR and
 * payment results in the native checkout screen, fill the UPI app grid, finish a scheduled job,
 * and complete dependency-injection providers. Task types 17, 19 and any without a case add the
 * argument provider to a deferred set. The only state is the three final fields and the objects
 * they point to.
 */
package app.checkout;

import android.animation.Animator;
import android.app.Dialog;
import android.app.job.JobParameters;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.gridlayout.widget.GridLayout;

import com.cashfree.pg.core.api.persistence.CFPersistence;
import com.cashfree.pg.core.api.state.TxnState;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.api.utils.CFUPIApp;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import components.DeferredSet;
import components.LateBoundProvider;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import store.pocketmall.user.R;

import app.checkout.ui.PaymentVerificationDialog;
import app.checkout.ui.QrPaymentDialog;
import app.checkout.ui.RevealAnimatorListener;

import app.checkout.ui.AppClickListener;
import app.checkout.ui.CardPaymentModeView;
import app.checkout.ui.PayLaterView;
import app.checkout.ui.PaymentClickHandler;
import app.checkout.ui.UpiView;

import app.payment.storage.PaymentDatabaseHelper;
import app.payment.storage.PaymentEvent;
import app.payment.storage.UserEvent;

import codes.ErrorCodes;

import events.CheckoutEvent;
import org.greenrobot.eventbus.EventBus;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run. Values with no case of their own take the default branch, and the
     * types of target and argument depend on this value.
     */
    public final int taskType;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int taskType, Object target, Object argument) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    // Queues the provider itself until the set is resolved, afterwards adds its value
    private void addToPendingSet() {
        DeferredSet deferredSet = (DeferredSet) target;
        Provider provider = (Provider) this.argument;
        Object obj = provider;
        // The branch choice and the add happen under deferredSet's monitor. Code that resolves the
        // set while holding the same lock therefore cannot slip in between the null check and the
        // add.
        synchronized (deferredSet) {
            Set set;
            if (deferredSet.resolved == null) {
                set = deferredSet.pending;
            } else {
                set = deferredSet.resolved;
                // provider.get() runs while the lock is held, so a slow provider delays every
                // other thread that locks this set.
                obj = provider.get();
            }
            set.add(obj);
        }
    }

    /**
     * Each case returns on its own. The inner switch of case 16 also returns on every branch, so
     * no case falls through into the next.
     */
    @Override
    public final void run() {
        switch (this.taskType) {
            // Delivers the loaded typeface to the font callback on whichever thread runs this
            // task.
            case 1:
                ((ResourcesCompat.FontCallback) this.target).onFontRetrieved((Typeface) this.argument);
                return;
            // Writes one USER_EVENT row from the event's fields; the timestamp is boxed to Long
            // for ContentValues. insert returns -1 on failure instead of throwing, and that result
            // is not read here.
            case 7:
                PairCallback userEventStore = (PairCallback) this.target;
                UserEvent userEvent = (UserEvent) this.argument;
                SQLiteDatabase writableDatabase = ((PaymentDatabaseHelper) userEventStore.first).getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("_id", userEvent.id);
                contentValues.put("name", userEvent.name);
                contentValues.put("network_type", userEvent.networkType);
                contentValues.put("free_ram", userEvent.freeRam);
                contentValues.put("extra_params", userEvent.extraParams);
                contentValues.put("timestamp", Long.valueOf(userEvent.timestamp));
                writableDatabase.insert("USER_EVENT", null, contentValues);
                return;
            // Inserts a PAYMENT_EVENT row only if no row already has this token as _id.
            // Dispatching the same event again is therefore a no-op.
            case 8:
                PairCallback paymentEventStore = (PairCallback) this.target;
                PaymentEvent paymentEvent = (PaymentEvent) this.argument;
                SQLiteDatabase writableDatabase2 = ((PaymentDatabaseHelper) paymentEventStore.first).getWritableDatabase();
                String token = paymentEvent.token;
                // The token is passed as a bound argument for the ? placeholder, not spliced into
                // the SQL text.
                Cursor query = writableDatabase2.query("PAYMENT_EVENT", new String[]{"_id"}, "_id = ?", new String[]{token}, null, null, null);
                boolean exists = query.getCount() > 0;
                // The cursor is closed before inserting, because only its count was needed.
                query.close();
                if (!exists) {
                    ContentValues contentValues2 = new ContentValues();
                    contentValues2.put("_id", paymentEvent.token);
                    contentValues2.put("environment", paymentEvent.environment);
                    contentValues2.put("sdk_version", paymentEvent.sdkVersion);
                    contentValues2.put("release_version", paymentEvent.release);
                    contentValues2.put("source", paymentEvent.source);
                    contentValues2.put("request_id", paymentEvent.requestId);
                    contentValues2.put("contexts", paymentEvent.contexts);
                    contentValues2.put("timestamp", Long.valueOf(paymentEvent.timestamp));
                    writableDatabase2.insert("PAYMENT_EVENT", null, contentValues2);
                    return;
                }
                return;
            // Publishes a CheckoutEvent of kind 2, carrying the order id and the error, on the
            // default EventBus. What follows depends on the registered subscribers.
            case 14:
                String orderId = (String) this.target;
                CFErrorResponse cFErrorResponse = (CFErrorResponse) this.argument;
                EventBus.getDefault().post(new CheckoutEvent(2, orderId, cFErrorResponse));
                return;
            // Shows the fetched QR data in a new QrPaymentDialog bound to the checkout activity,
            // which also acts as the dialog's listener.
            case 15:
                QrFetchListener qrFetchListener = (QrFetchListener) this.target;
                String qrData = (String) this.argument;
                CashfreeNativeCheckoutActivity cashfreeNativeCheckoutActivity = qrFetchListener.activity;
                // getClass() here only forces a NullPointerException if the activity reference is
                // null.
                cashfreeNativeCheckoutActivity.getClass();
                // On the UI thread the VisibilityUpdater runs at once. Off it, the updater is
                // queued and may run after the dialog code below.
                cashfreeNativeCheckoutActivity.runOnUiThread(new VisibilityUpdater(cashfreeNativeCheckoutActivity, 0));
                // Any dialog still showing is dismissed before qrDialog is replaced, so it is not left
                // on screen with nothing referring to it.
                Dialog dialog = cashfreeNativeCheckoutActivity.qrDialog;
                if (dialog != null && dialog.isShowing()) {
                    cashfreeNativeCheckoutActivity.qrDialog.dismiss();
                }
                cashfreeNativeCheckoutActivity.qrDialog = new QrPaymentDialog(cashfreeNativeCheckoutActivity, qrData, cashfreeNativeCheckoutActivity.theme, cashfreeNativeCheckoutActivity);
                cashfreeNativeCheckoutActivity.qrDialog.show();
                return;
            // Maps the error response's code either to a message on one input field or to ending
            // checkout.
            case 16:
                QrFetchListener qrFetchListener2 = (QrFetchListener) this.target;
                CFErrorResponse cFErrorResponse2 = (CFErrorResponse) this.argument;
                CashfreeNativeCheckoutActivity cashfreeNativeCheckoutActivity2 = qrFetchListener2.activity;
                cashfreeNativeCheckoutActivity2.getClass();
                cashfreeNativeCheckoutActivity2.runOnUiThread(new VisibilityUpdater(cashfreeNativeCheckoutActivity2, 0));
                String code = cFErrorResponse2.getCode();
                // Stays 6 when ErrorCodes.parse throws. Because 6 has no case of its own, an
                // unparsable code ends in endWithoutPayment.
                int errorCode = 6;
                try {
                    errorCode = ErrorCodes.parse(code);
                } catch (Exception unused) {
                }
                // Mapped values 0, 1 and 3 mark a specific input field, but only if that view
                // exists; otherwise nothing is shown. Value 4 is ignored, and 2 and anything else
                // go to endWithoutPayment.
                switch (errorCode) {
                    case 0:
                        UpiView upiPaymentView = cashfreeNativeCheckoutActivity2.upiView;
                        if (upiPaymentView != null) {
                            TextInputLayout textInputLayout = upiPaymentView.vpaLayout;
                            textInputLayout.setError("Please enter a valid upi id.");
                            textInputLayout.setErrorEnabled(true);
                            return;
                        }
                        return;
                    case 1:
                        PayLaterView payLaterView = cashfreeNativeCheckoutActivity2.payLaterView;
                        if (payLaterView != null) {
                            TextInputLayout textInputLayout2 = payLaterView.phoneLayout;
                            textInputLayout2.setError("Phone number given not eligible for payment method");
                            textInputLayout2.setErrorEnabled(true);
                            return;
                        }
                        return;
                    case 2:
                    default:
                        cashfreeNativeCheckoutActivity2.endWithoutPayment(cFErrorResponse2);
                        return;
                    case 3:
                        CardPaymentModeView cardPaymentModeView = cashfreeNativeCheckoutActivity2.cardView;
                        if (cardPaymentModeView != null) {
                            TextInputLayout textInputLayout3 = cardPaymentModeView.holderLayout;
                            textInputLayout3.setError("Enter valid card holder's name.");
                            textInputLayout3.setErrorEnabled(true);
                            return;
                        }
                        return;
                    case 4:
                        return;
                }
            // Reached only for taskType 17, 19 or a value with no case. The returns above keep
            // case 16 from falling into it.
            case 17:
            case 19:
            default:
                addToPendingSet();
                return;
            // Marks the stored transaction status as SUCCESS, then ends checkout with the
            // session's order id and closes the verification dialog. The dialog's listener must be
            // the checkout activity, or the cast throws.
            case 18:
                RevealAnimatorListener revealListener = (RevealAnimatorListener) this.target;
                CFDropCheckoutPayment cFDropCheckoutPayment = (CFDropCheckoutPayment) this.argument;
                revealListener.getClass();
                CFPersistence.getInstance().setStatus(TxnState.SUCCESS);
                PaymentVerificationDialog paymentVerificationDialog = (PaymentVerificationDialog) revealListener.dialog;
                ((CashfreeNativeCheckoutActivity) paymentVerificationDialog.listener).endWithPayment(cFDropCheckoutPayment.getCfSession().getOrderId());
                paymentVerificationDialog.dismiss();
                return;
            // Same sequence as case 18, but for the QR dialog. The two cases differ only in which
            // dialog type the listener's dialog field is cast to.
            case 20:
                RevealAnimatorListener revealListener2 = (RevealAnimatorListener) this.target;
                CFDropCheckoutPayment cFDropCheckoutPayment2 = (CFDropCheckoutPayment) this.argument;
                revealListener2.getClass();
                CFPersistence.getInstance().setStatus(TxnState.SUCCESS);
                QrPaymentDialog qrPaymentDialog = (QrPaymentDialog) revealListener2.dialog;
                ((CashfreeNativeCheckoutActivity) qrPaymentDialog.listener).endWithPayment(cFDropCheckoutPayment2.getCfSession().getOrderId());
                qrPaymentDialog.dismiss();
                return;
            // Plays a 500 ms circular reveal of the success view, growing from radius 0 to the
            // view's larger side. RevealAnimatorListener kind 1, holding the dialog and the
            // payment, receives the animation's callbacks. If the dialog is no longer showing,
            // nothing happens.
            case 21:
                PairCallback qrStatusCallback = (PairCallback) this.target;
                CFDropCheckoutPayment cFDropCheckoutPayment3 = (CFDropCheckoutPayment) this.argument;
                QrPaymentDialog qrPaymentDialog2 = (QrPaymentDialog) qrStatusCallback.second;
                if (qrPaymentDialog2.isShowing()) {
                    int left = qrPaymentDialog2.successView.getLeft();
                    int right = qrPaymentDialog2.successView.getRight();
                    int top = qrPaymentDialog2.successView.getTop();
                    // Example: left 100, right 300, top 50 and bottom 250 give a centre of (200,
                    // 150), and a 200 by 200 view gives an end radius of 200. The centre comes
                    // from getLeft and getTop, which are positions in the parent.
                    Animator createCircularReveal = ViewAnimationUtils.createCircularReveal(qrPaymentDialog2.successView, (right + left) / 2, (qrPaymentDialog2.successView.getBottom() + top) / 2, 0.0f, Math.max(qrPaymentDialog2.successView.getWidth(), qrPaymentDialog2.successView.getHeight()));
                    createCircularReveal.setDuration(500L);
                    createCircularReveal.addListener(new RevealAnimatorListener(1, qrPaymentDialog2, cFDropCheckoutPayment3));
                    // The view must be visible for the reveal to be drawn.
                    qrPaymentDialog2.successView.setVisibility(View.VISIBLE);
                    createCircularReveal.start();
                    return;
                }
                return;
            // Rebuilds the UPI app choices. appCards is cleared, then each of at most the first
            // six apps gets an inflated card tagged with its app id, wired to AppClickListener and
            // added to appGrid. With 9 apps, six cards are added and the more button is shown with
            // a handler holding all 9. With 4 apps, four cards are added and the button is hidden.
            case 22:
                UpiView upiView = (UpiView) this.target;
                ArrayList arrayList = (ArrayList) this.argument;
                ArrayList arrayList2 = upiView.appCards;
                arrayList2.clear();
                // Math.min keeps subList in range when fewer than six apps are given; an empty
                // list adds no cards.
                Iterator it = arrayList.subList(0, Math.min(arrayList.size(), 6)).iterator();
                while (it.hasNext()) {
                    CFUPIApp cFUPIApp = (CFUPIApp) it.next();
                    ViewGroup viewGroup = (ViewGroup) upiView.appsParent;
                    // attachToRoot is false, so the parent only supplies layout params; the view
                    // is added explicitly further down.
                    View inflate = upiView.inflater.inflate(R.layout.cf_item_upi_option, viewGroup, false);
                    MaterialCardView materialCardView = (MaterialCardView) inflate.findViewById(R.id.cv_app);
                    materialCardView.setTag(cFUPIApp.getAppId());
                    materialCardView.setOnClickListener(new AppClickListener(upiView, materialCardView, cFUPIApp));
                    ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_cf_upi_app);
                    // Malformed Base64 makes decode throw.
                    byte[] decode = Base64.decode(cFUPIApp.getBase64Icon(), Base64.NO_WRAP);
                    Bitmap decodeByteArray = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                    // An undecodable icon returns null: the card is still added, but without an
                    // image.
                    if (decodeByteArray != null) {
                        imageView.setImageBitmap(decodeByteArray);
                    }
                    ((TextView) inflate.findViewById(R.id.tv_name)).setText(cFUPIApp.getDisplayName());
                    arrayList2.add(materialCardView);
                    GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    // Layout margins are in pixels, so this is 8 px regardless of screen density.
                    layoutParams.topMargin = 8;
                    layoutParams.setGravity(Gravity.CENTER);
                    // UNDEFINED auto-places the column; weight 1 shares the row width evenly.
                    layoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1.0f);
                    inflate.setLayoutParams(layoutParams);
                    upiView.appGrid.addView(inflate);
                }
                // The listener is set only when there are more than six apps. Otherwise any
                // earlier listener stays, though the button is then hidden.
                if (arrayList.size() > 6) {
                    upiView.moreButton.setOnClickListener(new PaymentClickHandler(1, upiView, arrayList));
                }
                // The button appears only when apps were cut off.
                upiView.moreButton.setVisibility(arrayList.size() > 6 ? View.VISIBLE : View.GONE);
                return;
            // Tells the job scheduler that the work for these parameters is done; false asks for
            // the job not to be rescheduled.
            case 23:
                ((JobInfoSchedulerService) this.target).jobFinished((JobParameters) this.argument, false);
                return;
            // Binds the real provider into the LateBoundProvider once. A later call finds delegate
            // no longer EMPTY and throws IllegalStateException.
            case 24:
                LateBoundProvider lateProvider = (LateBoundProvider) this.target;
                Provider valueProvider = (Provider) this.argument;
                if (lateProvider.delegate != LateBoundProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                Deferred.DeferredHandler handler;
                synchronized (lateProvider) {
                    // handler is read and cleared in the same locked step that sets delegate, so
                    // only one call ever obtains it.
                    handler = lateProvider.handler;
                    lateProvider.handler = null;
                    lateProvider.delegate = valueProvider;
                }
                // The handler runs after the lock is released, so the code it calls does not run
                // while holding lateProvider's monitor.
                handler.handle(valueProvider);
                return;
        }
    }
}
