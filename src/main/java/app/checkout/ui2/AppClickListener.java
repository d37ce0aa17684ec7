package app.checkout.ui2;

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

/**
 * Kind decides what primary, secondary and target hold. Each case casts them to its own types.
 */
public final class AppClickListener implements View.OnClickListener {
  public final int kind;
  public final Object primary;
  public final Object secondary;
  public final KeyEvent.Callback target;

  public AppClickListener(Object primary, Object secondary, KeyEvent.Callback target, int kind) {
    this.kind = kind;
    this.primary = primary;
    this.secondary = secondary;
    this.target = target;
  }

  /**
   * Fixes kind 1 for a UPI app card.
   */
  public AppClickListener(UpiView itemClickListener, MaterialCardView materialCardView, CFUPIApp cFUPIApp) {
    kind = 1;
    this.primary = itemClickListener;
    this.target = materialCardView;
    this.secondary = cFUPIApp;
  }

  @Override
  public void onClick(View view) {
    int i = this.kind;
    KeyEvent.Callback callback = this.target;
    Object object2 = this.secondary;
    Object obj = this.primary;
    switch (i) {
      case 0:
        NetBankingView netBankingView = (NetBankingView) obj;
        BankTag bankTag = (BankTag) object2;
        MaterialCardView materialCardView = (MaterialCardView) callback;
        netBankingView.getClass();
        // Clears the other bank cards, highlights this one in the theme color, and stores the
        // BankTag on the pay button for PaymentModeClickListener type 0 to read.
        netBankingView.deselectOthers(bankTag.code);
        materialCardView.setStrokeColor(
            Color.parseColor(netBankingView.theme.getNavigationBarBackgroundColor()));
        View materialButton = netBankingView.payButton;
        materialButton.setTag(bankTag);
        materialButton.setEnabled(true);
        return;
      case 1:
        UpiView itemClickListener = (UpiView) obj;
        MaterialCardView materialCardView2 = (MaterialCardView) callback;
        CFUPIApp cFUPIApp = (CFUPIApp) object2;
        materialCardView2.setStrokeColor(
            Color.parseColor(itemClickListener.theme.getNavigationBarBackgroundColor()));
        itemClickListener.deselectOthers(cFUPIApp.getAppId());
        View materialButton2 = itemClickListener.payButton;
        materialButton2.setEnabled(true);
        // The tag carries the UPI app's id, icon and name, so the pay click needs no further
        // lookup.
        materialButton2.setTag(
            new UpiTag(PaymentMode.UPI_INTENT, cFUPIApp.getAppId(), cFUPIApp.getBase64Icon(), cFUPIApp.getDisplayName()));
        return;
      case 2:
        CartProductActivity cartProductActivity = (CartProductActivity) obj;
        TextView textView = (TextView) object2;
        TextView textView2 = (TextView) callback;
        cartProductActivity.getClass();
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog =
            new DatePickerDialog(
                cartProductActivity,
                new CartDateSetListener(cartProductActivity, textView, textView2),
                calendar.get(1),
                calendar.get(2),
                calendar.get(5));
        // Going back one second keeps today selectable while blocking earlier days.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
        return;
      case 3:
        DashboardActivity dashboardActivity = (DashboardActivity) obj;
        RadioGroup radioGroup = (RadioGroup) object2;
        AppCompatDialog bottomSheetDialog = (BottomSheetDialog) callback;
        dashboardActivity.getClass();
        // RadioGroup reports -1 when nothing is checked. The sheet then stays open and shows a
        // message.
        if (radioGroup.getCheckedRadioButtonId() == -1) {
          dashboardActivity.showToast(dashboardActivity.getString(R.string.msg_select_one_option));
          return;
        } else {
          dashboardActivity.startActivity(
              CartProductActivity.newIntent(
                  radioGroup.getCheckedRadioButtonId(), dashboardActivity));
          bottomSheetDialog.dismiss();
          return;
        }
      case 4:
        HomeFragment homeFragment = (HomeFragment) obj;
        NoticeDetails noticeDetails = (NoticeDetails) object2;
        Dialog dialog = (Dialog) callback;
        homeFragment.getClass();
        if (noticeDetails.isShouldCloseApp()) {
          // finishAffinity closes this activity and every activity below it in the task.
          homeFragment.getActivity().finishAffinity();
          return;
        } else {
          dialog.dismiss();
          return;
        }
      case 5:
        ProductListActivity productListActivity = (ProductListActivity) obj;
        RadioGroup radioGroup2 = (RadioGroup) object2;
        AppCompatDialog bottomSheetDialog2 = (BottomSheetDialog) callback;
        productListActivity.getClass();
        if (radioGroup2.getCheckedRadioButtonId() == -1) {
          productListActivity.showToast(productListActivity.getString(R.string.msg_select_one_option));
          return;
        } else {
          int checkedRadioButtonId = radioGroup2.getCheckedRadioButtonId();
          productListActivity.clearFilters();
          ImageViewCompat.setImageTintList(
              productListActivity.binding.ivSort,
              ColorStateList.valueOf(productListActivity.getResources().getColor(R.color.colorPrimary)));
          productListActivity.selectedSortOption = checkedRadioButtonId;
          // Checked ids 0 to 3 map to name asc, name desc, price desc and price asc. Any other id
          // still clears filters and reloads, but leaves the sort fields as they were.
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
          // The list and page are reset before loading, so results restart from page 1 instead of
          // appending.
          productListActivity.productList = new ArrayList<>();
          productListActivity.currentPage = 1;
          productListActivity.loadProducts();
          bottomSheetDialog2.dismiss();
          return;
        }
      default:
        ArrayList arrayList = (ArrayList) obj;
        RadioButton radioButton = (RadioButton) object2;
        LinearLayout linearLayout = (LinearLayout) callback;
        // The radio button id is used as the list index, and child i is looked up by id i. Ids
        // must equal positions, and the list must be at least as long as the child count. Tapping
        // id 2 selects item 2 and unchecks the rest.
        for (int i7 = 0; i7 < arrayList.size(); i7++) {
          ((ProductVariantItem) arrayList.get(i7)).setSelected(false);
        }
        ((ProductVariantItem) arrayList.get(radioButton.getId())).setSelected(true);
        for (int i8 = 0; i8 < linearLayout.getChildCount(); i8++) {
          ((AppCompatRadioButton) linearLayout.getChildAt(i8).findViewById(i8))
              .setChecked(((ProductVariantItem) arrayList.get(i8)).isSelected());
        }
        return;
    }
  }
}
