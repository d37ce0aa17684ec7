/*
 * Immutable record of two classes and the Glide ModelLoaderFactory associated with them.
 */
package app.converter;

import com.bumptech.glide.load.model.ModelLoaderFactory;

public final class TypeEntry {
    public final Class firstType;
    public final Class secondType;
    public final ModelLoaderFactory factory;

    public TypeEntry(Class firstType, Class secondType, ModelLoaderFactory factory) {
        this.firstType = firstType;
        this.secondType = secondType;
        this.factory = factory;
    }
}
