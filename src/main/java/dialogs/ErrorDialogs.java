/*
 * Picks the message from the throwable's type: an IOException shows the no-internet text and
 * anything else the generic one.
 */
package dialogs;

import android.app.Activity;

import app.dispatch.DeferredAction;

import java.io.IOException;

import app.checkout.ui.PaymentClickHandler;
import app.media.AppUtils;

import store.pocketmall.user.R;

/**
 * A failed first load that the user can retry: the error in a dialog whose only button runs the
 * retry action (PaymentClickHandler's retry branch) and closes the dialog.
 */
public final class ErrorDialogs {

    /**
     * Private so the class is used only through its static method.
     */
    private ErrorDialogs() {
    }

    public static void showError(Activity activity, Throwable throwable, DeferredAction retryAction) {
        // Subclasses of IOException, such as a socket timeout, also get the no-internet text.
        String message = activity.getString(throwable instanceof IOException ? R.string.error_no_internet : R.string.error_generic);
        AppUtils.showCustomDialog(activity, message, activity.getString(R.string.dialog_retry), "", false,
                new PaymentClickHandler(7, retryAction, null), null);
    }
}
