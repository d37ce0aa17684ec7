/*
 * Supplies a RecyclerView of saved quick-checkout payment options, one row per item of the given
 * QuickCheckoutList. Each bind fills a PaymentModeViewHolder with a masked phone number or a
 * shortened UPI id, the mode title and name, and an icon. For UPI_INTENT the icon is decoded from
 * Base64; for other modes it is loaded from a URL over a themed placeholder. With autoSelectFirst
 * set, binding row 0 preselects it through the QuickCheckoutDialog's pay button. Row taps go to an
 * ItemClickListener, and each bound holder is recorded in boundHolders.
 */
package app.checkout.ui;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import app.dispatch.DeferredAction;
import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.state.PaymentMode;

import java.util.HashSet;
import java.util.List;

import store.pocketmall.user.R;

import app.constants.UiHelpers;
import util.ViewInflater;
import app.checkout.QuickCheckoutList;
import app.checkout.PaymentOption;
import app.checkout.PaymentInitiationData;

public final class PaymentModeAdapter extends RecyclerView.Adapter {
    /**
     * This is the QuickCheckoutList's own list reference, so the adapter reads whatever that list
     * holds when a row binds.
     */
    public final List items;
    public final CFTheme theme;
    /**
     * Its target is cast to QuickCheckoutDialog during auto-selection, so while autoSelectFirst is
     * true it must wrap that dialog.
     */
    public final DeferredAction selectionListener;
    /**
     * Holds the holders passed to onBindViewHolder; as a set, it does not add a rebound holder
     * twice.
     */
    public final HashSet boundHolders;
    /**
     * Starts false. When it is true, binding position 0 checks that row and enables the pay
     * button.
     */
    public boolean autoSelectFirst;

