/*
 * Glide Key that combines another key with an int, so one base key with different numbers gives
 * separate cache entries.
 */
package app.glide.signature;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class IntKeySignature implements Key {
    public final Key key;
    public final int number;

    public IntKeySignature(int number, Key key) {
        this.number = number;
        this.key = key;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        key.updateDiskCacheKey(messageDigest);
        // Adds the number after the wrapped key's bytes as four big-endian bytes, the ByteBuffer
        // default; 1 becomes 00 00 00 01.
        messageDigest.update(ByteBuffer.allocate(4).putInt(number).array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof IntKeySignature) {
            IntKeySignature other = (IntKeySignature) o;
            // Both fields must match, the same two values that hashCode combines, so equal keys
            // always hash alike.
            return number == other.number
                    && key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(key, number);
    }
}
