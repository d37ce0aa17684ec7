/*
 * Lists UPI apps, given as CFUPIApp entries, in a RecyclerView: each row shows the app's name, an
 * icon decoded from base64, and a themed radio button. The radio buttons of rows on screen are
 * kept in selectedRadios, which grows on bind and shrinks on detach. A row click goes to
 * ItemClickListener type 1 with the row's position, this adapter and that row's radio.
 */
package app.checkout.ui;

import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.utils.CFUPIApp;

import java.util.ArrayList;

import store.pocketmall.user.R;

public final  class  UpiAppAdapter extends RecyclerView.Adapter {
    public final CFTheme theme;
    /**
     * Radio buttons of bound rows. Rebinding a row that stays attached adds its radio again, and
     * each detach removes one occurrence.
     */
    public final ArrayList selectedRadios;
    public final app.dispatch.DeferredAction clickListener;
    /**
     * Public and holding raw CFUPIApp objects; it starts empty, so the list shows nothing until a
     * caller fills it or swaps it.
     */
    public ArrayList upiApps;

    public UpiAppAdapter(CFTheme theme, app.dispatch.DeferredAction clickListener) {
        upiApps = new ArrayList();
        selectedRadios = new ArrayList();
        this.theme = theme;
        this.clickListener = clickListener;
    }

    @Override
    public final int getItemCount() {
        return upiApps.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UpiViewHolder upiHolder = (UpiViewHolder) holder;

        RelativeLayout container = upiHolder.itemView.findViewById(R.id.upi_app);
        ImageView appImage = upiHolder.itemView.findViewById(R.id.app_img);
        TextView nameView = upiHolder.itemView.findViewById(R.id.app_name);
        AppCompatRadioButton radioButton = upiHolder.itemView.findViewById(R.id.rb_upi);

        // Registered before the click listener is attached, so a click always finds this row's
        // radio in the list.
        selectedRadios.add(radioButton);

        int[] colors = new int[] {
                Color.parseColor(theme.getNavigationBarBackgroundColor()),
                Color.GRAY
        };

        int primaryColor = Color.parseColor(theme.getPrimaryTextColor());

        int[][] states = new int[][] {
                new int[] { android.R.attr.state_checked }, // checked
                new int[] { -android.R.attr.state_checked } // unchecked
        };

        nameView.setTextColor(primaryColor);

        radioButton.setSupportButtonTintList(new ColorStateList(states, colors));

        nameView.setText(((CFUPIApp) upiApps.get(position)).getDisplayName());

        // Base64.decode throws IllegalArgumentException on malformed input; if the bytes are not
        // an image, decodeByteArray returns null and the image view is cleared.
        byte[] decodedString = Base64.decode(((CFUPIApp) upiApps.get(position)).getBase64Icon(), Base64.NO_WRAP);
        appImage.setImageBitmap(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));

        // The position is fixed when the row is bound, so after items move the listener reports
        // the old index until the row is bound again.
        container.setOnClickListener(new ItemClickListener(position, 1, this, radioButton));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent ignores the layout_* attributes of the item layout's root
        // view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cf_dialog_item_upi_app, null);

        return new UpiViewHolder(view);
    }

    @Override
    public final void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        UpiViewHolder upiHolder = (UpiViewHolder) holder;

        // Looked up by id, because the holder keeps no reference to its radio button.
        AppCompatRadioButton radioButton = upiHolder.itemView.findViewById(R.id.rb_upi);

        selectedRadios.remove(radioButton);
        super.onViewDetachedFromWindow(holder);
    }
}
