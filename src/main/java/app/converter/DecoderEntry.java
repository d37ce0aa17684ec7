package app.converter;

import app.codec.EntryDecoder;

/**
 * Immutable link between a class and the decoder for it.
 */
public final class DecoderEntry {
    public final Class type;
    public final EntryDecoder decoder;

    public DecoderEntry(Class type, EntryDecoder decoder) {
        this.type = type;
        this.decoder = decoder;
    }
}
