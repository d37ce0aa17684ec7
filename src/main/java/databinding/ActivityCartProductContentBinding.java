/*
 * Holds typed references to the cart content views: scroll area, prescription parts, product list,
 * order button, error and warning bars, urgent delivery option, price lines, delivery charges,
 * savings, address and delivery schedule. bind looks up 36 views below the root with find, casts
 * each to its field's type and passes them, with the root, in one fixed order to a constructor
 * that only stores them. The fields are final, so a new root needs a new binding.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import store.pocketmall.user.R;

/**
 * View binding of activity_cart_product_content, the cart's lines, totals, address, schedule and order button.
 */
public final class ActivityCartProductContentBinding implements ViewBinding {
    /**
     * The layout root; bind casts the passed view to LinearLayout, so it fails if the layout root
     * is another class.
     */
    public final LinearLayout root;
    /**
     * scrollView must be a ScrollView and stickyPrescriptionLayout a FrameLayout, or a subclass of
     * either, for the casts in bind to pass.
     */
    public final ScrollView scrollView;
    public final FrameLayout stickyPrescriptionLayout;
    public final RecyclerView rvCartProducts;
    /**
     * Typed as TextView, so any TextView subclass, Button included, fits this id.
     */
    public final TextView placeOrderButton;
    /**
     * Each bar pairs a plain View container with a TextView message; only the message needs a
     * specific class.
     */
    public final View errorLayout;
    public final TextView errorText;
    public final View warningLayout;
    public final TextView warningText;
    public final View deliveryChargeDivider;
    public final View urgentDeliveryLayout;
    public final TextView urgentDeliveryText;
    /**
     * A CheckBox, so the urgent option's checked state can be read and set through this field.
     */
    public final CheckBox urgentDeliveryCheck;
    public final View prescriptionLayout;
    /**
     * The price lines are plain TextViews; this binding sets no text, so the caller formats every
     * amount.
     */
    public final TextView itemCountText;
    public final TextView subtotalText;
    public final TextView discountText;
    public final TextView extrasText;
    public final TextView gstText;
    public final TextView packingChargeText;
    public final TextView deliveryChargeText;
    public final View deliveryChargeLayout;
    /**
     * A LinearLayout, so rows can be added to it through the ViewGroup methods.
     */
    public final LinearLayout deliveryChargesContainer;
    public final TextView totalText;
    public final TextView payableText;
    public final View savingsLayout;
    public final TextView savingsText;
    public final TextView addressText;
    /**
     * Both address views must exist in the layout, since bind throws if either is missing.
     */
    public final View addressLayout;
    public final View addressEmptyLayout;
    public final TextView addressTypeText;
    /**
     * Apart from the two message texts, the schedule parts are plain Views, so the layout may use
     * any view class for them.
     */
    public final View scheduleLayout;
    public final TextView scheduleErrorText;
    public final View scheduleDateLayout;
    public final View scheduleSelectLayout;
    public final View scheduleInfoLayout;
    public final TextView deliveryDateText;

