package buffers;

/**
 * Stand-in for the libraries' cache of byte buffers of one size, as the app's merged copy names it.
 */
public final class BufferCache {
    public final int size;

    public BufferCache(int size) {
        this.size = size;
    }
}
