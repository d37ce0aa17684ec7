/*
 * Has a single method, so a lambda can serve as the row callback.
 */
package search;

/**
 * Row tap on a search result list; position is the adapter position captured at bind time.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
