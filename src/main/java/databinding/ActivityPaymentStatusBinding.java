/*
 * Holds the payment status screen's views: a progress bar, title, message, timer text and an
 * actions block with view-orders and done texts. bind looks up each one by id under the
 * LinearLayout root and throws on the first one it cannot find, naming it. getRoot returns that
 * root.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import store.pocketmall.user.R;

/**
 * View binding of activity_payment_status.
 */
public final class ActivityPaymentStatusBinding implements ViewBinding {
    public final LinearLayout root;
    public final ProgressBar progressBar;
    public final TextView tvTitle;
    public final TextView tvMessage;
    /**
     * A TextView, so the timer is only text the screen writes; this binding keeps no timing state.
     */
    public final TextView timerView;
    /**
     * Not cast in bind, so any view type under this id binds.
     */
    public final View layoutActions;
    public final TextView tvViewOrders;
    public final TextView tvDone;

    public ActivityPaymentStatusBinding(LinearLayout root, ProgressBar progressBar, TextView tvTitle,
                                        TextView tvMessage, TextView timerView, View layoutActions,
                                        TextView tvViewOrders, TextView tvDone) {
        this.root = root;
        this.progressBar = progressBar;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
        this.timerView = timerView;
        this.layoutActions = layoutActions;
        this.tvViewOrders = tvViewOrders;
        this.tvDone = tvDone;
    }

    /**
     * Binds the views of activity_payment_status under root; a missing one throws, naming its id.
     */
    public static ActivityPaymentStatusBinding bind(View root) {
        // Arguments follow the constructor's order; tvTitle, tvMessage and timerView are adjacent
        // TextViews, so swapping two of them compiles but mislabels them.
        return new ActivityPaymentStatusBinding((LinearLayout) root,
                (ProgressBar) find(root, R.id.progressBar),
                (TextView) find(root, R.id.tvTitle),
                (TextView) find(root, R.id.tvMessage),
                (TextView) find(root, R.id.timerView),
                find(root, R.id.layoutActions),
                (TextView) find(root, R.id.tvViewOrders),
                (TextView) find(root, R.id.tvDone));
    }

    /**
     * Returns the view or throws naming its resource, so no field is null once bind returns.
     */
    static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
