package callback;

/**
 * Told when the user confirms a choice, e.g. the payment type sheet or the place-order prompt.
 */
public interface ConfirmListener {
    void onConfirm();
}
