/*
 * Serializable subclass of RandomSupport whose constructor keeps no state.
 */
package app.random;

import java.io.Serializable;

public final class SeedValue extends RandomSupport implements Serializable {
    public SeedValue(int seed) { }
}
