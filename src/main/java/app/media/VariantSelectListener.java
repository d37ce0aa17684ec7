/*
 * Click handler for one variant radio button. It hides the error text, then walks the variant
 * list. Only the variant whose index equals the clicked button's id is marked selected, and only
 * the button with that id in the group stays checked. Button ids must therefore run from 0 to
 * size-1 in list order.
 */
package app.media;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

import store.pocketmall.user.models.ProductVariantItem;

/**
 * A variant row of the selection sheet: it alone becomes the selected variant. The buttons sit
 * inside row layouts, so the group does not uncheck the others itself.
 */
public final class VariantSelectListener implements View.OnClickListener {
    private final TextView tvErrorMessage;
    private final ArrayList<ProductVariantItem> productVariants;
    private final RadioButton radioButton;
    private final RadioGroup radioGroup;

    public VariantSelectListener(TextView tvErrorMessage, ArrayList<ProductVariantItem> productVariants,
                                 RadioButton radioButton, RadioGroup radioGroup) {
        this.tvErrorMessage = tvErrorMessage;
        this.productVariants = productVariants;
        this.radioButton = radioButton;
        this.radioGroup = radioGroup;
    }

    @Override
    public void onClick(View v) {
        // Any error shown earlier is hidden as soon as a variant is picked.
        tvErrorMessage.setVisibility(View.GONE);
        // The button id is the variant's index.
        for (int i = 0; i < productVariants.size(); i++) {
            // With three variants and a clicked id of 2, the flags become false, false, true.
            productVariants.get(i).setSelected(i == radioButton.getId());
            View button = radioGroup.findViewById(i);
            // An id with no view, or a view that is not a radio button, is skipped, but the model
            // flag above is still set for that index.
            if (button instanceof RadioButton) {
                ((RadioButton) button).setChecked(i == radioButton.getId());
            }
        }
    }
}
