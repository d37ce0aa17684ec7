package modes;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) tag of a bank row in its list of all banks.
 */
public class NetBankingTag {
    public final String name;
    public final int code;
    public final String imageUrl;

    public NetBankingTag(String name, int code, String imageUrl) {
        this.name = name;
        this.code = code;
        this.imageUrl = imageUrl;
    }
}
