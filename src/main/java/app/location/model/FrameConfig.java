/*
 * Holds no state; the constructor takes an int and ignores it.
 */
package app.location.model;

public final class FrameConfig {
    public FrameConfig(int i) {
    }
}
