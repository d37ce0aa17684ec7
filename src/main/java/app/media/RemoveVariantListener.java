/*
 * Click listener that only forwards the tap to the callback's onCancel; that callback handles the
 * dialog and the cart.
 */
package app.media;

import android.view.View;

import callbacks.ResultCallback;

/**
 * "Go to Cart" on the several-variants dialog: the caller opens the cart (onCancel).
 */
public final class RemoveVariantListener implements View.OnClickListener {
    private final ResultCallback resultCallback;
    private final int kind;

    public RemoveVariantListener(ResultCallback resultCallback, int kind) {
        this.resultCallback = resultCallback;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // With a null callback, the tap does nothing.
        if (resultCallback != null) {
            resultCallback.onCancel();
        }
    }
}
