package card;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) card number as its form shows it: the grouped
 * text, the text as typed, whether they differ, and where the cursor goes.
 */
public class FormattedCardInput {
    public final String text;
    public final String raw;
    public final boolean changed;
    public final int selection;

    public FormattedCardInput(String text, String raw, boolean changed, int selection) {
        this.text = text;
        this.raw = raw;
        this.changed = changed;
        this.selection = selection;
    }
}
