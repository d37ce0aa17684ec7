/*
 * Thread-safe registry that maps a from, intermediate and to class triple to a Glide LoadPath.
 * register locks the map on its own monitor and stores DEFAULT when no path is given, so a
 * registered triple never maps to null.
 */
package app.converter;

import com.bumptech.glide.util.MultiClassKey;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.engine.DecodePath;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ConverterRegistry {
    public static final LoadPath DEFAULT;
    public final ArrayMap converters = new ArrayMap<>();
    public final AtomicReference lastKey = new AtomicReference<>();

    static {
        // DEFAULT is an Object-to-Object path whose single DecodePath has no decoders and uses a
        // UnitTranscoder.
        Class<Object> objectClass = Object.class;
        DecodePath converterEntry = new DecodePath(objectClass, objectClass, objectClass,
                Collections.emptyList(), new UnitTranscoder(), null);
        DEFAULT = new LoadPath(objectClass, objectClass, objectClass,
                Collections.singletonList(converterEntry), null);
    }

    public final void register(Class fromClass, Class intermediateClass, Class toClass, LoadPath converterEntry) {
        synchronized (converters) {
            // MultiClassKey compares all three classes, so registering the same triple again
            // replaces the earlier path.
            MultiClassKey key = new MultiClassKey(fromClass, intermediateClass, toClass);
            if (converterEntry == null) {
                converterEntry = DEFAULT;
            }
            converters.put(key, converterEntry);
        }
    }
}
