package com.cashfree.pg.ui.hidden.checkout;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.ViewCompat;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.card.CFCardPayment;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.api.utils.CFUPIApp;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;
import com.cashfree.pg.ui.api.CFPaymentComponent;

import java.util.ArrayList;
import java.util.List;

import app.binding.VendorItemBinding;
import app.checkout.CheckoutDispatcher;
import app.checkout.CheckoutTask;
import app.checkout.PaymentInitiationData;
import app.checkout.model.BankEntry;
import app.checkout.model.PaymentSession;
import app.checkout.ui.CheckoutListener;
import app.checkout.ui.ExitDialog;
import app.checkout.ui.PaymentVerificationDialog;
import app.checkout.ui.QuickCheckoutListener;
import app.checkout.ui.CardPaymentModeView;
import app.checkout.ui.CardClickListener;
import app.checkout.ui.CheckoutHost;
import app.checkout.ui.NetBankingHost;
import app.checkout.ui.NetBankingView;
import app.checkout.ui.PayLaterView;
import app.checkout.ui.PaymentClickHandler;
import app.checkout.ui.PaymentConfig;
import app.checkout.ui.PaymentModeListener;
import app.checkout.ui.UpiView;
import app.constants.UiHelpers;
import app.payment.ThemedHeader;
import app.quickcheckout.QuickCheckoutHolder;
import app.quickcheckout.QuickCheckoutView;
import storage.KeyValueStoreHolder;
import controller.CheckoutController;
import payment.Gateway;
import payment.PaymentCallback;
import payment.PaymentManager;
import store.pocketmall.user.R;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) native checkout screen, opened by
 * payment.PaymentManager.doPayment. It hosts the app's own checkout UI (app/checkout/**), written
 * to run inside it, with the fields and methods that UI uses: the header and one section per way
 * to pay that the gateway offers (CheckoutTask; payment.Gateway's plain data), one section open at
 * a time, the saved quick-checkout options, and the exit question on back. It ends with
 * endWithPayment (paid: the app verifies the payment) or endWithoutPayment (no payment), reported
 * to the app's checkout callback.
 */
public class CashfreeNativeCheckoutActivity extends AppCompatActivity implements CheckoutListener, QuickCheckoutListener,
        QuickCheckoutView, PaymentCallback, NetBankingHost, CheckoutHost, PaymentModeListener {
    public CheckoutController controller;
    public ThemedHeader header;
    public UpiView upiView;
    public PayLaterView payLaterView;
    public CardPaymentModeView cardView;
    /** The loader, shown until the header is ready. */
    public View loader;
    public CFTheme theme;
    /** The sheet of all UPI apps. */
    public Dialog upiAppsDialog;
    /** The sheet of all banks. */
    public Dialog bankListDialog;
    /** Whether the screen has ended with a result. */
    public boolean ended;
    /** The QR dialog. */
    public Dialog qrDialog;

    private LinearLayoutCompat sections;
    private final List<UiHelpers> shown = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cf_activity_native_checkout);
        KeyValueStoreHolder.init(this);
        CFDropCheckoutPayment payment = PaymentManager.getInstance().payment();
        theme = payment.getCFNativeCheckoutUITheme();
        controller = new CheckoutController(payment.getCfSession(), this);
        loader = findViewById(R.id.cf_loader);
        header = new ThemedHeader(findViewById(R.id.cf_app_bar));
        sections = findViewById(R.id.ll_cf_payment_modes);
        ViewCompat.setBackgroundTintList(header.appBar, ColorStateList.valueOf(Color.parseColor(theme.getNavigationBarBackgroundColor())));

        // What the gateway sends for this order.
        Gateway gateway = PaymentManager.getInstance().gateway();
        Gateway.Order order = Gateway.order(controller.getOrderId());
        PaymentSession session = new PaymentSession();
        session.currencyCode = gateway.currency;
        session.orderAmount = order.amount;
        session.phone = order.phone;
        VendorItemBinding merchant = new VendorItemBinding();
        merchant.logoUrl = gateway.merchantLogo;
        merchant.merchantName = gateway.merchantName;
        PaymentConfig config = new PaymentConfig();
        config.netBankingOptions.addAll(entries(gateway.netBanking));
        config.walletOptions.addAll(entries(gateway.wallets));
        config.payLaterOptions.addAll(entries(gateway.payLater));
        ArrayList<CFUPIApp> apps = new ArrayList<>();
        for (Gateway.UpiApp app : gateway.upiApps) {
            apps.add(new CFUPIApp(app.id, app.name, app.icon));
        }
        ArrayList<CFPaymentComponent.CFPaymentModes> modes = new ArrayList<>();
        // The gateway's ways to pay, in its order; of them, only those the payment's component names, when it has one.
        for (String mode : gateway.paymentModes) {
            CFPaymentComponent.CFPaymentModes offered = CFPaymentComponent.CFPaymentModes.valueOf(mode);
            if (payment.getCFUIPaymentModes() == null || payment.getCFUIPaymentModes().getModes().contains(offered)) {
                modes.add(offered);
            }
        }
        new CheckoutTask(this, config, session, merchant, apps, modes).run();
        new CheckoutTask(new QuickCheckoutHolder(), this, modes, config, apps, session).run();
    }

    private static List<BankEntry> entries(List<Gateway.Bank> banks) {
        List<BankEntry> entries = new ArrayList<>();
        for (Gateway.Bank bank : banks) {
            BankEntry entry = new BankEntry();
            entry.code = bank.code;
            entry.id = bank.id;
            entry.name = bank.name;
            entry.displayName = bank.displayName;
            entry.enabled = bank.enabled;
            entries.add(entry);
        }
        return entries;
    }

    /** Adds the section of one way to pay; the gateway here offers no wallet, which has none. */
    public UiHelpers addSection(PaymentSession session, CFPaymentComponent.CFPaymentModes mode, PaymentConfig config, ArrayList upiApps) {
        UiHelpers section;
        switch (mode) {
            case CARD:
                section = cardView = new CardPaymentModeView(sections, session, theme, this);
                break;
            case NB:
                section = new NetBankingView(sections, config.netBankingOptions, session, theme, this);
                break;
            case PAY_LATER:
                section = payLaterView = new PayLaterView(sections, config.payLaterOptions, session, theme, this);
                break;
            case UPI:
                section = upiView = new UpiView(sections, upiApps, session, theme, this, PaymentManager.getInstance().gateway().upiAppOrder);
                break;
            default:
                return null;
        }
        shown.add(section);
        return section;
    }

    /** A section closed; the others stay as they are. */
    public void onSectionCollapsed() {
    }

    /** A section opened: the one open before closes, as its own header would close it. */
    public void onSectionExpanded(PaymentMode mode) {
        for (UiHelpers section : shown) {
            if (!section.isAvailable()) {
                continue;
            }
            if (section instanceof CardPaymentModeView && mode != PaymentMode.CARD) {
                new CardClickListener((CardPaymentModeView) section, 1).onClick(null);
            } else if (section instanceof NetBankingView && mode != PaymentMode.NET_BANKING) {
                ((NetBankingView) section).headerClick.onClick(null);
            } else if (section instanceof PayLaterView && mode != PaymentMode.PAY_LATER) {
                ((PayLaterView) section).headerClick.onClick(null);
            } else if (section instanceof UpiView && mode != PaymentMode.UPI_INTENT && mode != PaymentMode.UPI_COLLECT) {
                new PaymentClickHandler(0, section, this).onClick(null);
            }
        }
    }

    /** Pays by card: the gateway's answer is awaited in the verification dialog. */
    public void payByCard(CFCardPayment payment, PaymentInitiationData data) {
        new PaymentVerificationDialog(this, data, theme, this).show();
    }

    /** Ends without a payment. */
    public void endWithoutPayment(CFErrorResponse error) {
        if (!ended) {
            ended = true;
            PaymentManager.getInstance().failed(error, controller.getOrderId());
        }
        finish();
    }

    /** Ends with a payment to verify. */
    public void endWithPayment(String orderId) {
        if (!ended) {
            ended = true;
            PaymentManager.getInstance().verified(orderId);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        new ExitDialog(this, theme, new CheckoutDispatcher(this, 1)).show();
    }

    @Override
    public void onSuccess() {
        endWithPayment(controller.getOrderId());
    }

    @Override
    public void onFailure() {
        endWithoutPayment(new CFErrorResponse("payment_failed"));
    }

    @Override
    public void onError() {
        endWithoutPayment(new CFErrorResponse("payment_error"));
    }
}
