/*
 * Adds no behaviour to BottomSheetDialog, only a type of its own; both constructors pass straight
 * to the superclass, the second with a theme resource id.
 */
package dialogs;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A bottom sheet where the user picks options (delivery date and time, list filters) and applies
 * them with a button that dismisses it.
 */
public class SelectionDialog extends BottomSheetDialog {

    public SelectionDialog(Context context) {
        super(context);
    }

    public SelectionDialog(Context context, int theme) {
        super(context, theme);
    }
}
