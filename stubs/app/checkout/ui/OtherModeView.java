/*
 * Adds only the saveEnabled flag.
 */
package app.checkout.ui;

import app.constants.UiHelpers;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) section of the other ways to pay (wallets), with
 * its "save this way to pay" choice. The gateway here offers no wallet, so no such section is shown.
 */
public abstract class OtherModeView extends UiHelpers {
    public boolean saveEnabled;
}
