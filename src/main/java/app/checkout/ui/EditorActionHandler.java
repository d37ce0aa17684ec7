/*
 * Handles keyboard editor actions for three inputs, chosen by kind: a UPI id field, a search host,
 * and the product search screen. The target is cast to the type that kind expects, so a mismatched
 * pair throws ClassCastException on the first action. Each branch returns true only for the one
 * action it reacts to, so any other action falls through to the default editor handling.
 */
package app.checkout.ui;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;
import java.util.regex.Pattern;

import app.constants.UiHelpers;
import search.SearchHost;
import store.pocketmall.user.R;
import store.pocketmall.user.ui.flow.product.SearchActivity;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;

    public EditorActionHandler(final int kind, final Object t) {
        this.kind = kind;
        this.target = t;
    }

    @Override
    public final boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        boolean handled = false;
        switch (kind) {
            case 0: {
                UpiView upiView = (UpiView) target;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String vpa = upiView.vpaInput.getText().toString();
                    // Pattern.matches needs the whole text to match: 2 to 64 word characters, dots
                    // or hyphens, then any number of slashes, one '@', then 2 to 64 word
                    // characters. For example "ab.c@xy" passes, while "a@xy" fails because the
                    // part before '@' has only one character.
                    if (!UiHelpers.isNullOrEmpty(vpa) && Pattern.matches("([\\w.-]{2,64}/*[@][\\w]{2,64})", vpa)) {
                        upiView.payClick.onClick(upiView.payButton);
                    } else {
                        TextInputLayout vpaLayout = upiView.vpaLayout;
                        vpaLayout.setError("Please enter a valid upi id.");
                        vpaLayout.setErrorEnabled(true);
                    }
                    // Returns true on every DONE press, valid or not, so the action is consumed
                    // here and the keyboard applies no DONE behavior of its own.
                    handled = true;
                }
                return handled;
            }
            case 1: {
                SearchHost searchHost = (SearchHost) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchHost.performSearch();
                    handled = true;
                }
                return handled;
            }
            default: {
                SearchActivity activity = (SearchActivity) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Editable text = ((TextInputEditText) activity.binding.etSearch).getText();
                    // Throws NullPointerException if the field has no Editable.
                    Objects.requireNonNull(text);
                    // The three-character minimum counts the untrimmed text, while the stored
                    // query below is trimmed.
                    if (text.toString().length() >= 3) {
                        // The old results are cleared and paging restarts at page 1 before the new
                        // query is loaded, so results from the previous query are not mixed in.
                        activity.searchItems.clear();
                        activity.currentPage = 1;
                        activity.adapter.setItems(activity.searchItems);
                        activity.query = ((TextInputEditText) activity.binding.etSearch).getText().toString().trim();
                        activity.showProgressDialog();
                        activity.loadResults(((TextInputEditText) activity.binding.etSearch).getText().toString().trim());
                    } else {
                        activity.showToast(activity.getString(R.string.min_char_required_for_search_message));
                    }
                    handled = true;
                }
                return handled;
            }
        }
    }
}
