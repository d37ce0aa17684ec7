package com.cashfree.pg.core.api.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) thread helper.
 */
public class ThreadUtil {
    public static void runOnUIThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
