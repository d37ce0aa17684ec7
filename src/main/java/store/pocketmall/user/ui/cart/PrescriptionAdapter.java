/*
 * Keeps the prescription slots in items, beginning with one empty slot. A tap records the holder's
 * current position in selectedPosition before the picker opens, so the file handled later can go
 * to the slot that was tapped. The cart activity reads items when placing the order and skips
 * slots without a file.
 */
package store.pocketmall.user.ui.cart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import store.pocketmall.user.R;
import store.pocketmall.user.models.PrescriptionItem;

/**
 * The prescription files to send with the order. The list always ends with one empty slot; tapping
 * a slot selects it and opens the image picker, whose file PrescriptionFileCallback puts there.
 */
public final class PrescriptionAdapter extends RecyclerView.Adapter<PrescriptionAdapter.PrescriptionHolder> {

    public final PrescriptionFileCallback host;
    public final ArrayList<PrescriptionItem> items = new ArrayList<>();
    /**
     * The slot the next picked file goes to; -1 while none is selected.
     */
    public int selectedPosition = -1;

    public PrescriptionAdapter(PrescriptionFileCallback host) {
        this.host = host;
        // The starting empty slot, with no file and no name.
        items.add(new PrescriptionItem(null, null));
    }

    @Override
    public PrescriptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PrescriptionHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_cart_product_prescription_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PrescriptionHolder holder, int position) {
        PrescriptionItem item = items.get(position);
        // A slot without a file shows the add prompt instead of a name.
        if (item.getFile() == null) {
            holder.nameText.setText(R.string.add_prescription);
        } else {
            holder.nameText.setText(item.getName());
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the row is tapped, not when it is bound, so it stays right
            // after slots are inserted; it is RecyclerView.NO_POSITION (-1) while the list is
            // changing.
            selectedPosition = holder.getAdapterPosition();
            // Goes through the callback's activity, whose onActivityResult forwards picker results
            // back.
            host.activity.imagePicker.showImagePickerDialog();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class PrescriptionHolder extends RecyclerView.ViewHolder {
        final TextView nameText;

        PrescriptionHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvName);
        }
    }
}
