/*
 * Shows vendor suggestions as RecyclerView cards: onCreateViewHolder resolves each required child
 * view of the card layout into a shared binding, and onBindViewHolder fills the name, photo and
 * rating from the vendor at the given position. Each bind sets visibilities and the click listener
 * again, because holders are recycled across vendors.
 */
package app.productlist;

import util.ViewInflater;

import images.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;

import app.constants.UiHelpers;
import app.dispatch.ItemClickListener;

import databinding.CustomCategoriesBinding;

import store.pocketmall.user.R;
import store.pocketmall.user.models.VendorItem;

public final class VendorAdapter extends ListAdapter<VendorItem, VendorViewHolder> {
    /**
     * One shared diff callback instance, ready to pass to the constructor.
     */
    public static final VendorItemDiffCallback diffCallback = new VendorItemDiffCallback();
    public final ProductDetailsClickHandler listener;
    public final Context context;

    public VendorAdapter(VendorItemDiffCallback callback, Context context, ProductDetailsClickHandler listener) {
        super(callback);
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public VendorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_shop_suggestion, parent, false);
        // Holds the ID under lookup, so a break reports which child view is missing.
        int missingId;
        lookup:
        {
            missingId = R.id.ivShop;
            AppCompatImageView ivShop = ViewBindings.findChildViewById(view, R.id.ivShop);
            if (ivShop == null) break lookup;
            missingId = R.id.ivStar;
            AppCompatImageView ivStar = ViewBindings.findChildViewById(view, R.id.ivStar);
            if (ivStar == null) break lookup;
            missingId = R.id.llRatingHolder;
            LinearLayoutCompat llRatingHolder = ViewBindings.findChildViewById(view, R.id.llRatingHolder);
            if (llRatingHolder == null) break lookup;
            missingId = R.id.tvReviews;
            TextView tvReviews = ViewBindings.findChildViewById(view, R.id.tvReviews);
            if (tvReviews == null) break lookup;
            missingId = R.id.tvStarRating;
            TextView tvStarRating = ViewBindings.findChildViewById(view, R.id.tvStarRating);
            if (tvStarRating == null) break lookup;
            missingId = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(view, R.id.tvTitle);
            if (tvTitle == null) break lookup;

            // The layout root must be a CardView.
            CardView root = (CardView) view;
            // the last argument selects the layout variant of the shared binding class
            CustomCategoriesBinding binding = new CustomCategoriesBinding(root, ivShop, ivStar, llRatingHolder,
                    tvReviews, tvStarRating, tvTitle, 13);

            return new VendorViewHolder(this, binding);
        }
        // Reached only when a required child view was not found.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(@NonNull VendorViewHolder holder, int position) {
        // position is the bind-time index into the current list.
        VendorItem vendorItem = holder.adapter.getCurrentList().get(position);
        CustomCategoriesBinding binding = holder.binding;

        ((TextView) binding.tvTitle).setText(vendorItem.getName());

        // A null photo skips loading, and the placeholder replaces what the row showed before.
        if (vendorItem.getPhoto() != null) {
            ImageLoader.load(holder.adapter.context, vendorItem.getPhoto(), (AppCompatImageView) binding.ivShop);
        } else {
            Glide.with(holder.adapter.context).clear(binding.ivShop);
        }

        // An average above 0 shows the rating holder, and 0 or below hides the whole holder.
        // Example: an average of 4.2 with 0 reviews shows the rating but makes the review text
        // INVISIBLE, which keeps its space, whereas GONE would collapse it.
        if (vendorItem.getRatingItem().getAvgRating() > 0.0) {
            UiHelpers.bindRatingText((TextView) binding.tvStarRating, vendorItem.getRatingItem().getAvgRating(), vendorItem.getRatingItem().getTotalReviews());
            ((LinearLayoutCompat) binding.llRatingHolder).setVisibility(View.VISIBLE);
            if (vendorItem.getRatingItem().getTotalReviews() > 0) {
                ((TextView) binding.tvReviews).setText(String.format(holder.adapter.context.getString(R.string.no_of_reviews), vendorItem.getRatingItem().getTotalReviews()));
                ((TextView) binding.tvReviews).setVisibility(View.VISIBLE);
            } else {
                ((TextView) binding.tvReviews).setVisibility(View.INVISIBLE);
            }
        } else {
            ((LinearLayoutCompat) binding.llRatingHolder).setVisibility(View.GONE);
        }

        // This ItemClickListener comes from app.dispatch, not from this package, and gets the
        // bind-time position, the code 8 and the holder.
        holder.itemView.setOnClickListener(new ItemClickListener(position, 8, holder));
    }
}
