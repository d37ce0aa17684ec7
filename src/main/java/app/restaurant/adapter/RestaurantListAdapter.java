/*
 * Shows vendors in a RecyclerView, where a null entry in items stands for a loading row.
 * getItemViewType gives null entries type 1 and all others type 0. onCreateViewHolder inflates and
 * checks a restaurant card for type 0, or a progress row for any other type. onBindViewHolder
 * fills the card from the VendorItem at that position, decides from open and close times and
 * isOnline whether the vendor shows as offline, and attaches a click listener built from the
 * position.
 */
package app.restaurant.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.binding.ItemOrderBinding;
import app.constants.UiHelpers;
import app.dispatch.ItemClickListener;
import images.ImageLoader;
import progress.LoadingItemBinding;
import util.ViewInflater;

import store.pocketmall.user.R;
import store.pocketmall.user.models.VendorItem;

@SuppressLint("SetTextI18n")
public final class RestaurantListAdapter extends RecyclerView.Adapter {

    public boolean isLoading;
    public final RestaurantClickListener listener;
    /**
     * Read back through RestaurantViewHolder.adapter when loading vendor photos.
     */
    public final Context context;
    /**
     * Null entries mark loading rows; every other entry is a vendor shown as a card.
     */
    public ArrayList<VendorItem> items = new ArrayList<>();

