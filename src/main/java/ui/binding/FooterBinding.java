/*
 * Holds a footer's root layout and message text, with a kind number supplied by the caller;
 * getRoot returns the root whatever the kind.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class FooterBinding implements ViewBinding {
    /**
     * The kind is stored but not read here.
     */
    public final int kind;
    public final LinearLayoutCompat rootLayout;
    public final AppCompatTextView messageText;

    public FooterBinding(LinearLayoutCompat root, AppCompatTextView messageView, int kind) {
        this.kind = kind;
        this.rootLayout = root;
        this.messageText = messageView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
