/*
 * Runnable that does one of two checkout jobs, chosen by the constructor that built it. Kind 0
 * fills the themed header with the vendor logo, merchant name and formatted amount, then adds a
 * payment section for each allowed mode. Kind 1 loads the saved quick-checkout options and keeps
 * only those whose mode is allowed and whose bank, wallet, pay-later entry or UPI app is still
 * usable. It refreshes their name and icon and posts the filtered list to the UI thread through a
 * UiTask. Both kinds share the same fields, so context and extra hold different types depending on
 * kind.
 */
package app.checkout;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.cashfree.pg.core.api.utils.CFUPIApp;
import com.cashfree.pg.ui.api.CFPaymentComponent;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;

import app.binding.VendorItemBinding;
import app.checkout.model.BankEntry;
import app.checkout.model.PaymentSession;
import app.checkout.ui.PaymentConfig;
import app.constants.UiHelpers;
import app.payment.LogoLoadListener;
import app.payment.ThemedHeader;
import logos.BankLogoUrls;
import app.quickcheckout.PaymentModeOrdinals;
import app.quickcheckout.QuickCheckoutHolder;
import app.quickcheckout.QuickCheckoutView;
import app.store.CheckoutCache;
import app.ui.UiTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import store.pocketmall.user.R;

public final class CheckoutTask implements Runnable {
    /**
     * 0 runs header-and-sections setup and 1 runs quick-checkout filtering. run treats any value
     * other than 0 like 1.
     */
    public final int kind;
    /**
     * For kind 0 this is the vendor binding; for kind 1 it is the checkout activity.
     */
    public final Object extra;
    public final PaymentConfig config;
    /**
     * For kind 0 this is the checkout activity; for kind 1 it is the quick-checkout holder.
     */
    public final Object context;
    /**
     * Allowed CFPaymentModes. Kind 0 adds a section for each one, and kind 1 drops saved options
     * whose mode group is not in this list.
     */
    public final List modes;
    /**
     * UPI apps as CFUPIApp objects. Kind 1 matches saved UPI options against their app ids.
     */
    public final List apps;
    public final PaymentSession session;

    public CheckoutTask(QuickCheckoutHolder holder, CashfreeNativeCheckoutActivity cashfreeNativeCheckoutActivity,
            List list, PaymentConfig paymentConfig, List upiApps, PaymentSession paymentSession) {
        this.kind = 1;
        this.context = holder;
        this.extra = cashfreeNativeCheckoutActivity;
        this.modes = list;
        this.config = paymentConfig;
        this.apps = upiApps;
        this.session = paymentSession;
    }

    public CheckoutTask(CashfreeNativeCheckoutActivity cashfreeNativeCheckoutActivity,
            PaymentConfig paymentConfig, PaymentSession paymentSession, VendorItemBinding vendorItemBinding,
            ArrayList upiApps, List list) {
        this.kind = 0;
        this.context = cashfreeNativeCheckoutActivity;
        this.extra = vendorItemBinding;
        this.session = paymentSession;
        this.modes = list;
        this.config = paymentConfig;
        this.apps = upiApps;
    }

