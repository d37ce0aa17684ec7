/*
 * Holds every view of the order details screen in one object. That covers the header, product list
 * and status card, the optional sections, the charges and totals, the order actions and the two
 * rating blocks. bind looks up all 45 children by id under the root through find and casts the
 * typed ones. It passes them to the constructor in its parameter order, and the first missing id
 * aborts the whole bind. getRoot returns the LinearLayout root so the screen can show it.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import store.pocketmall.user.R;

/**
 * View binding of activity_order_details.
 */
public final class ActivityOrderDetailsBinding implements ViewBinding {
    /**
     * The view the layout was inflated into; bind casts its argument to LinearLayout, so a
     * different root type throws ClassCastException.
     */
    public final LinearLayout root;
    public final AppCompatImageView ivBack;
    public final RecyclerView rvProducts;
    public final CardView cardStatus;
    /**
     * The layout* fields are typed as plain View and bind does not cast them, so their layout may
     * use any container type under these ids. Without a cast, callers reach only View methods on
     * them, such as visibility.
     */
    public final View layoutDeliveryCompleted;
    public final View layoutReorder;
    public final View layoutOtp;
    public final View layoutOrderActive;
    public final View layoutDeliveredAt;
    public final View layoutScheduledDelivery;
    public final View layoutNote;
    public final View layoutDeliveryBoy;
    public final View layoutEta;
    public final View layoutPrescriptions;
    public final View layoutContent;
    /**
     * Each TextView is cast in bind, so a view of another type under one of these ids throws
     * ClassCastException rather than binding.
     */
    public final TextView tvOrderDate;
    public final TextView tvReorderMessage;
    public final TextView tvOtp;
    public final TextView tvGst;
    public final TextView tvPackingCharge;
    public final TextView tvDeliveryCharge;
    public final TextView tvOrderId;
    public final TextView tvShopName;
    public final TextView tvShopPhone;
    public final TextView tvStatus;
    public final TextView tvPaymentInfo;
    public final TextView tvScheduledDeliveryDate;
    public final TextView tvDeliveredDate;
    public final TextView tvAddressLabel;
    public final TextView tvAddressName;
    public final TextView tvAddress;
    public final TextView tvItemCount;
    public final TextView tvSubTotal;
    public final TextView tvTotalAmount;
    public final TextView tvNote;
    public final TextView tvDeliveryBoyName;
    public final TextView tvDeliveryBoyPhone;
    /**
     * tvReorder, tvCancelOrder and tvTrackOrder are only held here; this class sets no listeners,
     * so any tap handling comes from the caller.
     */
    public final TextView tvReorder;
    public final TextView tvCancelOrder;
    public final TextView tvTrackOrder;
    /**
     * The vendor rating block is a container View, a MaterialRatingBar and a TextView; the
     * delivery person block below mirrors it with its own three ids.
     */
    public final View layoutVendorRating;
    public final MaterialRatingBar ratingBarVendor;
    public final TextView tvRateVendor;
    public final View layoutDeliveryBoyRating;
    public final MaterialRatingBar ratingBarDeliveryBoy;
    public final TextView tvRateDeliveryBoy;

    /**
     * Only stores the references and checks nothing, so building the object directly instead of
     * through bind can leave null fields that fail only when used.
     */
    public ActivityOrderDetailsBinding(LinearLayout root, AppCompatImageView ivBack, RecyclerView rvProducts,
                                       CardView cardStatus, View layoutDeliveryCompleted, View layoutReorder,
                                       View layoutOtp, View layoutOrderActive, View layoutDeliveredAt,
                                       View layoutScheduledDelivery, View layoutNote, View layoutDeliveryBoy,
                                       View layoutEta, View layoutPrescriptions, View layoutContent,
                                       TextView tvOrderDate, TextView tvReorderMessage, TextView tvOtp,
                                       TextView tvGst, TextView tvPackingCharge, TextView tvDeliveryCharge,
                                       TextView tvOrderId, TextView tvShopName, TextView tvShopPhone,
                                       TextView tvStatus, TextView tvPaymentInfo,
                                       TextView tvScheduledDeliveryDate, TextView tvDeliveredDate,
                                       TextView tvAddressLabel, TextView tvAddressName, TextView tvAddress,
                                       TextView tvItemCount, TextView tvSubTotal, TextView tvTotalAmount,
                                       TextView tvNote, TextView tvDeliveryBoyName,
                                       TextView tvDeliveryBoyPhone, TextView tvReorder,
                                       TextView tvCancelOrder, TextView tvTrackOrder,
                                       View layoutVendorRating, MaterialRatingBar ratingBarVendor,
                                       TextView tvRateVendor, View layoutDeliveryBoyRating,
                                       MaterialRatingBar ratingBarDeliveryBoy, TextView tvRateDeliveryBoy) {
        this.root = root;
        this.ivBack = ivBack;
        this.rvProducts = rvProducts;
        this.cardStatus = cardStatus;
        this.layoutDeliveryCompleted = layoutDeliveryCompleted;
        this.layoutReorder = layoutReorder;
        this.layoutOtp = layoutOtp;
        this.layoutOrderActive = layoutOrderActive;
        this.layoutDeliveredAt = layoutDeliveredAt;
        this.layoutScheduledDelivery = layoutScheduledDelivery;
        this.layoutNote = layoutNote;
        this.layoutDeliveryBoy = layoutDeliveryBoy;
        this.layoutEta = layoutEta;
        this.layoutPrescriptions = layoutPrescriptions;
        this.layoutContent = layoutContent;
        this.tvOrderDate = tvOrderDate;
        this.tvReorderMessage = tvReorderMessage;
        this.tvOtp = tvOtp;
        this.tvGst = tvGst;
        this.tvPackingCharge = tvPackingCharge;
        this.tvDeliveryCharge = tvDeliveryCharge;
        this.tvOrderId = tvOrderId;
        this.tvShopName = tvShopName;
        this.tvShopPhone = tvShopPhone;
        this.tvStatus = tvStatus;
        this.tvPaymentInfo = tvPaymentInfo;
        this.tvScheduledDeliveryDate = tvScheduledDeliveryDate;
        this.tvDeliveredDate = tvDeliveredDate;
        this.tvAddressLabel = tvAddressLabel;
        this.tvAddressName = tvAddressName;
        this.tvAddress = tvAddress;
        this.tvItemCount = tvItemCount;
        this.tvSubTotal = tvSubTotal;
        this.tvTotalAmount = tvTotalAmount;
        this.tvNote = tvNote;
        this.tvDeliveryBoyName = tvDeliveryBoyName;
        this.tvDeliveryBoyPhone = tvDeliveryBoyPhone;
        this.tvReorder = tvReorder;
        this.tvCancelOrder = tvCancelOrder;
        this.tvTrackOrder = tvTrackOrder;
        this.layoutVendorRating = layoutVendorRating;
        this.ratingBarVendor = ratingBarVendor;
        this.tvRateVendor = tvRateVendor;
        this.layoutDeliveryBoyRating = layoutDeliveryBoyRating;
        this.ratingBarDeliveryBoy = ratingBarDeliveryBoy;
        this.tvRateDeliveryBoy = tvRateDeliveryBoy;
    }

