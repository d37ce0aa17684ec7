/*
 * RecyclerView list adapter that shows each Feature as a name and specification pair in an
 * item_feature row, diffing submitted lists with FeatureDiffCallback. onCreateViewHolder inflates
 * the row, checks for its two AppCompatTextViews and wraps them in a ToolbarBinding inside a
 * FeatureViewHolder. onBindViewHolder writes getFeature into backIcon and getSpecification into
 * titleView.
 */
package ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.viewbinding.ViewBindings;

import util.ViewInflater;

import ui.binding.ToolbarBinding;

import store.pocketmall.user.R;
import store.pocketmall.user.models.Feature;

public final class FeatureAdapter extends ListAdapter<Feature, FeatureViewHolder> {

    public FeatureAdapter(@NonNull FeatureDiffCallback callback) {
        super(callback);
    }

    @NonNull
    public static final FeatureDiffCallback DIFF_CALLBACK = new FeatureDiffCallback();

    @Override
    public void onBindViewHolder(@NonNull FeatureViewHolder holder, int position) {
        // Reads from the list last passed to submitList, through the holder's adapter reference,
        // which onCreateViewHolder sets to this adapter.
        Feature feature = holder.adapter.getCurrentList().get(position);
        ((AppCompatTextView) holder.binding.backIcon).setText(feature.getFeature());
        ((AppCompatTextView) holder.binding.titleView).setText(feature.getSpecification());
    }

    @NonNull
    @Override
    public FeatureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = ViewInflater.inflate(parent, R.layout.item_feature, parent, false);
        int id = R.id.tvKey;
        AppCompatTextView itemTitle = ViewBindings.findChildViewById(item, id);
        // tvKey is checked first, then tvValue, and id always holds the one last searched, so a
        // missing tvValue is the view named in the exception below.
        if (itemTitle != null) {
            id = R.id.tvValue;
            AppCompatTextView itemValue = ViewBindings.findChildViewById(item, id);
            if (itemValue != null) {
                // The row's root view must be a LinearLayout, or this cast throws
                // ClassCastException.
                LinearLayout linearLayout = (LinearLayout) item;
                final var binding = new ToolbarBinding(linearLayout, itemTitle, itemValue, 4);
                return new FeatureViewHolder(this, binding);
            }
        }

        final var resourceName = item.getResources().getResourceName(id);
        final var message = "Missing required view with ID: ".concat(resourceName);

        // An incomplete layout is thrown as a NullPointerException with the missing view's
        // resource name, and no holder is returned.
        throw new NullPointerException(message);
    }
}
