/*
 * Callback that receives one untyped value and returns nothing.
 */
package app.callbacks.view;

public interface Consumer {
    void accept(Object value);
}