    public RestaurantListAdapter(Context context, RestaurantClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // A position past the end of items returns type 0 instead of throwing.
        if (position >= items.size()) {
            return 0;
        } else {
            return items.get(position) == null ? 1 : 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 builds the restaurant card; any other type, in practice 1 from getItemViewType,
        // gets a progress row.
        if (viewType == 0) {
            View view = ViewInflater.inflate(parent, R.layout.item_restaurant_list, parent, false);
            // Each lookup records its id so the error below names the missing view.
            int missingId = R.id.cvRestaurantItem;
            CardView restaurantCard = ViewBindings.findChildViewById(view, R.id.cvRestaurantItem);
            if (restaurantCard != null) {
                missingId = R.id.ivRestaurant;
                AppCompatImageView restaurantImage = ViewBindings.findChildViewById(view,
                        R.id.ivRestaurant);
                if (restaurantImage != null) {
                    missingId = R.id.ivVegNonVeg;
                    AppCompatImageView vegNonVegIcon = ViewBindings.findChildViewById(view,
                            R.id.ivVegNonVeg);
                    if (vegNonVegIcon != null) {
                        missingId = R.id.llRestaurantItem;
                        LinearLayout restaurantLayout = ViewBindings.findChildViewById(view,
                                R.id.llRestaurantItem);
                        if (restaurantLayout != null) {
                            missingId = R.id.tvCuisines;
                            TextView cuisinesText = ViewBindings.findChildViewById(view, R.id.tvCuisines);
                            if (cuisinesText != null) {
                                missingId = R.id.tvOffline;
                                TextView offlineText = ViewBindings.findChildViewById(view, R.id.tvOffline);
                                if (offlineText != null) {
                                    missingId = R.id.tvRating;
                                    TextView ratingText = ViewBindings.findChildViewById(view, R.id.tvRating);
                                    if (ratingText != null) {
                                        missingId = R.id.tvRestaurantName;
                                        TextView nameText = ViewBindings.findChildViewById(view,
                                                R.id.tvRestaurantName);
                                        if (nameText != null) {
                                            // The inflated root must be a RelativeLayout, or this
                                            // cast throws ClassCastException.
                                            RelativeLayout root = (RelativeLayout) view;
                                            ItemOrderBinding binding = new ItemOrderBinding(root, restaurantCard,
                                                    restaurantImage, vegNonVegIcon, restaurantLayout, cuisinesText,
                                                    offlineText, ratingText, nameText, 3);
                                            return new RestaurantViewHolder(this, binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; missingId then holds the id of the first
            // missing view, e.g. a layout lacking tvRating reports the resource name of
            // R.id.tvRating.
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        } else {
            return new ProgressViewHolder(
                    LoadingItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RestaurantViewHolder) {
            RestaurantViewHolder restaurantViewHolder = (RestaurantViewHolder) holder;
            // Same object as this, since onCreateViewHolder passes this into every
            // RestaurantViewHolder.
            RestaurantListAdapter adapter = restaurantViewHolder.adapter;
            // Type 0 is only given to non-null entries, so vendor is non-null here.
            VendorItem vendor = adapter.items.get(position);
            ItemOrderBinding binding = restaurantViewHolder.binding;
            ((TextView) binding.nameText).setText(vendor.getName());
            ImageLoader.load(adapter.context, vendor.getPhoto(), (AppCompatImageView) binding.restaurantImage);
            ((AppCompatImageView) binding.vegNonVegIcon).setVisibility(View.GONE);
            // vegNon stays 0 for any isVeg other than 1, 2 or 3, so the icon stays hidden and
            // setImageResource(0) clears it; e.g. isVeg 3 shows ic_non_veg.
            int vegNon = 0;
            if (vendor.getIsVeg() == 1) {
                ((AppCompatImageView) binding.vegNonVegIcon).setVisibility(View.VISIBLE);
                vegNon = R.drawable.ic_veg;
            } else if (vendor.getIsVeg() == 2 || vendor.getIsVeg() == 3) {
                ((AppCompatImageView) binding.vegNonVegIcon).setVisibility(View.VISIBLE);
                vegNon = R.drawable.ic_non_veg;
            }
            ((AppCompatImageView) binding.vegNonVegIcon).setImageResource(vegNon);
            // INVISIBLE rather than GONE keeps the space the cuisines text takes in the layout
            // when it is empty.
            if (!TextUtils.isEmpty(vendor.getCuisines())) {
                ((TextView) binding.cuisinesText).setVisibility(View.VISIBLE);
                ((TextView) binding.cuisinesText).setText(vendor.getCuisines());
            } else {
                ((TextView) binding.cuisinesText).setVisibility(View.INVISIBLE);
            }
            // Only a positive average is shown; zero or below hides the rating text. getRatingItem
            // must not return null here.
            if (vendor.getRatingItem().getAvgRating() > 0) {
                UiHelpers.bindRatingText(((TextView) binding.ratingText), vendor.getRatingItem().getAvgRating(),
                        vendor.getRatingItem().getTotalReviews());
            } else {
                ((TextView) binding.ratingText).setVisibility(View.GONE);
            }
            // With either time not set, the vendor is shown as offline without checking isOnline.
            if (TextUtils.isEmpty(vendor.getOpenTime()) || TextUtils.isEmpty(vendor.getCloseTime())) {
                ((TextView) binding.offlineText).setVisibility(View.VISIBLE);
                ((TextView) binding.cuisinesText).setVisibility(View.INVISIBLE);
            } else {
                int isOnline = vendor.getIsOnline();
                String openTime = vendor.getOpenTime();
                String closeTime = vendor.getCloseTime();
                // Open only when online and the current time lies strictly between opening and closing;
                // unparsable times leave it to isOnline alone.
                boolean isOpen = true;
                try {
                    Locale locale = Locale.ENGLISH;
                    // Parsing a time-only pattern places each time on the same base date, so only
                    // time of day is compared.
                    Date openDate = new SimpleDateFormat("HH:mm:ss", locale).parse(openTime);
                    Date closeDate = new SimpleDateFormat("HH:mm:ss", locale).parse(closeTime);
                    // Formatting the current time and parsing it back drops today's date, putting
                    // now on the same base date as openDate and closeDate.
                    String now = new SimpleDateFormat("HH:mm:ss", locale).format(Calendar.getInstance().getTime());
                    Date nowDate = new SimpleDateFormat("HH:mm:ss", locale).parse(now);
                    // Both bounds are exclusive, so exactly 09:00:00 or 22:00:00 counts as closed.
                    // A closing time before the opening time is past midnight: open 18:00:00 and
                    // close 02:00:00 counts as open at 23:00:00 and at 01:00:00.
                    // An isOnline other than 1 is closed at any hour.
                    if (isOnline != 1 || (closeDate.getTime() < openDate.getTime()
                            ? nowDate.getTime() <= openDate.getTime() && nowDate.getTime() >= closeDate.getTime()
                            : nowDate.getTime() <= openDate.getTime() || nowDate.getTime() >= closeDate.getTime())) {
                        // E.g. open 09:00:00 and close 22:00:00: at 14:30:00 neither bound is
                        // reached and isOpen stays true; at 23:00:00 now is at or past close, so
                        // it becomes false.
                        isOpen = false;
                    }
                } catch (ParseException e) {
                    // A time in another shape, such as 9:30 without seconds, lands here; the stack
                    // trace is printed and openness follows isOnline alone.
                    e.printStackTrace();
                    isOpen = isOnline == 1;
                }
                // A closed vendor shows the offline text and hides cuisines, the same as when a
                // time is missing.
                if (isOpen) {
                    ((TextView) binding.offlineText).setVisibility(View.GONE);
                } else {
                    ((TextView) binding.offlineText).setVisibility(View.VISIBLE);
                    ((TextView) binding.cuisinesText).setVisibility(View.INVISIBLE);
                }
            }

            // A new listener is built on every bind and keeps the position it had at that bind.
            holder.itemView.setOnClickListener(new ItemClickListener(position, 14, holder));
        } else if (holder instanceof ProgressViewHolder) {
            // Loading rows only switch the bar to indeterminate mode; no data is bound.
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            ((ProgressBar) progressViewHolder.binding.progressBar).setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // Counts null loading entries too, since each one takes a row.
        return items.size();
    }
}
