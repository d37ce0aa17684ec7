/*
 * Feeds a ViewPager with one inflated page per running order, showing the shop name, the status
 * name and the OTP formatted into running_order_otp. A page tap goes straight to listener with
 * that page's position. getCount treats a null list as empty, so the pager can be set up before
 * any orders arrive. Because getItemPosition answers POSITION_NONE, notifyDataSetChanged rebuilds
 * every page after orders is replaced.
 */
package home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import store.pocketmall.user.R;
import store.pocketmall.user.models.RunningOrder;

/**
 * The home screen's running orders, one page each: the shop, the order's status and the delivery
 * OTP. A tap opens the order through the listener.
 */
public final class RunningOrderAdapter extends PagerAdapter {
    public final Activity activity;
    public final BannerItemListener listener;
    /**
     * null when the dashboard has no running orders.
     */
    public ArrayList<RunningOrder> orders;

    public RunningOrderAdapter(Activity activity, HomeCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.home_running_order_page, container, false);
        // The pager only asks for positions below getCount, so orders is not null here.
        RunningOrder order = orders.get(position);
        ((TextView) view.findViewById(R.id.tvVendorName)).setText(order.getVendorShopName());
        ((TextView) view.findViewById(R.id.tvOrderStatus)).setText(order.getStatusName());
        ((TextView) view.findViewById(R.id.tvOtp)).setText(activity.getString(R.string.running_order_otp, order.getOTP()));
        // The lambda keeps the position this page was built with. notifyDataSetChanged rebuilds
        // all pages, so the position stays current after a data change.
        view.setOnClickListener(v -> listener.onItemClick(position));
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
