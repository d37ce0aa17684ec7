package payment;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for what the payment SDK's (com.cashfree.pg) gateway server tells its checkout screen:
 * the merchant, the ways to pay, the banks, pay-later providers, wallets and UPI apps offered, and a
 * QR code for UPI. It is plain data (payment/gateway.json). The orders are the gateway's too: the
 * app's backend creates each online order there (register) with its amount and the customer's phone.
 */
public final class Gateway {
    @SerializedName("merchant_name") public String merchantName;
    @SerializedName("merchant_logo") public String merchantLogo;
    public String currency;
    @SerializedName("payment_modes") public List<String> paymentModes;
    @SerializedName("net_banking") public List<Bank> netBanking;
    @SerializedName("pay_later") public List<Bank> payLater;
    public List<Bank> wallets;
    @SerializedName("upi_app_order") public List<String> upiAppOrder;
    @SerializedName("upi_apps") public List<UpiApp> upiApps;
    @SerializedName("qr_code") public String qrCode;

    private static final Map<String, Order> ORDERS = new HashMap<>();

    public static final class Bank {
        public int code;
        public String id;
        public String name;
        @SerializedName("display_name") public String displayName;
        public boolean enabled;
    }

    public static final class UpiApp {
        public String id;
        public String name;
        public String icon;
    }

    public static final class Order {
        public final double amount;
        public final String phone;

        Order(double amount, String phone) {
            this.amount = amount;
            this.phone = phone;
        }
    }

    static Gateway load() {
        try (Reader in = new InputStreamReader(Gateway.class.getResourceAsStream("gateway.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, Gateway.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("payment/gateway.json", e);
        }
    }

    /** An online order created with the gateway by the app's backend. */
    public static synchronized void register(String orderId, double amount, String phone) {
        ORDERS.put(orderId, new Order(amount, phone));
    }

    /** The order as created, or an order of 0 without a phone when the gateway never saw it. */
    public static synchronized Order order(String orderId) {
        Order order = ORDERS.get(orderId);
        return order != null ? order : new Order(0, null);
    }
}