    /**
     * Binds the views of activity_order_details under root; a missing one throws, naming its id.
     */
    public static ActivityOrderDetailsBinding bind(View root) {
        // The order must match the constructor's parameters exactly. Runs of neighbours share the
        // type TextView or View, so swapping two lines still compiles but wires views to the wrong
        // fields. For example, swapping tvGst and tvPackingCharge would make the screen write the
        // GST into the packing-charge view.
        return new ActivityOrderDetailsBinding((LinearLayout) root,
                (AppCompatImageView) find(root, R.id.ivBack),
                (RecyclerView) find(root, R.id.rvProducts),
                (CardView) find(root, R.id.cardStatus),
                find(root, R.id.layoutDeliveryCompleted),
                find(root, R.id.layoutReorder),
                find(root, R.id.layoutOtp),
                find(root, R.id.layoutOrderActive),
                find(root, R.id.layoutDeliveredAt),
                find(root, R.id.layoutScheduledDelivery),
                find(root, R.id.layoutNote),
                find(root, R.id.layoutDeliveryBoy),
                find(root, R.id.layoutEta),
                find(root, R.id.layoutPrescriptions),
                find(root, R.id.layoutContent),
                (TextView) find(root, R.id.tvOrderDate),
                (TextView) find(root, R.id.tvReorderMessage),
                (TextView) find(root, R.id.tvOtp),
                (TextView) find(root, R.id.tvGst),
                (TextView) find(root, R.id.tvPackingCharge),
                (TextView) find(root, R.id.tvDeliveryCharge),
                (TextView) find(root, R.id.tvOrderId),
                (TextView) find(root, R.id.tvShopName),
                (TextView) find(root, R.id.tvShopPhone),
                (TextView) find(root, R.id.tvStatus),
                (TextView) find(root, R.id.tvPaymentInfo),
                (TextView) find(root, R.id.tvScheduledDeliveryDate),
                (TextView) find(root, R.id.tvDeliveredDate),
                (TextView) find(root, R.id.tvAddressLabel),
                (TextView) find(root, R.id.tvAddressName),
                (TextView) find(root, R.id.tvAddress),
                (TextView) find(root, R.id.tvItemCount),
                (TextView) find(root, R.id.tvSubTotal),
                (TextView) find(root, R.id.tvTotalAmount),
                (TextView) find(root, R.id.tvNote),
                (TextView) find(root, R.id.tvDeliveryBoyName),
                (TextView) find(root, R.id.tvDeliveryBoyPhone),
                (TextView) find(root, R.id.tvReorder),
                (TextView) find(root, R.id.tvCancelOrder),
                (TextView) find(root, R.id.tvTrackOrder),
                find(root, R.id.layoutVendorRating),
                (MaterialRatingBar) find(root, R.id.ratingBarVendor),
                (TextView) find(root, R.id.tvRateVendor),
                find(root, R.id.layoutDeliveryBoyRating),
                (MaterialRatingBar) find(root, R.id.ratingBarDeliveryBoy),
                (TextView) find(root, R.id.tvRateDeliveryBoy));
    }

    /**
     * Returns the view or throws naming the id, so a layout missing any of the 45 views fails at
     * bind time, not later at first use.
     */
    static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName turns the integer id into its name, so the message shows which view
            // is absent.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /**
     * Returns the same LinearLayout that bind received, not a copy.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
