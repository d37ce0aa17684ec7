/*
 * Supplies a Random for the calling thread, created lazily on that thread's first call and reused
 * afterwards.
 */
package app.random;

import java.util.Random;

/**
 * Hands out one Random per thread, for platforms where ThreadLocalRandom is not used.
 */
public final class FallbackRandomProvider extends RandomProvider {
    /**
     * withInitial runs Random::new once per thread, so threads never share an instance.
     */
    private final ThreadLocal<Random> randoms = ThreadLocal.withInitial(Random::new);

    @Override
    public Random getRandom() {
        return randoms.get();
    }
}
