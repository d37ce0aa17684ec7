package com.cashfree.pg.core.api.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) QR helper: a QR code sent as a Base64 image.
 */
public class CFQRUtil {
    public static Bitmap getBitmapFromBase64Icon(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
