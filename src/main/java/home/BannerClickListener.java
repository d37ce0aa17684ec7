/*
 * Lets implementers handle a banner tap by position through onBannerClick alone, because the
 * default onItemClick hands every tap to it unchanged.
 */
package home;

/**
 * A banner listener that its implementers know as onBannerClick; a tap reaches it as onItemClick.
 */
public interface BannerClickListener extends BannerItemListener {
    void onBannerClick(int position);

    @Override
    default void onItemClick(int position) {
        onBannerClick(position);
    }
}
