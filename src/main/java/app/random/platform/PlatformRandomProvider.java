/*
 * Returns ThreadLocalRandom.current() on every call, so the Random belongs to the calling thread
 * and should not be handed to others.
 */
package app.random.platform;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import app.random.RandomProvider;

/**
 * Hands out the platform's ThreadLocalRandom.
 */
public final class PlatformRandomProvider extends RandomProvider {
    @Override
    public Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
