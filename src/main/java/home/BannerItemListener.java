/*
 * The single position callback that HomeCallback and the banner adapters share.
 */
package home;

/**
 * Told which banner (or running order) of a list was tapped.
 */
public interface BannerItemListener {
    void onItemClick(int position);
}
