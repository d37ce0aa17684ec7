package logger;

import android.util.Log;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) logger: errors go to the device log.
 */
public class PaymentLogger {
    private static final PaymentLogger INSTANCE = new PaymentLogger();

    public static PaymentLogger getInstance() {
        return INSTANCE;
    }

    public void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
