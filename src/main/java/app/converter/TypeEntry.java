package app.converter;

import app.codec.EntryFactory;

/**
 * Immutable pairing of two classes with the factory used for them.
 */
public final class TypeEntry {
    public final Class firstType;
    public final Class secondType;
    public final EntryFactory factory;

    public TypeEntry(Class firstType, Class secondType, EntryFactory factory) {
        this.firstType = firstType;
        this.secondType = secondType;
        this.factory = factory;
    }
}
