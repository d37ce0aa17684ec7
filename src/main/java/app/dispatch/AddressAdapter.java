/*
 * Shows saved addresses in a RecyclerView, one row per AddressResponse in the public addresses
 * list. onCreateViewHolder inflates a row and binds its six required child views. onBindViewHolder
 * fills them from the address at that position, picks an icon from the label and marks the row
 * whose id matches the stored selected address. Each row gets AddressItemClickListener objects for
 * edit, delete and select, which reach the screen through the CallbackDispatcher passed in here.
 * Callers change the list directly and must notify the adapter themselves.
 */
package app.dispatch;

import prefs.AppPreferences;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.media.AppUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import databinding.CustomCategoriesBinding;

import store.pocketmall.user.R;
import store.pocketmall.user.models.AddressResponse;

public final class AddressAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * May be null; the click listeners check it and then do nothing.
     */
    public final CallbackDispatcher listener;
    /**
     * Raw list of AddressResponse items. getItemCount and binding read it directly, and
     * AddressListCallback removes from it and then hands this same list object to the activity.
     */
    public ArrayList addresses = new ArrayList();

    public AddressAdapter(Context context, CallbackDispatcher listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return addresses.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddressViewHolder viewHolder = (AddressViewHolder) holder;
        AddressAdapter adapter = viewHolder.adapter;
        AddressResponse address = (AddressResponse) adapter.addresses.get(position);
        CustomCategoriesBinding binding = viewHolder.binding;
        ((TextView) binding.labelText).setText(address.getLabel());
        ((TextView) binding.addressText).setText(AppUtils.joinAddress(address.getHouseNo(), address.getLandmark(), address.getAddress()));
        // Reset first because row views are recycled; otherwise a row reused from the selected
        // address would keep its check mark.
        binding.selectedIcon.setVisibility(View.GONE);
        AppCompatImageView typeIcon;
        int iconRes;
        // Labels are matched ignoring case, so "home" and "HOME" both get the home icon, and any
        // other label falls back to the placeholder. The label must be non-null here.
        if (address.getLabel().equalsIgnoreCase("Home")) {
            typeIcon = (AppCompatImageView) binding.typeIcon;
            iconRes = R.drawable.ic_home_unactive;
        } else if (address.getLabel().equalsIgnoreCase("Office")) {
            typeIcon = (AppCompatImageView) binding.typeIcon;
            iconRes = R.drawable.ic_office;
        } else if (address.getLabel().equalsIgnoreCase("Other")) {
            typeIcon = (AppCompatImageView) binding.typeIcon;
            iconRes = R.drawable.ic_location_block_bottom;
        } else {
            typeIcon = (AppCompatImageView) binding.typeIcon;
            iconRes = R.drawable.ic_logo_placeholder;
        }
        // Icons load through Glide so the default image options apply to them. A resource load is
        // keyed by the app version and the night mode, so switching the theme reloads the icon.
        Glide.with(adapter.context).load(iconRes).apply(AppUtils.getImageOptions()).into(typeIcon);
        // The mark shows only when a selected map address is stored and this address's id equals
        // the stored id; with no stored id the default -1 is compared.
        if (AppPreferences.getString("PREF_USER_SELECTED_ADDRESS_MAP_ADDRESS", null) != null) {
            int id = address.getId();
            if (id == AppPreferences.preferences.getInt("PREF_USER_SELECTED_ADDRESS_ID", -1)) {
                binding.selectedIcon.setVisibility(View.VISIBLE);
            }
        }
        // The position is fixed into each listener at bind time, so after a removal the shifted
        // rows must be rebound to get their new positions.
        binding.editButton.setOnClickListener(new AddressItemClickListener(viewHolder, position, 0));
        binding.deleteButton.setOnClickListener(new AddressItemClickListener(viewHolder, position, 1));
        viewHolder.itemView.setOnClickListener(new AddressItemClickListener(viewHolder, position, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_address_list, parent, false);
        // missingId is set to each ID just before that ID is looked up. If tvAddress is absent,
        // for example, the checks stop with missingId equal to R.id.tvAddress and the exception
        // names that view.
        int missingId = R.id.ivAddressSelected;
        AppCompatImageView selectedIcon = ViewBindings.findChildViewById(view, R.id.ivAddressSelected);
        if (selectedIcon != null) {
            missingId = R.id.ivAddressType;
            AppCompatImageView typeIcon = ViewBindings.findChildViewById(view, R.id.ivAddressType);
            if (typeIcon != null) {
                missingId = R.id.tvAddress;
                TextView addressText = ViewBindings.findChildViewById(view, R.id.tvAddress);
                if (addressText != null) {
                    missingId = R.id.tvDelete;
                    TextView deleteButton = ViewBindings.findChildViewById(view, R.id.tvDelete);
                    if (deleteButton != null) {
                        missingId = R.id.tvEdit;
                        TextView editButton = ViewBindings.findChildViewById(view, R.id.tvEdit);
                        if (editButton != null) {
                            missingId = R.id.tvType;
                            TextView labelText = ViewBindings.findChildViewById(view, R.id.tvType);
                            if (labelText != null) {
                                // The row's root must be a LinearLayout or this cast fails.
                                LinearLayout linearLayout = (LinearLayout) view;
                                CustomCategoriesBinding binding = new CustomCategoriesBinding(linearLayout, selectedIcon, typeIcon, addressText, deleteButton, editButton, labelText, 11);
                                return new AddressViewHolder(this, binding);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
