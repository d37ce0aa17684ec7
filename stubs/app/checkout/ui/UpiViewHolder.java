package app.checkout.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) row of its list of UPI apps.
 */
public class UpiViewHolder extends RecyclerView.ViewHolder {
    public UpiViewHolder(View itemView) {
        super(itemView);
    }
}
