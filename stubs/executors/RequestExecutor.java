package executors;

import android.content.Context;

import java.util.concurrent.ExecutorService;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) executor of its gateway requests.
 */
public class RequestExecutor {
    public final Context context;
    public final ExecutorService executorService;

    public RequestExecutor(Context context, ExecutorService executorService) {
        this.context = context;
        this.executorService = executorService;
    }
}
