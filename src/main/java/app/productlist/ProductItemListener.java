/*
 * Callbacks for product row taps, each given the row's adapter position.
 */
package app.productlist;

public interface ProductItemListener {
    void onItemClick(int position);

    void onAddClick(int position);

    void onMinusClick(int position);
}
