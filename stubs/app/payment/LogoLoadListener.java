package app.payment;

import android.view.View;

import com.cashfree.pg.ui.api.view.CFNetworkImageView;

import app.binding.VendorItemBinding;
import app.checkout.CheckoutDispatcher;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) listener of the merchant logo in the checkout
 * header: a logo that cannot be shown leaves the header, and either way the header is ready.
 */
public class LogoLoadListener implements CFNetworkImageView.ImageLoadListener {
    public final ThemedHeader header;
    public final CheckoutDispatcher callback;
    public final VendorItemBinding merchant;

    public LogoLoadListener(ThemedHeader header, CheckoutDispatcher callback, VendorItemBinding merchant) {
        this.header = header;
        this.callback = callback;
        this.merchant = merchant;
    }

    @Override
    public void onImageLoaded(boolean shown) {
        if (!shown) {
            header.logoView.setVisibility(View.GONE);
        }
        callback.dispatch();
    }
}
