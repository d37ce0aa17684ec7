/*
 * Routes a checkbox change for one of four payment sections into that section's save flag, with
 * type choosing the owner: 0 is net banking, 1 pay later, 2 UPI and any other value the remaining
 * mode. The owner must match the type or the cast throws.
 */
package app.checkout.ui;

import android.widget.CompoundButton;

import app.constants.UiHelpers;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  public final int type;
  public final UiHelpers owner;

  public CheckedChangeListener(UiHelpers owner, int type) {
    this.type = type;
    this.owner = owner;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    int type = this.type;
    UiHelpers owner = this.owner;
    switch (type) {
      case 0:
        ((NetBankingView) owner).saveCard = isChecked;
        return;
      case 1:
        ((PayLaterView) owner).saveCard = isChecked;
        return;
      case 2:
        ((UpiView) owner).saveEnabled = isChecked;
        return;
      default:
        ((OtherModeView) owner).saveEnabled = isChecked;
        return;
    }
  }
}
