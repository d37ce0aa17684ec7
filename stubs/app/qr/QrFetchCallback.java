package app.qr;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) callback that receives a UPI QR code from its
 * gateway (a Base64 image).
 */
public abstract class QrFetchCallback {
    public abstract void onQRFetched(String qrCode);
}
