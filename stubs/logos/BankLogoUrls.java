package logos;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) addresses of the provider logos on its servers.
 * There is no such server here: no provider has a logo, and the views show their placeholder.
 */
public final class BankLogoUrls {
    public static String netBankingLogoUrl(String id) {
        return null;
    }

    public static String walletLogoUrl(String id) {
        return null;
    }

    public static String payLaterLogoUrl(String id) {
        return null;
    }
}
