/*
 * Wraps one action as a Runnable that is also a Subscription. run stores the executing thread in
 * this AtomicReference and calls the action. Any Throwable goes, wrapped in an
 * IllegalStateException, to the current thread's uncaught exception handler, and the worker always
 * unsubscribes when run finishes. When built with a parent list, unsubscribing also removes this
 * worker from that parent.
 */
package app.scheduling;

import rx.functions.Action0;
import rx.Subscription;
import rx.internal.util.SubscriptionList;
import rx.plugins.RxJavaPlugins;
import rx.subscriptions.Subscriptions;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A handy {@link AtomicReference}-based {@link Runnable},
 * which is also a {@link Subscription}.
 */
public final class ScheduledRunnableWorker extends AtomicReference<Thread> implements Runnable, Subscription {

	public final Action0 action;
	public final SubscriptionList subscription;

	public ScheduledRunnableWorker(Action0 action) {
		this.action = action;
		this.subscription = new SubscriptionList();
	}

	public ScheduledRunnableWorker(Action0 action, SubscriptionList subscription) {
		this.action = action;
		// The inner list starts with a subscription whose unsubscribe removes this worker from the
		// parent list.
		this.subscription = new SubscriptionList(Subscriptions.create(() -> subscription.remove(this)));
	}

	@Override
	public final boolean isUnsubscribed() {
		return subscription.isUnsubscribed();
	}

	@Override
	public final void unsubscribe() {
		if (!subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}
	}

	@Override
	public final void run() {
		try {
			// lazySet stores the thread without a full memory barrier.
			lazySet(Thread.currentThread());
			action.call();
		} catch (Throwable throwable) {
			// unexpected problems - forward this exception to the handler
			handle(throwable);
		} finally {
			unsubscribe();
		}
	}

	private void handle(Throwable throwable) {
		IllegalStateException exception = new IllegalStateException("Fatal Exception thrown on Scheduler.Worker thread.", throwable);
		RxJavaPlugins.getInstance().getErrorHandler();
		Thread current = Thread.currentThread();
		current.getUncaughtExceptionHandler().uncaughtException(current, exception);
	}
}