    public PaymentModeAdapter(final CFTheme theme, final QuickCheckoutList quickCheckoutList, final DeferredAction selectionListener) {
        this.boundHolders = new HashSet<PaymentModeViewHolder>();
        this.autoSelectFirst = false;
        this.theme = theme;
        this.items = quickCheckoutList.items;
        this.selectionListener = selectionListener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final PaymentModeViewHolder paymentModeViewHolder = (PaymentModeViewHolder) viewHolder;
        final PaymentOption paymentOption = (PaymentOption) this.items.get(position);
        paymentModeViewHolder.getClass();
        // A non-blank phone takes priority over every other display rule, even for UPI_COLLECT.
        // The mask keeps characters 0-1 and 7-9, so the phone needs at least 10 characters or
        // substring throws. For example, 9876543210 shows as 98XXXXX210, and characters past the
        // tenth are dropped.
        if (!UiHelpers.isBlankOrNull(paymentOption.phone)) {
            final String phone = paymentOption.phone;
            final StringBuilder sb = new StringBuilder();
            sb.append(phone.substring(0, 2));
            sb.append("XXXXX");
            sb.append(phone.substring(7, 10));
            paymentModeViewHolder.paymentNoView.setText(sb.toString());
            paymentModeViewHolder.paymentNoView.setVisibility(View.VISIBLE);
        } else if (paymentOption.paymentMode == PaymentMode.UPI_COLLECT) {
            final String id = paymentOption.id;
            // An id made only of @ characters splits to an empty array, which falls through to
            // showing the raw id.
            final String[] split = id.split("@");
            if (split.length != 0) {
                final StringBuilder shownIdBuilder = new StringBuilder("");
                String namePart;
                // A name part longer than 11 characters becomes its first four, then ..., then its
                // last four, so abcdefghijkl (12 characters) shows as abcd...ijkl. Parts of 11
                // characters or fewer are shown whole.
                if (split[0].length() > 11) {
                    final StringBuilder shortNameBuilder = new StringBuilder("");
                    shortNameBuilder.append(split[0].substring(0, 4));
                    shortNameBuilder.append("...");
                    String lastFour = split[0];
                    lastFour = lastFour.substring(lastFour.length() - 4);
                    shortNameBuilder.append(lastFour);
                    namePart = shortNameBuilder.toString();
                } else {
                    namePart = split[0];
                }
                shownIdBuilder.append(namePart);
                String shownId = shownIdBuilder.toString();
                // Only split[1] is appended, so text after a second @ never shows, and an id
                // without @ shows the name part alone.
                if (split.length > 1) {
                    shownId = ViewInflater.newBuilder(shownId, "@").append(split[1]).toString();
                }
                paymentModeViewHolder.paymentNoView.setText(shownId);
                paymentModeViewHolder.paymentNoView.setVisibility(View.VISIBLE);
            } else {
                paymentModeViewHolder.paymentNoView.setText(id);
                paymentModeViewHolder.paymentNoView.setVisibility(View.VISIBLE);
            }
        } else {
            // A row with a blank phone that is not UPI_COLLECT hides the number line entirely.
            paymentModeViewHolder.paymentNoView.setVisibility(View.GONE);
        }
        final String title;
        // UPI_COLLECT hides the mode label and uses the mode title as the name. Other modes show
        // the title as a label and the option'namePart own name.
        if (paymentOption.paymentMode == PaymentMode.UPI_COLLECT) {
            paymentModeViewHolder.modeView.setVisibility(View.GONE);
            title = paymentModeViewHolder.getTitle(paymentOption.paymentMode);
        } else  {
            paymentModeViewHolder.modeView.setVisibility(View.VISIBLE);
            paymentModeViewHolder.modeView.setText(paymentModeViewHolder.getTitle(paymentOption.paymentMode));
            title = paymentOption.name;
        }
        paymentModeViewHolder.nameView.setText(title);
        if (paymentOption.paymentMode == PaymentMode.UPI_INTENT) {
            final String label = paymentOption.label;
            // label holds a Base64 app icon. When it is null, the row'namePart image is cleared.
            if (label != null) {
                // Base64.decode throws IllegalArgumentException on malformed text. decodeByteArray
                // returns null for bytes that are not an image, which clears the icon just as a
                // null label does.
                final byte[] decode = Base64.decode(label, Base64.NO_WRAP);
                final Bitmap decodeByteArray = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                paymentModeViewHolder.appImage.setImageBitmap(decodeByteArray);
            } else {
                paymentModeViewHolder.appImage.setImageBitmap(null);
            }
        } else {
            final String iconURL = paymentOption.iconURL;
            // Modes not matched below, such as UPI_COLLECT or CARD, keep the UPI icon as the
            // placeholder.
            int placeholder = R.drawable.cf_ic_upi;
            switch (paymentOption.paymentMode) {
                case WALLET: {
                    placeholder = R.drawable.cf_ic_wallet;
                    break;
                }
                case PAY_LATER: {
                    placeholder = R.drawable.cf_ic_pay_later;
                    break;
                }
                case NET_BANKING: {
                    placeholder = R.drawable.cf_ic_bank_placeholder;
                    break;
                }
            }
            final Drawable drawable = ResourcesCompat.getDrawable(paymentModeViewHolder.itemView.getResources(), placeholder, null);
            // parseColor throws IllegalArgumentException if the theme's navigation bar colour is
            // not a parseable colour string.
            final int color = Color.parseColor(paymentModeViewHolder.theme.getNavigationBarBackgroundColor());
            if (drawable != null) {
                DrawableCompat.setTintList(drawable, ColorStateList.valueOf(color));
            }
            // The tinted placeholder is passed to loadUrl together with the option's icon URL.
            paymentModeViewHolder.appImage.loadUrl(iconURL, drawable);
        }
        // When auto-selection is on, binding position 0 selects that option. It stores the option
        // on the pay button'namePart tag, which QuickCheckoutClickListener reads, and enables the button.
        if (this.autoSelectFirst && position == 0) {
            paymentModeViewHolder.radioButton.setChecked(true);
            final PaymentOption firstOption = (PaymentOption) this.items.get(position);
            final PaymentInitiationData paymentInitiationData = new PaymentInitiationData(firstOption.paymentMode);
            paymentInitiationData.name = firstOption.name;
            paymentInitiationData.code = firstOption.code;
            paymentInitiationData.phoneNo = firstOption.phone;
            paymentInitiationData.id = firstOption.id;
            // This throws ClassCastException if the listener's target is anything other than a
            // QuickCheckoutDialog.
            final QuickCheckoutDialog quickCheckoutDialog = (QuickCheckoutDialog) this.selectionListener.target;
            quickCheckoutDialog.payButton.setTag(paymentInitiationData);
            quickCheckoutDialog.payButton.setEnabled(true);
        }
        // A new listener is made on every bind and captures the position as it was at that bind,
        // along with the adapter and the holder.
        paymentModeViewHolder.container.setOnClickListener(new ItemClickListener(position, 0, this, paymentModeViewHolder));
        // The set keeps one entry per distinct holder, so it stays bounded by the number of
        // holders the RecyclerView creates.
        this.boundHolders.add(paymentModeViewHolder);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // Inflating with a null parent means the item root's layout_ attributes are not resolved
        // against the RecyclerView. The theme passed here is the one binding later reads for the
        // placeholder tint.
        return new PaymentModeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cf_dialog_item_quick_payment_mode, null), this.theme);
    }

    @Override
    public final void onViewDetachedFromWindow(final RecyclerView.ViewHolder viewHolder) {
        ((PaymentModeViewHolder) viewHolder).getClass();
        // Detaching adds nothing beyond the default handling, and the holder stays in
        // boundHolders.
        super.onViewDetachedFromWindow(viewHolder);
    }
}
