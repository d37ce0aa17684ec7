/*
 * Forwards a click on a cart page button to the activity's handleActionClick. The stored action
 * picks a switch branch, and each branch, including the default, makes that same call.
 */
package store.pocketmall.user.ui.cart;

import android.view.View;

/**
 * @description : Click listener for button actions in the cart page
 */
public final class CartActionClickListener implements View.OnClickListener {

    /**
     * Any int is accepted; values other than 0 and 1 go to the default branch, which behaves the
     * same.
     */
    public final int action;
    public final CartProductActivity activity;

    public CartActionClickListener(CartProductActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                activity.handleActionClick();
                break;

            case 1:
                activity.handleActionClick();
                break;

            default:
                activity.handleActionClick();
                break;
        }
    }

}
