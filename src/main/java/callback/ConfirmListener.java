/*
 * Takes no arguments, so the implementor must already hold the chosen value.
 */
package callback;

/**
 * Told when the user confirms a choice, e.g. the payment type in the payment sheet.
 */
public interface ConfirmListener {
    void onConfirm();
}
