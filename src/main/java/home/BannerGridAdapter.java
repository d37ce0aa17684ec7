/*
 * Binds a list of banner responses to image cells in a RecyclerView. Each cell loads its photo
 * through ImageLoader and gets an ItemClickListener of type 2 that carries the cell's holder. The
 * items list is public and filled by its owner, and getItemCount reads it directly, so the owner
 * must notify the adapter after changing it.
 */
package home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.dispatch.ItemClickListener;
import images.ImageLoader;

import store.pocketmall.user.R;
import store.pocketmall.user.models.BannerResponse;

/**
 * The home screen's banner grid: the dashboard banners after the fifth, two to a row.
 */
public final class BannerGridAdapter extends RecyclerView.Adapter<BannerViewHolder> {
    public final Context context;
    public final BannerItemListener listener;
    /**
     * Starts empty, so the grid shows nothing until the owner puts banners in.
     */
    public ArrayList<BannerResponse> items = new ArrayList<>();

    public BannerGridAdapter(Context context, HomeCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.home_banner_grid_item, parent, false);
        return new BannerViewHolder(this, imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        ImageLoader.load(context, items.get(position).getPhoto(), holder.imageView);
        // A new click listener is made on every bind, so the position it holds is the row the
        // reused holder shows now.
        holder.itemView.setOnClickListener(new ItemClickListener(position, 2, holder));
    }
}
