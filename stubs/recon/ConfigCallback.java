package recon;

import com.cashfree.pg.core.api.utils.CFErrorResponse;

import app.binding.VendorItemBinding;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) callback of its checkout configuration request.
 */
public interface ConfigCallback {
    void onConfigLoaded(VendorItemBinding config);

    void onConfigFailure(CFErrorResponse error);
}
