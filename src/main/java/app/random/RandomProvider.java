/*
 * Abstract source of a java.util.Random. RandomSupport picks the implementation once.
 */
package app.random;

import java.util.Random;

public abstract class RandomProvider extends RandomSupport {
    public abstract Random getRandom();
}
