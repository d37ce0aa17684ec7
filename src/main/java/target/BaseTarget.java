package target;

/**
 * Base for targets. onDestroy is final and empty, so subclasses cannot react to destruction.
 */
public abstract class BaseTarget implements Target {
    /**
     * Does nothing.
     */
    @Override
    public final void onDestroy() {
        // Do nothing.
    }
}
