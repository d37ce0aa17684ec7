/*
 * One click listener serves several unrelated screens: the integer kind picks a branch in onClick,
 * and the three untyped slots hold different objects for each kind, which that branch casts back.
 * Kinds 0 and 1 highlight a chosen bank or UPI app card, store the chosen payment detail as the
 * pay button's tag and enable the button. Kind 2 opens a date picker for the cart, and kinds 3 and
 * 5 read a bottom-sheet radio group to open the cart or apply a product sort. Kind 4 handles a
 * notice dialog, and any other kind syncs product variant radio buttons. If the slots don't match
 * the kind, the cast throws ClassCastException at click time.
 */
package app.checkout.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.ImageViewCompat;

import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.api.utils.CFUPIApp;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.Calendar;

import store.pocketmall.user.R;
import store.pocketmall.user.models.NoticeDetails;
import store.pocketmall.user.models.ProductVariantItem;
import store.pocketmall.user.ui.cart.CartProductActivity;
import store.pocketmall.user.ui.cart.CartDateSetListener;
import store.pocketmall.user.ui.dashboard.DashboardActivity;
import store.pocketmall.user.ui.flow.product.product_list.ProductListActivity;

import home.HomeFragment;
import modes.UpiTag;

public final class AppClickListener implements View.OnClickListener {
  /**
   * Picks the branch in onClick: 0 to 5 each have their own branch, and every other value falls
   * through to variant selection.
   */
  public final int kind;
  public final Object primary;
  public final Object secondary;
  /**
   * Typed as KeyEvent.Callback so that it can hold either a View or a Dialog, since both implement
   * that interface.
   */
  public final KeyEvent.Callback target;

  public AppClickListener(Object primary, Object secondary, KeyEvent.Callback target, int kind) {
    this.kind = kind;
    this.primary = primary;
    this.secondary = secondary;
    this.target = target;
  }

  /**
   * Always uses kind 1. The card goes into target and the UPI app into secondary, which is where
   * case 1 casts them from.
   */
  public AppClickListener(UpiView upiView, MaterialCardView materialCardView, CFUPIApp cFUPIApp) {
    kind = 1;
    this.primary = upiView;
    this.target = materialCardView;
    this.secondary = cFUPIApp;
  }

