/*
 * Immutable pair of a class and the Glide Encoder registered for it.
 */
package app.converter;

import com.bumptech.glide.load.Encoder;

public final class DecoderEntry {
    public final Class type;
    public final Encoder decoder;

    public DecoderEntry(Class type, Encoder decoder) {
        this.type = type;
        this.decoder = decoder;
    }
}