    /**
     * Many parameters share a type, so a swapped argument still compiles but binds the wrong view;
     * keep this order identical to the argument order in bind.
     */
    public ActivityCartProductContentBinding(LinearLayout root, ScrollView scrollView,
                                             FrameLayout stickyPrescriptionLayout,
                                             RecyclerView rvCartProducts, TextView placeOrderButton,
                                             View errorLayout, TextView errorText, View warningLayout,
                                             TextView warningText, View deliveryChargeDivider,
                                             View urgentDeliveryLayout, TextView urgentDeliveryText,
                                             CheckBox urgentDeliveryCheck, View prescriptionLayout,
                                             TextView itemCountText, TextView subtotalText,
                                             TextView discountText, TextView extrasText, TextView gstText,
                                             TextView packingChargeText, TextView deliveryChargeText,
                                             View deliveryChargeLayout,
                                             LinearLayout deliveryChargesContainer, TextView totalText,
                                             TextView payableText, View savingsLayout, TextView savingsText,
                                             TextView addressText, View addressLayout,
                                             View addressEmptyLayout, TextView addressTypeText,
                                             View scheduleLayout, TextView scheduleErrorText,
                                             View scheduleDateLayout, View scheduleSelectLayout,
                                             View scheduleInfoLayout, TextView deliveryDateText) {
        this.root = root;
        this.scrollView = scrollView;
        this.stickyPrescriptionLayout = stickyPrescriptionLayout;
        this.rvCartProducts = rvCartProducts;
        this.placeOrderButton = placeOrderButton;
        this.errorLayout = errorLayout;
        this.errorText = errorText;
        this.warningLayout = warningLayout;
        this.warningText = warningText;
        this.deliveryChargeDivider = deliveryChargeDivider;
        this.urgentDeliveryLayout = urgentDeliveryLayout;
        this.urgentDeliveryText = urgentDeliveryText;
        this.urgentDeliveryCheck = urgentDeliveryCheck;
        this.prescriptionLayout = prescriptionLayout;
        this.itemCountText = itemCountText;
        this.subtotalText = subtotalText;
        this.discountText = discountText;
        this.extrasText = extrasText;
        this.gstText = gstText;
        this.packingChargeText = packingChargeText;
        this.deliveryChargeText = deliveryChargeText;
        this.deliveryChargeLayout = deliveryChargeLayout;
        this.deliveryChargesContainer = deliveryChargesContainer;
        this.totalText = totalText;
        this.payableText = payableText;
        this.savingsLayout = savingsLayout;
        this.savingsText = savingsText;
        this.addressText = addressText;
        this.addressLayout = addressLayout;
        this.addressEmptyLayout = addressEmptyLayout;
        this.addressTypeText = addressTypeText;
        this.scheduleLayout = scheduleLayout;
        this.scheduleErrorText = scheduleErrorText;
        this.scheduleDateLayout = scheduleDateLayout;
        this.scheduleSelectLayout = scheduleSelectLayout;
        this.scheduleInfoLayout = scheduleInfoLayout;
        this.deliveryDateText = deliveryDateText;
    }

    /**
     * Binds the views of activity_cart_product_content under root; a missing one throws, naming its id.
     */
    public static ActivityCartProductContentBinding bind(View root) {
        // Each find is followed by a cast to the constructor's parameter type, so a wrong view
        // class fails here with ClassCastException rather than later; plain View parameters accept
        // any class.
        return new ActivityCartProductContentBinding((LinearLayout) root,
                (ScrollView) find(root, R.id.scrollView),
                (FrameLayout) find(root, R.id.stickyPrescriptionLayout),
                (RecyclerView) find(root, R.id.rvCartProducts),
                (TextView) find(root, R.id.placeOrderButton),
                find(root, R.id.errorLayout),
                (TextView) find(root, R.id.errorText),
                find(root, R.id.warningLayout),
                (TextView) find(root, R.id.warningText),
                find(root, R.id.deliveryChargeDivider),
                find(root, R.id.urgentDeliveryLayout),
                (TextView) find(root, R.id.urgentDeliveryText),
                (CheckBox) find(root, R.id.urgentDeliveryCheck),
                find(root, R.id.prescriptionLayout),
                (TextView) find(root, R.id.itemCountText),
                (TextView) find(root, R.id.subtotalText),
                (TextView) find(root, R.id.discountText),
                (TextView) find(root, R.id.extrasText),
                (TextView) find(root, R.id.gstText),
                (TextView) find(root, R.id.packingChargeText),
                (TextView) find(root, R.id.deliveryChargeText),
                find(root, R.id.deliveryChargeLayout),
                (LinearLayout) find(root, R.id.deliveryChargesContainer),
                (TextView) find(root, R.id.totalText),
                (TextView) find(root, R.id.payableText),
                find(root, R.id.savingsLayout),
                (TextView) find(root, R.id.savingsText),
                (TextView) find(root, R.id.addressText),
                find(root, R.id.addressLayout),
                find(root, R.id.addressEmptyLayout),
                (TextView) find(root, R.id.addressTypeText),
                find(root, R.id.scheduleLayout),
                (TextView) find(root, R.id.scheduleErrorText),
                find(root, R.id.scheduleDateLayout),
                find(root, R.id.scheduleSelectLayout),
                find(root, R.id.scheduleInfoLayout),
                (TextView) find(root, R.id.deliveryDateText));
    }

    static View find(View root, int id) {
        // findChildViewById searches below root, and getResourceName supplies the full resource
        // name for the message. This is a package-private copy of the same lookup in
        // ActivityCartProductBinding.
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /**
     * Returns the root stored by the constructor, not a fresh lookup.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
