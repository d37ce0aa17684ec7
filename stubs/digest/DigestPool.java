package digest;

import androidx.core.util.Pools;

import com.bumptech.glide.util.pool.FactoryPools;

/**
 * Stand-in for Glide's internal pool of message digests for its cache keys (SafeKeyGenerator), as
 * the app's merged copy names it: up to 10, made by the given factory.
 */
public final class DigestPool {
    public final Pools.Pool<DigestHolder> pool;

    public DigestPool(FactoryPools.Factory<DigestHolder> factory) {
        pool = FactoryPools.threadSafe(10, factory);
    }
}
