/*
 * Wraps a DialogInterface click listener so that, whatever the action value, the wrapped listener
 * runs first when present and the dialog is then dismissed.
 */
package app.media;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {

    public final int action;
    public final DialogInterface.OnClickListener listener;

    public DialogButtonListener(int action, DialogInterface.OnClickListener listener) {
        this.action = action;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                // A null listener is allowed, and the dialog is still dismissed.
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
                dialog.dismiss();
                break;
            }
            default: {
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
                dialog.dismiss();
                break;
            }
        }
    }
}
