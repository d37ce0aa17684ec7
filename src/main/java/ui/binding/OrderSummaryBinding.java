/*
 * Holds the views of an order summary for either of two layouts. Each constructor fixes kind,
 * which getRoot uses to cast the root. Several names refer to different widget types in the two
 * layouts, so the fields use broad types, and callers must check kind before casting any of them
 * to a concrete class.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

// Shared by two layouts: kind 0 has a LinearLayout root, kind 1 a CardView root.
public final class OrderSummaryBinding implements ViewBinding {
  /**
   * 0 from the LinearLayout constructor and 1 from the CardView constructor; no other value is
   * ever set.
   */
  public final int kind;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final AppCompatImageView btAddNote;

  @NonNull
  public final AppCompatImageView btProceedToCheckout;

  @NonNull
  public final LinearLayoutCompat containerNote;

  @NonNull
  public final LinearLayoutCompat containerPaymentAmount;

  /**
   * A ContentLoadingProgressBar in kind 0 and a FrameLayout in kind 1; lvCheckedOutItems and
   * lvExtra follow the same pattern.
   */
  @NonNull
  public final View lvCarts;

  @NonNull
  public final View lvCheckedOutItems;

  @NonNull
  public final View lvExtra;

  /**
   * A progress bar in kind 0 but an image view in kind 1.
   */
  @NonNull
  public final View lvMiscellaneous;

  /**
   * A progress bar in kind 0 but a LinearLayoutCompat in kind 1.
   */
  @NonNull
  public final View lvTips;

  /**
   * A RecyclerView only in kind 0; in kind 1 it is a LinearLayoutCompat, so any adapter call needs
   * a kind check first.
   */
  @NonNull
  public final ViewGroup rvCoinPrize;

  /**
   * An AppCompatTextView in kind 0 and a plain TextView in kind 1.
   */
  @NonNull
  public final TextView tvAddNote;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvCouponDiscount;

  @NonNull
  public final TextView tvDeliveryFee;

  @NonNull
  public final TextView tvLoyalityDiscount;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvPaymentAmount;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalItems;

  /**
   * The kind 0 constructor, whose arguments follow the field order.
   */
  public OrderSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btAddNote, @NonNull AppCompatImageView btProceedToCheckout,
      @NonNull LinearLayoutCompat containerNote,
      @NonNull LinearLayoutCompat containerPaymentAmount, @NonNull ContentLoadingProgressBar lvCarts,
      @NonNull ContentLoadingProgressBar lvCheckedOutItems,
      @NonNull ContentLoadingProgressBar lvExtra,
      @NonNull ContentLoadingProgressBar lvMiscellaneous,
      @NonNull ContentLoadingProgressBar lvTips, @NonNull RecyclerView rvCoinPrize,
      @NonNull AppCompatTextView tvAddNote, @NonNull TextView tvCoupon,
      @NonNull TextView tvCouponDiscount, @NonNull TextView tvDeliveryFee,
      @NonNull TextView tvLoyalityDiscount, @NonNull TextView tvNote,
      @NonNull TextView tvPaymentAmount, @NonNull TextView tvQty, @NonNull TextView tvTotalAmount,
      @NonNull TextView tvTotalItems) {
    this.kind = 0;
    this.rootView = rootView;
    this.btAddNote = btAddNote;
    this.btProceedToCheckout = btProceedToCheckout;
    this.containerNote = containerNote;
    this.containerPaymentAmount = containerPaymentAmount;
    this.lvCarts = lvCarts;
    this.lvCheckedOutItems = lvCheckedOutItems;
    this.lvExtra = lvExtra;
    this.lvMiscellaneous = lvMiscellaneous;
    this.lvTips = lvTips;
    this.rvCoinPrize = rvCoinPrize;
    this.tvAddNote = tvAddNote;
    this.tvCoupon = tvCoupon;
    this.tvCouponDiscount = tvCouponDiscount;
    this.tvDeliveryFee = tvDeliveryFee;
    this.tvLoyalityDiscount = tvLoyalityDiscount;
    this.tvNote = tvNote;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvQty = tvQty;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalItems = tvTotalItems;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Any kind other than 0 is cast to CardView.
    switch (kind) {
      case 0:
        return (LinearLayout) rootView;
      default:
        return (CardView) rootView;
    }
  }

  /**
   * The kind 1 constructor takes its arguments in a different order from the kind 0 one, with
   * tvAddNote last. Many parameters share a type, so swapping two of them compiles but binds the
   * wrong views.
   */
  public OrderSummaryBinding(@NonNull CardView rootView, @NonNull FrameLayout lvCarts,
      @NonNull FrameLayout lvCheckedOutItems, @NonNull FrameLayout lvExtra,
      @NonNull AppCompatImageView btAddNote, @NonNull AppCompatImageView btProceedToCheckout,
      @NonNull AppCompatImageView lvMiscellaneous, @NonNull LinearLayoutCompat containerNote,
      @NonNull LinearLayoutCompat containerPaymentAmount, @NonNull LinearLayoutCompat lvTips,
      @NonNull LinearLayoutCompat rvCoinPrize, @NonNull TextView tvCoupon,
      @NonNull TextView tvCouponDiscount, @NonNull TextView tvDeliveryFee,
      @NonNull TextView tvLoyalityDiscount, @NonNull TextView tvNote,
      @NonNull TextView tvPaymentAmount, @NonNull TextView tvQty, @NonNull TextView tvTotalAmount,
      @NonNull TextView tvTotalItems, @NonNull TextView tvAddNote) {
    this.kind = 1;
    this.rootView = rootView;
    this.lvCarts = lvCarts;
    this.lvCheckedOutItems = lvCheckedOutItems;
    this.lvExtra = lvExtra;
    this.btAddNote = btAddNote;
    this.btProceedToCheckout = btProceedToCheckout;
    this.lvMiscellaneous = lvMiscellaneous;
    this.containerNote = containerNote;
    this.containerPaymentAmount = containerPaymentAmount;
    this.lvTips = lvTips;
    this.rvCoinPrize = rvCoinPrize;
    this.tvCoupon = tvCoupon;
    this.tvCouponDiscount = tvCouponDiscount;
    this.tvDeliveryFee = tvDeliveryFee;
    this.tvLoyalityDiscount = tvLoyalityDiscount;
    this.tvNote = tvNote;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvQty = tvQty;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalItems = tvTotalItems;
    this.tvAddNote = tvAddNote;
  }
}
