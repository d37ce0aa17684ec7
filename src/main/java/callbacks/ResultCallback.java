/*
 * Two no-argument outcomes; the caller, not the callback, decides which one fits.
 */
package callbacks;

/**
 * Result of a cart action: onComplete after an add, onCancel after a removal or when the user is
 * sent to the cart instead.
 */
public interface ResultCallback {
    void onComplete();

    void onCancel();
}
