/*
 * Holds the views of one order product row in final fields. The constructor only assigns its
 * arguments, with no lookup or null check, and getRoot returns the CardView. Many parameters share
 * the AppCompatTextView type, so the order of the arguments at the call site is the only thing
 * that decides which view each price, note or charge field refers to.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * View binding of item_order_details, one product row of an order.
 */
public final class ItemOrderProductBinding implements ViewBinding {
    public final CardView root;
    public final AppCompatImageView ivExtrasInfo;
    public final AppCompatImageView ivProduct;
    public final LinearLayoutCompat llExtras;
    public final LinearLayoutCompat llGiftWrap;
    public final MaterialRatingBar ratingBarProduct;
    public final AppCompatTextView tvExtras;
    /**
     * tvExtrasTotalPrice and tvProductTitle are declared as plain TextView, while the other text
     * fields are AppCompatTextView; callers must pass views that match these declared types.
     */
    public final TextView tvExtrasTotalPrice;
    public final AppCompatTextView tvFinalPrice;
    public final AppCompatTextView tvGST;
    public final AppCompatTextView tvNewPriceWithQuantity;
    public final AppCompatTextView tvNote;
    public final AppCompatTextView tvOldPrice;
    public final AppCompatTextView tvPackingCharge;
    public final AppCompatTextView tvProductCustomizationValue;
    public final TextView tvProductTitle;
    public final AppCompatTextView tvRateProduct;

    /**
     * After root, the parameters follow the alphabetical order of the field names, the same order
     * as the declarations. A new view must be added at its sorted place in both lists and at every
     * call site. Because neighbours share a type, swapping tvOldPrice and tvPackingCharge at a
     * call site still compiles but puts each text in the other's view.
     */
    public ItemOrderProductBinding(CardView root, AppCompatImageView ivExtrasInfo,
                                   AppCompatImageView ivProduct, LinearLayoutCompat llExtras,
                                   LinearLayoutCompat llGiftWrap, MaterialRatingBar ratingBarProduct,
                                   AppCompatTextView tvExtras, TextView tvExtrasTotalPrice,
                                   AppCompatTextView tvFinalPrice, AppCompatTextView tvGST,
                                   AppCompatTextView tvNewPriceWithQuantity, AppCompatTextView tvNote,
                                   AppCompatTextView tvOldPrice, AppCompatTextView tvPackingCharge,
                                   AppCompatTextView tvProductCustomizationValue, TextView tvProductTitle,
                                   AppCompatTextView tvRateProduct) {
        this.root = root;
        this.ivExtrasInfo = ivExtrasInfo;
        this.ivProduct = ivProduct;
        this.llExtras = llExtras;
        this.llGiftWrap = llGiftWrap;
        this.ratingBarProduct = ratingBarProduct;
        this.tvExtras = tvExtras;
        this.tvExtrasTotalPrice = tvExtrasTotalPrice;
        this.tvFinalPrice = tvFinalPrice;
        this.tvGST = tvGST;
        this.tvNewPriceWithQuantity = tvNewPriceWithQuantity;
        this.tvNote = tvNote;
        this.tvOldPrice = tvOldPrice;
        this.tvPackingCharge = tvPackingCharge;
        this.tvProductCustomizationValue = tvProductCustomizationValue;
        this.tvProductTitle = tvProductTitle;
        this.tvRateProduct = tvRateProduct;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
