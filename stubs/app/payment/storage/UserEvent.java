package app.payment.storage;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) analytics event of the customer's actions, a row
 * of its USER_EVENT table.
 */
public class UserEvent {
    public String id;
    public String name;
    public String networkType;
    public String freeRam;
    public String extraParams;
    public long timestamp;
}
