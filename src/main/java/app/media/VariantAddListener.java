/*
 * Checks the product's variant list for a selection when Add is tapped. The first selected variant
 * triggers the cart add and closes the sheet; otherwise the error text is revealed.
 */
package app.media;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import store.pocketmall.user.ui.cart.CartHelper;
import callbacks.ResultCallback;
import store.pocketmall.user.models.ProductItem;
import store.pocketmall.user.models.ProductVariantItem;

/**
 * "Add" on the variant selection sheet: the selected variant goes into the cart; with none
 * selected the sheet stays open and says so.
 */
public final class VariantAddListener implements View.OnClickListener {
    private final ProductItem productItem;
    private final TextView tvErrorMessage;
    private final Context context;
    private final ResultCallback resultCallback;
    private final BottomSheetDialog dialog;

    public VariantAddListener(ProductItem productItem, TextView tvErrorMessage, Context context,
                              ResultCallback resultCallback, BottomSheetDialog dialog) {
        this.productItem = productItem;
        this.tvErrorMessage = tvErrorMessage;
        this.context = context;
        this.resultCallback = resultCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        for (ProductVariantItem variant : productItem.getProductVariants()) {
            if (variant.isSelected()) {
                // Passes the whole product rather than the matched variant. The return right after
                // means one add per tap, however many variants are selected.
                CartHelper.addVariantToCart(context, productItem, resultCallback);
                dialog.dismiss();
                return;
            }
        }
        // Reached when nothing is selected or the variant list is empty. Nothing in this listener
        // hides the message again.
        tvErrorMessage.setVisibility(View.VISIBLE);
    }
}