  @Override
  public void onClick(View view) {
    switch (kind) {
      case 0:
        NetBankingView netBankingView = (NetBankingView) primary;
        BankTag bankTag = (BankTag) secondary;
        MaterialCardView materialCardView = (MaterialCardView) target;
        // Calling getClass() on a null primary throws NullPointerException here, before any UI is
        // touched; the earlier cast alone would let null through.
        netBankingView.getClass();
        // Other cards are deselected by bank code before this card's stroke is set to the theme
        // colour.
        netBankingView.deselectOthers(bankTag.code);
        materialCardView.setStrokeColor(
            Color.parseColor(netBankingView.theme.getNavigationBarBackgroundColor()));
        View payButton = netBankingView.payButton;
        // PaymentModeClickListener case 0 reads this tag back as a BankTag when the pay button is
        // pressed.
        payButton.setTag(bankTag);
        payButton.setEnabled(true);
        return;
      case 1:
        UpiView upiView = (UpiView) primary;
        MaterialCardView appCard = (MaterialCardView) target;
        CFUPIApp cFUPIApp = (CFUPIApp) secondary;
        appCard.setStrokeColor(
            Color.parseColor(upiView.theme.getNavigationBarBackgroundColor()));
        upiView.deselectOthers(cFUPIApp.getAppId());
        View upiPayButton = upiView.payButton;
        upiPayButton.setEnabled(true);
        // The tag packs the payment mode plus the app's id, icon and display name, so the pay
        // button alone carries the whole UPI choice.
        upiPayButton.setTag(
            new UpiTag(PaymentMode.UPI_INTENT, cFUPIApp.getAppId(), cFUPIApp.getBase64Icon(), cFUPIApp.getDisplayName()));
        return;
      case 2:
        CartProductActivity cartProductActivity = (CartProductActivity) primary;
        TextView dateView = (TextView) secondary;
        TextView timeView = (TextView) target;
        cartProductActivity.getClass();
        // The picker opens on today's date. Calendar.MONTH is 0-based, which is what
        // DatePickerDialog expects.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog =
            new DatePickerDialog(
                cartProductActivity,
                new CartDateSetListener(cartProductActivity, dateView, timeView),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // Days before today are disabled. Taking one second off keeps the minimum just before the
        // moment the picker opened.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
        return;
      case 3:
        DashboardActivity dashboardActivity = (DashboardActivity) primary;
        RadioGroup radioGroup = (RadioGroup) secondary;
        // The bottom sheet is held through its AppCompatDialog supertype, because only dismiss()
        // is needed.
        AppCompatDialog bottomSheetDialog = (BottomSheetDialog) target;
        dashboardActivity.getClass();
        // RadioGroup returns -1 when nothing is checked. The user then gets a toast and the sheet
        // stays open.
        if (radioGroup.getCheckedRadioButtonId() == -1) {
          dashboardActivity.showToast(dashboardActivity.getString(R.string.msg_select_one_option));
          return;
        } else {
          // The checked view id itself is passed as the option value, so the radio buttons' ids
          // must be set to the option values.
          dashboardActivity.startActivity(
              CartProductActivity.newIntent(
                  radioGroup.getCheckedRadioButtonId(), dashboardActivity));
          bottomSheetDialog.dismiss();
          return;
        }
      case 4:
        HomeFragment homeFragment = (HomeFragment) primary;
        NoticeDetails noticeDetails = (NoticeDetails) secondary;
        Dialog dialog = (Dialog) target;
        homeFragment.getClass();
        // A notice marked to close the app finishes every activity in the task's affinity; any
        // other notice only dismisses its dialog.
        if (noticeDetails.isShouldCloseApp()) {
          homeFragment.getActivity().finishAffinity();
          return;
        } else {
          dialog.dismiss();
          return;
        }
      case 5:
        ProductListActivity productListActivity = (ProductListActivity) primary;
        RadioGroup sortGroup = (RadioGroup) secondary;
        AppCompatDialog sortDialog = (BottomSheetDialog) target;
        productListActivity.getClass();
        if (sortGroup.getCheckedRadioButtonId() == -1) {
          productListActivity.showToast(productListActivity.getString(R.string.msg_select_one_option));
          return;
        } else {
          int checkedRadioButtonId = sortGroup.getCheckedRadioButtonId();
          // Earlier filters are cleared and the sort icon is tinted with the primary colour to
          // show that a sort is active.
          productListActivity.clearFilters();
          ImageViewCompat.setImageTintList(
              productListActivity.binding.ivSort,
              ColorStateList.valueOf(productListActivity.getResources().getColor(R.color.colorPrimary)));
          productListActivity.selectedSortOption = checkedRadioButtonId;
          // Radio ids serve as sort codes: 0 is name ascending, 1 name descending, 2 price
          // descending and 3 price ascending. Any other id still goes into selectedSortOption but
          // leaves the previous sortBy, sortOrder and isSortApplied in place.
          if (checkedRadioButtonId == 0) {
            productListActivity.isSortApplied = true;
            productListActivity.sortBy = "name";
            productListActivity.sortOrder = "asc";
          } else if (checkedRadioButtonId == 1) {
            productListActivity.isSortApplied = true;
            productListActivity.sortBy = "name";
            productListActivity.sortOrder = "desc";
          } else if (checkedRadioButtonId == 2) {
            productListActivity.isSortApplied = true;
            productListActivity.sortBy = "price";
            productListActivity.sortOrder = "desc";
          } else if (checkedRadioButtonId == 3) {
            productListActivity.isSortApplied = true;
            productListActivity.sortBy = "price";
            productListActivity.sortOrder = "asc";
          }
          // Emptying the list and going back to page 1 makes loadProducts fetch from the start
          // under the new sort instead of appending to the old pages.
          productListActivity.productList = new ArrayList<>();
          productListActivity.currentPage = 1;
          productListActivity.loadProducts();
          sortDialog.dismiss();
          return;
        }
      // Here primary is a list of ProductVariantItem and secondary is the clicked radio button,
      // whose id is its index in that list.
      default:
        ArrayList variants = (ArrayList) primary;
        RadioButton radioButton = (RadioButton) secondary;
        LinearLayout linearLayout = (LinearLayout) target;
        // Every item is cleared first, so exactly one variant is selected afterwards.
        for (int i = 0; i < variants.size(); i++) {
          ((ProductVariantItem) variants.get(i)).setSelected(false);
        }
        ((ProductVariantItem) variants.get(radioButton.getId())).setSelected(true);
        // Each child's radio button is found by an id equal to its position and is re-checked from
        // the model. For example, a click on id 1 among three variants leaves 0 and 2 unchecked.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
          ((AppCompatRadioButton) linearLayout.getChildAt(i).findViewById(i))
              .setChecked(((ProductVariantItem) variants.get(i)).isSelected());
        }
        return;
    }
  }
}