    @Override
    public final void run() {
        String amountFormat;
        switch (this.kind) {
            case 0:
                final CashfreeNativeCheckoutActivity cashfreeNativeCheckoutActivity =
                        (CashfreeNativeCheckoutActivity) this.context;
                VendorItemBinding vendorItemBinding = (VendorItemBinding) this.extra;
                ArrayList upiApps = (ArrayList) this.apps;
                ThemedHeader themedHeader = cashfreeNativeCheckoutActivity.header;
                // Action 2 makes dispatch hide the loader instead of cancelling. The dispatcher is
                // handed to the logo listener below.
                final CheckoutDispatcher checkoutDispatcher =
                        new CheckoutDispatcher(cashfreeNativeCheckoutActivity, 2);
                // Throws NullPointerException if the activity has no header, before any listener
                // is attached.
                themedHeader.getClass();
                final LogoLoadListener logoLoadListener = new LogoLoadListener(themedHeader,
                        checkoutDispatcher, vendorItemBinding);
                themedHeader.logoView.setImageLoadListener(logoLoadListener);
                themedHeader.logoView.loadUrl((String) vendorItemBinding.logoUrl, 0);
                themedHeader.merchantNameView.setText(
                        String.format(themedHeader.appBar.getContext().getString(
                                R.string.cf_pay_merchant), (String) vendorItemBinding.merchantName));
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                List list = this.modes;
                // Only an exact "USD" code picks the dollar toolbar format. Any other code,
                // including null, gets the rupee format.
                if ("USD".equals(this.session.currencyCode)) {
                    amountFormat = themedHeader.appBar.getContext().getString(R.string.cf_usd_pay_text_toolbar);
                }
                else {
                    amountFormat = themedHeader.appBar.getContext().
                            getString(R.string.cf_rupee_pay_text_toolbar);
                }
                // The amount is passed as a Double. For example, if the format yields "Pay 250.50"
                // (length 10), the span below covers indexes 8 to 10, which is "50".
                spannableStringBuilder.append(String.format(amountFormat,
                        Double.valueOf(this.session.orderAmount)));
                // Shrinks the last two characters to 80 percent size. The formatted text needs at
                // least two characters, or setSpan throws.
                spannableStringBuilder.setSpan(new RelativeSizeSpan(0.8f),
                        spannableStringBuilder.length() - 2, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                themedHeader.amountView.setText(spannableStringBuilder);
                // With exactly one mode, the section that addSection returns is refreshed when it
                // is non-null. With several modes, sections are added in list order and their
                // return values are ignored. An empty list adds no sections at all.
                if (list.size() == 1) {
                    CFPaymentComponent.CFPaymentModes cFPaymentModes =
                            (CFPaymentComponent.CFPaymentModes) list.get(0);
                    UiHelpers uiHelper =
                            cashfreeNativeCheckoutActivity.addSection(this.session, cFPaymentModes,
                            this.config, upiApps);
                    if (uiHelper != null) {
                        uiHelper.refresh();
                    }
                }
                else {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        cashfreeNativeCheckoutActivity.addSection(this.session,
                                (CFPaymentComponent.CFPaymentModes) it.next(),
                                this.config, upiApps);
                    }
                }
                return;
            default:
                QuickCheckoutHolder holder = (QuickCheckoutHolder) this.context;
                QuickCheckoutView option = (QuickCheckoutView) this.extra;
                // Throws NullPointerException when no holder was supplied, before the store is
                // read.
                holder.getClass();
                // Results go into a new list, but the kept entries are the same loaded objects,
                // and their name, icon and label fields are updated in place.
                QuickCheckoutList savedList = CheckoutCache.quickCheckoutStore.load();
                QuickCheckoutList quickCheckoutList = new QuickCheckoutList();
                Iterator it2 = savedList.items.iterator();
                while (it2.hasNext()) {
                    PaymentOption paymentOption = (PaymentOption) it2.next();
                    // Turns the saved core PaymentMode into a case number, and the switch maps
                    // that number to a UI group. Several core modes collapse into one group: cases
                    // 4, 7 and 8 become UPI, and cases 5 and 6 become CARD.
                    int[] switchMap = PaymentModeOrdinals.$SwitchMap$com$cashfree$pg$core$api$state$PaymentMode;
                    PaymentOption quickOption = null;
                    CFPaymentComponent.CFPaymentModes paymentModes;
                    switch (switchMap[paymentOption.paymentMode.ordinal()]) {
                        case 1:
                            paymentModes = CFPaymentComponent.CFPaymentModes.NB;
                            break;
                        case 2:
                            paymentModes = CFPaymentComponent.CFPaymentModes.WALLET;
                            break;
                        case 3:
                            paymentModes = CFPaymentComponent.CFPaymentModes.PAY_LATER;
                            break;
                        case 4:
                        case 7:
                        case 8:
                            paymentModes = CFPaymentComponent.CFPaymentModes.UPI;
                            break;
                        case 5:
                        case 6:
                            paymentModes = CFPaymentComponent.CFPaymentModes.CARD;
                            break;
                        default:
                            // An unmapped mode gives null, so the option is kept only if modes
                            // itself contains null.
                            paymentModes = null;
                            break;
                    }
                    // Options whose group is not among the allowed modes leave quickOption null
                    // and are skipped.
                    if (this.modes.contains(paymentModes)) {
                        quickOption = paymentOption;
                        // Only the first entry with a matching code decides; the option is dropped
                        // when none matches or the matching entry is not enabled.
                        switch (switchMap[paymentOption.paymentMode.ordinal()]) {
                            case 1: {
                                BankEntry bankEntry = null;
                                Iterator it3 = this.config.netBankingOptions.iterator();
                                while (it3.hasNext()) {
                                    BankEntry candidate = (BankEntry) it3.next();
                                    // Codes compare as ints. An option saved without a code has 0,
                                    // so it matches only an entry whose code is 0.
                                    if (candidate.code == paymentOption.code) {
                                        bankEntry = candidate;
                                        break;
                                    }
                                }
                                if (bankEntry != null && bankEntry.enabled) {
                                    // The logo URL is rebuilt from the entry id and the name is
                                    // refreshed, so saved values are overwritten with the current
                                    // configuration.
                                    paymentOption.iconURL = BankLogoUrls.netBankingLogoUrl(bankEntry.id);
                                    paymentOption.name = bankEntry.name;
                                } else {
                                    quickOption = null;
                                }
                                break;
                            }
                            case 2: {
                                BankEntry bankEntry2 = null;
                                Iterator it4 = this.config.walletOptions.iterator();
                                while (it4.hasNext()) {
                                    BankEntry candidate = (BankEntry) it4.next();
                                    if (candidate.code == paymentOption.code) {
                                        bankEntry2 = candidate;
                                        break;
                                    }
                                }
                                if (bankEntry2 != null && bankEntry2.enabled) {
                                    paymentOption.iconURL = BankLogoUrls.walletLogoUrl(bankEntry2.id);
                                    paymentOption.name = bankEntry2.name;
                                } else {
                                    quickOption = null;
                                }
                                break;
                            }
                            case 3: {
                                BankEntry bankEntry3 = null;
                                Iterator it5 = this.config.payLaterOptions.iterator();
                                while (it5.hasNext()) {
                                    BankEntry candidate = (BankEntry) it5.next();
                                    if (candidate.code == paymentOption.code) {
                                        bankEntry3 = candidate;
                                        break;
                                    }
                                }
                                if (bankEntry3 != null && bankEntry3.enabled) {
                                    paymentOption.iconURL = BankLogoUrls.payLaterLogoUrl(bankEntry3.id);
                                    // Pay-later options take displayName, while bank and wallet
                                    // options take name.
                                    paymentOption.name = bankEntry3.displayName;
                                } else {
                                    quickOption = null;
                                }
                                break;
                            }
                            // Only case 4 of the UPI group is checked against the apps list. Cases
                            // 5 to 8 hit the default and pass through unchanged once their group
                            // is allowed.
                            case 4: {
                                CFUPIApp upiApp = null;
                                Iterator it6 = this.apps.iterator();
                                while (it6.hasNext()) {
                                    CFUPIApp cFUPIApp = (CFUPIApp) it6.next();
                                    // An option with a null id never matches, because equals
                                    // returns false for null.
                                    if (cFUPIApp.getAppId().equals(paymentOption.id)) {
                                        upiApp = cFUPIApp;
                                        break;
                                    }
                                }
                                if (upiApp != null) {
                                    // The app's Base64 icon is stored in label, not in iconURL.
                                    paymentOption.label = upiApp.getBase64Icon();
                                } else {
                                    quickOption = null;
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                    if (quickOption != null) {
                        quickCheckoutList.items.add(quickOption);
                    }
                }
                // The kind 1 constructor stored the checkout activity in extra, so this cast gets
                // it back.
                CashfreeNativeCheckoutActivity checkoutActivity = (CashfreeNativeCheckoutActivity) option;
                checkoutActivity.getClass();
                // The filtered list goes to the UI thread in a UiTask with action 2. It may be
                // empty when no saved option survives.
                checkoutActivity.runOnUiThread(new UiTask(checkoutActivity, quickCheckoutList,
                        this.session, 2));
        }
    }
}
