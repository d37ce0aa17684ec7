/*
 * Holds the login dialog's views under a RelativeLayout root: the mobile number field, a cancel
 * icon, a scroll view, the log-in text and the terms-and-conditions text. There is no bind method,
 * so the creator passes in the views already found. The constructor stores them without checks.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of dialog_login. kind is kept for callers and does not change getRoot.
 */
public final class DialogLoginBinding implements ViewBinding {
    public final int kind;
    public final RelativeLayout root;
    public final TextInputEditText edtMobile;
    public final AppCompatImageView ivCancel;
    public final ScrollView scrollView;
    public final TextView tvLogIn;
    public final TextView tvTermsAndConditions;

    /**
     * kind comes last here but first among the fields; the constructor only copies each argument,
     * nulls included.
     */
    public DialogLoginBinding(RelativeLayout root, TextInputEditText edtMobile, AppCompatImageView ivCancel,
                              ScrollView scrollView, TextView tvLogIn, TextView tvTermsAndConditions, int kind) {
        this.kind = kind;
        this.root = root;
        this.edtMobile = edtMobile;
        this.ivCancel = ivCancel;
        this.scrollView = scrollView;
        this.tvLogIn = tvLogIn;
        this.tvTermsAndConditions = tvTermsAndConditions;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns root for every kind.
        return root;
    }
}
