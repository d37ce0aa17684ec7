/*
 * Glide Key that adds no bytes to the disk cache key; equals is not overridden, so equality is
 * identity and the shared INSTANCE is the one to use.
 */
package app.glide.signature;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * An empty signature.
 */
public final class EmptySignature implements Key {
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }

    @NonNull
    @Override
    public String toString() {
        return "EmptySignature";
    }
}
