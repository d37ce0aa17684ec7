/*
 * Handles clicks in the net banking section, with type choosing the role. Type 0 is the pay button
 * and starts a payment from the bank stored in its tag, type 1 opens the bank list sorted by name,
 * and any other type toggles the section open or closed. Every path reaches the host by casting it
 * to CashfreeNativeCheckoutActivity.
 */
package app.checkout.ui;

import android.app.Dialog;
import android.view.View;

import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;

import java.util.ArrayList;
import java.util.Collections;

import app.checkout.PaymentInitiationData;
import app.checkout.model.BankEntry;
import app.checkout.model.PaymentSession;
import app.version.Dispatcher;

public final class PaymentModeClickListener implements View.OnClickListener {
  public final int type;
  public final NetBankingView owner;

  public PaymentModeClickListener(NetBankingView owner, int type) {
    this.type = type;
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    int type = this.type;
    NetBankingView netBanking = this.owner;
    switch (type) {
      case 0:
        {
          // This tag was set by AppClickListener case 0 when a bank card was chosen.
          BankTag bankTag = (BankTag) v.getTag();
          PaymentInitiationData paymentInitData = new PaymentInitiationData(PaymentMode.NET_BANKING);
          paymentInitData.code = bankTag.code;
          paymentInitData.name = bankTag.name;
          paymentInitData.imageURL = bankTag.icon;
          // Carries the user's save choice, which CheckedChangeListener type 0 keeps up to date.
          paymentInitData.saveMethod = netBanking.saveCard;

          ((CashfreeNativeCheckoutActivity) netBanking.host).controller.startNetBankingPayment(paymentInitData);
          return;
        }
      case 1:
        {
          // Sorting a copy leaves the order of netBanking.options untouched.
          ArrayList<BankEntry> bankItems = new ArrayList<>(netBanking.options);

          Collections.sort(
              bankItems,
              new SortComparator(0));

          PaymentSession paymentSession = netBanking.paymentSession;
          CashfreeNativeCheckoutActivity host = (CashfreeNativeCheckoutActivity) netBanking.host;

          // A bank list that is still showing is dismissed before the new one replaces the
          // reference, so only one bank list is on screen.
          Dialog openDialog = host.bankListDialog;
          if ((openDialog != null) && (openDialog.isShowing())) {
            host.bankListDialog.dismiss();
          }
          BankListDialog bankListDialog =
              new BankListDialog(host, bankItems, paymentSession, host.theme, host);
          host.bankListDialog = bankListDialog;
          bankListDialog.show();
          return;
        }
      default:
        {
          // Called before both expanding and collapsing.
          netBanking.deselectOthers(-1);
          boolean expanded = netBanking.expanded;
          NetBankingHost host = netBanking.host;
          Dispatcher arrowToggle = netBanking.arrow;
          View bodyView = netBanking.body;
          // Collapsing notifies the host via onSectionCollapsed(). Expanding notifies it with NET_BANKING.
          if (expanded) {
            bodyView.setVisibility(View.GONE);
            netBanking.expanded = false;
            arrowToggle.animateUp();
            ((CashfreeNativeCheckoutActivity) host).onSectionCollapsed();
          } else {
            bodyView.setVisibility(View.VISIBLE);
            netBanking.expanded = true;
            arrowToggle.animateDown();
            ((CashfreeNativeCheckoutActivity) host).onSectionExpanded(PaymentMode.NET_BANKING);
          }
          return;
        }
    }
  }
}
