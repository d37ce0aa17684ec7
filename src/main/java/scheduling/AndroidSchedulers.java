/*
 * Builds a scheduler whose work runs on the Android main thread's Looper.
 */
package scheduling;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;

public final class AndroidSchedulers {
    public static final AtomicReference cachedScheduler = new AtomicReference();
    public final HandlerScheduler scheduler;

    public AndroidSchedulers() {
        RxAndroidSchedulersHook schedulerHook = RxAndroidPlugins.getInstance().getSchedulersHook();
        // Calling getClass on the hook throws a NullPointerException here if the plugin returned
        // no hook.
        schedulerHook.getClass();
        this.scheduler = new HandlerScheduler(Looper.getMainLooper());
    }
}
