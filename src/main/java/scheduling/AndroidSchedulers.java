package scheduling;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import plugins.RxPlugins;
import plugins.SchedulerHook;

/**
 * Holds a scheduler that posts work to the main thread's Looper.
 */
public final class AndroidSchedulers {
    public static final AtomicReference cachedScheduler = new AtomicReference();
    public final HandlerScheduler scheduler;

    public AndroidSchedulers() {
        SchedulerHook schedulerHook = RxPlugins.hooks.getSchedulerHook();
        // getClass() makes a null hook fail here with a NullPointerException.
        schedulerHook.getClass();
        this.scheduler = new HandlerScheduler(Looper.getMainLooper());
    }
}
