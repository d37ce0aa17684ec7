/*
 * Spinner adapter over a raw list whose first entry is a hint. Position 0 is reported as disabled,
 * so the dropdown does not let it be picked, and the rows for both the closed spinner and the
 * dropdown come straight from ArrayAdapter. The kind value is stored and switched on, but every
 * kind follows the same path.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class HintArrayAdapter extends ArrayAdapter {
    public final int kind;

    /**
     * resource is the row layout passed to ArrayAdapter, and objects is the list shown, with its
     * hint at index 0.
     */
    public HintArrayAdapter(@NonNull final Context context, final int resource, @NonNull final ArrayList objects, final int kind) {
        super(context, resource, objects);
        this.kind = kind;
    }

    // the first entry is a hint and cannot be selected
    @Override
    public boolean isEnabled(int position) {
        // Every kind gives the same answer: false for position 0 and true for any other, so
        // positions 1 and 2 can be picked but 0 cannot.
        switch (this.kind) {
            case 0:
                return position != 0;

            default:
                return position != 0;
        }
    }

    @Override
    public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
        final View view;
        switch (this.kind) {
            case 0: {
                // ArrayAdapter builds each dropdown row, including the disabled hint row, so the
                // hint still appears in the list.
                view = super.getDropDownView(position, convertView, parent);
                break;
            }

            default:
                view = super.getDropDownView(position, convertView, parent);
        }
        return view;
    }

    @Override
    public View getView(final int position, final View convertView, @NonNull final ViewGroup parent) {
        final View view;
        switch (this.kind) {
            case 0: {
                view = super.getView(position, convertView, parent);
                break;
            }

            default:
                view = super.getView(position, convertView, parent);
        }
        return view;
    }
}
