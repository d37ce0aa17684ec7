/*
 * Function that maps one untyped value to another untyped value.
 */
package app.callbacks.view;

public interface Mapper {
    Object map(Object value);
}
