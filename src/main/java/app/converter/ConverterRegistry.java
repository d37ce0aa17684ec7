package app.converter;

import app.cache.ClassKey;

import app.prefs.AppPreferences;

import androidx.collection.ArrayMap;

import app.pipeline.ConverterChain;
import app.pipeline.ConverterEntry;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ConverterRegistry {
    /**
     * Fallback chain from Object to Object with a single entry that has no converters. It is
     * stored whenever register receives null.
     */
    public static final ConverterChain DEFAULT;
    public final ArrayMap converters = new ArrayMap<>();
    public final AtomicReference lastKey = new AtomicReference<>();

    static {
        Class<Object> objectClass = Object.class;
        ConverterEntry converterEntry = new ConverterEntry(objectClass, objectClass, objectClass,
                Collections.emptyList(), new AppPreferences(), null);
        Class<Object> objectClass2 = Object.class;
        DEFAULT = new ConverterChain(objectClass2, objectClass2, objectClass2,
                Collections.singletonList(converterEntry), null);
    }

    public final void register(Class fromClass, Class intermediateClass, Class toClass, ConverterChain converterEntry) {
        // Locks on the map because ArrayMap is not thread-safe.
        synchronized (converters) {
            ClassKey key = new ClassKey(fromClass, intermediateClass, toClass);
            if (converterEntry == null) {
                converterEntry = DEFAULT;
            }
            converters.put(key, converterEntry);
        }
    }
}
