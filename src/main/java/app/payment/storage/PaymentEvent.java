/*
 * Holds one payment event: eight scalar values fixed at construction, plus two mutable raw lists.
 * Most of the scalar fields line up with the PAYMENT_EVENT columns built by PaymentDatabaseHelper.
 * toString prints every field, including both lists.
 */
package app.payment.storage;

import java.util.ArrayList;
import java.util.List;

public final class PaymentEvent {

    /**
     * The given list reference is stored as is and not copied, so later changes the caller makes
     * to it show up in this event.
     */
    public PaymentEvent(String token, String environment, String sdkVersion, String source, String requestId, String release, String contexts, long timestamp, ArrayList cfDbEventList) {
        this.token = token;
        this.environment = environment;
        this.sdkVersion = sdkVersion;
        this.source = source;
        this.requestId = requestId;
        this.release = release;
        this.contexts = contexts;
        this.timestamp = timestamp;
        this.cfDbEventList = cfDbEventList;
    }

    public final String token;
    public final String environment;
    public final String sdkVersion;
    public final String source;
    public final String requestId;
    public final String release;
    public final String contexts;
    public final long timestamp;
    public List cfDbEventList;
    /**
     * The constructor never sets this, so it stays null until assigned, and toString then prints
     * "null".
     */
    public List loggedExceptions;

    @Override
    public String toString() {
        return "PaymentEvent{" +
                "environment=" + environment +
                ", token='" + token + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", release='" + release + '\'' +
                ", source='" + source + '\'' +
                ", requestId='" + requestId + '\'' +
                ", contexts='" + contexts + '\'' +
                ", timestamp=" + timestamp +
                ", cfDbEventList=" + cfDbEventList +
                ", cfLoggedExceptions=" + loggedExceptions +
                '}';
    }
}
