/*
 * Holds every view of one cart line: product image and title, prices, discount and capacity, GST
 * and packing charge, and the quantity counter. It also holds a remove icon, the gift-wrap
 * checkbox, a cake text field, extra topping, a prescription block and an error message. It has no
 * bind or find, so the views arrive already found and are stored as given, nulls included. getRoot
 * returns rootView.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_cart_product, one line of the cart.
 */
public final class ItemCartProductBinding implements ViewBinding {
    /**
     * Named rootView, not root as in the screen bindings; getRoot returns this field.
     */
    public final LinearLayout rootView;
    public final CheckBox cbIsGiftWrap;
    public final EditText edtCakeMatter;
    /**
     * The quantity controls span flAddQuantity and flMinusQuantity, the ivAdd icon, the
     * llQuantityCounter container and tvQuantity. This class sets no listeners on any of them.
     */
    public final FrameLayout flAddQuantity;
    public final FrameLayout flMinusQuantity;
    public final AppCompatImageView ivAdd;
    public final AppCompatImageView ivProduct;
    public final AppCompatImageView ivRemove;
    /**
     * A separate LinearLayout from rootView; nothing here ties the two together, so the caller
     * decides which view each one is.
     */
    public final LinearLayout llCartProductLayout;
    public final LinearLayout llGiftWrap;
    public final LinearLayout llPrescription;
    /**
     * Typed LinearLayoutCompat rather than LinearLayout, so the caller must pass that exact type.
     */
    public final LinearLayoutCompat llQuantityCounter;
    /**
     * Most text fields are AppCompatTextView, but tvErrorMessage is a plain TextView; the views
     * handed in must match these declared types.
     */
    public final AppCompatTextView tvDiscount;
    public final TextView tvErrorMessage;
    public final AppCompatTextView tvExtraTopping;
    public final AppCompatTextView tvGST;
    public final AppCompatTextView tvNewPrice;
    public final AppCompatTextView tvOldPrice;
    public final AppCompatTextView tvPackingCharge;
    public final AppCompatTextView tvProductCapacityWithUnit;
    public final AppCompatTextView tvQuantity;
    public final AppCompatTextView tvTitleProduct;

    /**
     * Parameters follow the field order; long runs share the type AppCompatTextView, so swapping
     * two arguments compiles but mislabels them, for example tvNewPrice showing the old price.
     */
    public ItemCartProductBinding(LinearLayout rootView, CheckBox cbIsGiftWrap, EditText edtCakeMatter,
                                  FrameLayout flAddQuantity, FrameLayout flMinusQuantity,
                                  AppCompatImageView ivAdd, AppCompatImageView ivProduct,
                                  AppCompatImageView ivRemove, LinearLayout llCartProductLayout,
                                  LinearLayout llGiftWrap, LinearLayout llPrescription,
                                  LinearLayoutCompat llQuantityCounter, AppCompatTextView tvDiscount,
                                  TextView tvErrorMessage, AppCompatTextView tvExtraTopping,
                                  AppCompatTextView tvGST, AppCompatTextView tvNewPrice,
                                  AppCompatTextView tvOldPrice, AppCompatTextView tvPackingCharge,
                                  AppCompatTextView tvProductCapacityWithUnit, AppCompatTextView tvQuantity,
                                  AppCompatTextView tvTitleProduct) {
        this.rootView = rootView;
        this.cbIsGiftWrap = cbIsGiftWrap;
        this.edtCakeMatter = edtCakeMatter;
        this.flAddQuantity = flAddQuantity;
        this.flMinusQuantity = flMinusQuantity;
        this.ivAdd = ivAdd;
        this.ivProduct = ivProduct;
        this.ivRemove = ivRemove;
        this.llCartProductLayout = llCartProductLayout;
        this.llGiftWrap = llGiftWrap;
        this.llPrescription = llPrescription;
        this.llQuantityCounter = llQuantityCounter;
        this.tvDiscount = tvDiscount;
        this.tvErrorMessage = tvErrorMessage;
        this.tvExtraTopping = tvExtraTopping;
        this.tvGST = tvGST;
        this.tvNewPrice = tvNewPrice;
        this.tvOldPrice = tvOldPrice;
        this.tvPackingCharge = tvPackingCharge;
        this.tvProductCapacityWithUnit = tvProductCapacityWithUnit;
        this.tvQuantity = tvQuantity;
        this.tvTitleProduct = tvTitleProduct;
    }

    /**
     * Returns the line's LinearLayout, the view a list shows for this row.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
