/*
 * A single callback that runs on each pre-draw pass while it is registered.
 */
package predraw;

/**
 * What a type-1 target.PreDrawListener forwards each pre-draw pass to.
 */
public interface PreDrawHandler {
    void onPreDraw();
}
