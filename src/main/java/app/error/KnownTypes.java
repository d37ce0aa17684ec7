/*
 * A lookup set of the eight wrapper classes, filled once when the class loads.
 */
package app.error;

import java.util.HashSet;
import java.util.Set;

/**
 * The boxed primitive types, whose toString OnNextValueException may show.
 */
final class KnownTypes {
    static final Set<Class<?>> classes = new HashSet<>();

    static {
        // String is not included; only the wrapper types match.
        classes.add(Boolean.class);
        classes.add(Character.class);
        classes.add(Byte.class);
        classes.add(Short.class);
        classes.add(Integer.class);
        classes.add(Long.class);
        classes.add(Float.class);
        classes.add(Double.class);
    }
}
