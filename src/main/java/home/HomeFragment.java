/*
 * Builds the home screen: it inflates the layout and checks each required view, throwing a
 * NullPointerException that names the first one it cannot find. It then wires the city link and
 * six category cards to onClick and sets up three lists: a running-order pager with its tab
 * indicator, a padded banner pager and a two-column banner grid. Finally it shows the stored city
 * and address and asks ApiClient for dashboard data. EventBus events reload that data. Their modes
 * also set isReady and currentPage, and mode 5 clears five cart stores.
 */
package home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import api.ApiClient;
import prefs.AppPreferences;
import app.dispatch.CallbackDispatcher;
import app.media.AppUtils;
import databinding.CustomCategoriesBinding;
import ui.base.BaseFragment;
import ui.binding.ErrorBinding;
import ui.binding.HomeFragmentBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import store.pocketmall.user.R;
import store.pocketmall.user.models.AddressResponse;
import store.pocketmall.user.models.events.NotificationEvent;
import store.pocketmall.user.models.events.NotifyEvent;
import store.pocketmall.user.models.events.OrderUpdateStatus;
import store.pocketmall.user.preference.UserPreferences;
import store.pocketmall.user.ui.cart.CartQuantityCalculator;
import store.pocketmall.user.ui.daily_need.DailyNeedActivity;
import store.pocketmall.user.ui.dashboard.city_selection.CitySelectionActivity;

public final class HomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Value that currentPage starts at and is reset to whenever a NotifyEvent of mode 10, 6 or 5
     * arrives.
     */
    public static final int FIRST_PAGE = 0;
    /**
     * Built with the no-argument constructor, so it is tied to the looper of the thread that
     * creates the fragment; onDestroyView removes bannerScrollRunnable from it.
     */
    public final Handler handler = new Handler();
    public HomeFragmentBinding binding = null;
    public RunningOrderAdapter runningOrderAdapter = null;
    public int currentPage = FIRST_PAGE;
    /**
     * Set true once the views are bound and on NotifyEvent modes 10 and 6; set false on modes 5
     * and 9.
     */
    public boolean isReady = false;
    /**
     * Each HomeCallback here wraps this fragment with its own code: 0 for the banner grid, 1 for
     * the banner pager and 2 for the running-order adapter built in onCreateView.
     */
    public final HomeCallback gridListener = new HomeCallback(this, 0);
    public BannerPagerAdapter bannerAdapter = null;
    public final BannerScrollRunnable bannerScrollRunnable = new BannerScrollRunnable(13, this);
    public final HomeCallback bannerListener = new HomeCallback(this, 1);
    public BannerGridAdapter gridAdapter;

    /**
     * Shows the BaseFragment loading state first, then sends the request asynchronously with the
     * city parameters; the reply is handed to a CallbackDispatcher built with code 6 and this
     * fragment. Every event handler calls this, so each event sends a new request.
     */
    public final void loadDashboard() {
        showLoading();
        ApiClient.getService().getDashBoardDetails(AppUtils.getCityParams()).enqueue(new CallbackDispatcher(6, this));
    }

    /**
     * The text stays empty unless the stored city id is above zero, so an id of 0 or a negative id
     * clears the label.
     */
    public final void showSelectedCity() {
        String city = "";
        if (UserPreferences.getSelectedCityId() > 0) {
            city = city + AppPreferences.getString("PREF_USER_SELECTED_CITY", null);
        }
        binding.cityText.setText(city);
    }

    /**
     * The address row is visible only when the user is logged in and the stored map address is
     * non-empty. The text is set either way, so a hidden row still holds the stored value.
     */
    public final void showSelectedAddress() {
        boolean isValid = false;
        if (UserPreferences.isUserLoggedIn()) {
            if (!TextUtils.isEmpty(AppPreferences.getString("PREF_USER_SELECTED_ADDRESS_MAP_ADDRESS", null))) {
                isValid = true;
            }
        }
        binding.deliveryAddressLayout.setVisibility(isValid ? View.VISIBLE : View.GONE);
        binding.deliveryAddressText.setText(AppPreferences.getString("PREF_USER_SELECTED_ADDRESS_MAP_ADDRESS", null));
    }

    /**
     * Copies every field of the chosen address into preferences and flags that an address is
     * selected. Latitude and longitude are stored as strings through String.valueOf, so readers
     * must parse them back.
     */
    public final void saveSelectedAddress(AddressResponse addressResponse) {
        AppPreferences.putBoolean("PREF_IS_USER_ADDRESS_SELECTED", true);
        AppPreferences.putInt(addressResponse.getId(), "PREF_USER_SELECTED_ADDRESS_ID");
        AppPreferences.putString("PREF_USER_SELECTED_ADDRESS_MAP_ADDRESS", addressResponse.getAddress());
        AppPreferences.putString("PREF_USER_SELECTED_ADDRESS_PERSON_NAME", addressResponse.getName());
        AppPreferences.putString("PREF_USER_SELECTED_ADDRESS_MOBILE_NO", addressResponse.getMobNo());
        AppPreferences.putString("PREF_USER_SELECTED_ADDRESS_HOUSE_NO", addressResponse.getHouseNo());
        AppPreferences.putString("PREF_USER_SELECTED_ADDRESS_LANDMARK", addressResponse.getLandmark());
        AppPreferences.putString("PREF_USER_SELECTED_ADDRESS_TYPE", addressResponse.getLabel());
        AppPreferences.putString("PREF_USER_SELECTED_ADDRESS_LATITUDE", String.valueOf(addressResponse.getLat()));
        AppPreferences.putString("PREF_USER_SELECTED_ADDRESS_LONGITUDE", String.valueOf(addressResponse.getLng()));
    }
    @Override
    public final void onClick(View v) {
        // Each card id opens a category by number: retail 1, cake 2, food 3, grocery 4, medical 5.
        // The city link opens city selection in edit mode. Any id not listed here does nothing.
        final int id = v.getId();
        if (id == R.id.tvChangeCity) {
            startActivity(new Intent(getContext(), CitySelectionActivity.class).putExtra("EXTRA_IS_EDIT", true));
            return;
        }
        if (id == R.id.cvCake) {
            AppUtils.openCategory(2, getContext());
            return;
        }
        if (id == R.id.cvGrocery) {
            AppUtils.openCategory(4, getContext());
            return;
        }
        if (id == R.id.cvMedical) {
            AppUtils.openCategory(5, getContext());
            return;
        }
        if (id == R.id.cvFood) {
            AppUtils.openCategory(3, getContext());
            return;
        }
        if (id == R.id.cvRetail) {
            AppUtils.openCategory(1, getContext());
            return;
        }
        if (id == R.id.cvDailyNeed) {
            startActivity(new Intent(getContext(), DailyNeedActivity.class));
        }
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to its
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binds the required views of the layout; a missing one ends in a NullPointerException naming its id
        int missingId = R.id.customCategories;
        // missingId always holds the id being checked, so breaking out of bindViews reports that
        // view. It starts as customCategories, so a missing categories block is named correctly.
        View categoriesView = ViewBindings.findChildViewById(view, R.id.customCategories);
        bindViews:
        {
            if (categoriesView == null) {
                break bindViews;
            }
            int missingCategoryId;
            bindCategories:
            {
                // missingCategoryId plays the same role inside the categories block. On failure
                // its name is resolved through the categories view's resources.
                missingCategoryId = R.id.cvCake;
                CardView cvCake = ViewBindings.findChildViewById(categoriesView, R.id.cvCake);
                if (cvCake == null) {
                    break bindCategories;
                }
                missingCategoryId = R.id.cvDailyNeed;
                CardView cvDailyNeed = ViewBindings.findChildViewById(categoriesView, R.id.cvDailyNeed);
                if (cvDailyNeed == null) {
                    break bindCategories;
                }
                missingCategoryId = R.id.cvFood;
                CardView cvFood = ViewBindings.findChildViewById(categoriesView, R.id.cvFood);
                if (cvFood == null) {
                    break bindCategories;
                }
                missingCategoryId = R.id.cvGrocery;
                CardView cvGrocery = ViewBindings.findChildViewById(categoriesView, R.id.cvGrocery);
                if (cvGrocery == null) {
                    break bindCategories;
                }
                missingCategoryId = R.id.cvMedical;
                CardView cvMedical = ViewBindings.findChildViewById(categoriesView, R.id.cvMedical);
                if (cvMedical == null) {
                    break bindCategories;
                }
                missingCategoryId = R.id.cvRetail;
                CardView cvRetail = ViewBindings.findChildViewById(categoriesView, R.id.cvRetail);
                if (cvRetail == null) {
                    break bindCategories;
                }
                CustomCategoriesBinding categoriesBinding = new CustomCategoriesBinding((LinearLayout) categoriesView,
                        cvCake, cvDailyNeed, cvFood, cvGrocery, cvMedical, cvRetail, 10);
                // ivLocation, llAddress and tvLableAddress are only checked for presence; none of
                // them is kept in the binding.
                missingId = R.id.ivLocation;
                if (ViewBindings.findChildViewById(view, R.id.ivLocation) == null) {
                    break bindViews;
                }
                missingId = R.id.layoutError;
                View errorView = ViewBindings.findChildViewById(view, R.id.layoutError);
                if (errorView == null) {
                    break bindViews;
                }
                ErrorBinding errorBinding = ErrorBinding.bind(errorView);
                missingId = R.id.llAddress;
                if (ViewBindings.findChildViewById(view, R.id.llAddress) == null) {
                    break bindViews;
                }
                missingId = R.id.llMain;
                LinearLayout llMain = ViewBindings.findChildViewById(view, R.id.llMain);
                if (llMain == null) {
                    break bindViews;
                }
                missingId = R.id.rlDeliveryAddress;
                RelativeLayout rlDeliveryAddress = ViewBindings.findChildViewById(view, R.id.rlDeliveryAddress);
                if (rlDeliveryAddress == null) {
                    break bindViews;
                }
                missingId = R.id.rvBanners;
                RecyclerView rvBanners = ViewBindings.findChildViewById(view, R.id.rvBanners);
                if (rvBanners == null) {
                    break bindViews;
                }
                missingId = R.id.tlCurrentRunningOrder;
                TabLayout tlCurrentRunningOrder = ViewBindings.findChildViewById(view, R.id.tlCurrentRunningOrder);
                if (tlCurrentRunningOrder == null) {
                    break bindViews;
                }
                missingId = R.id.tvAddress;
                TextView tvAddress = ViewBindings.findChildViewById(view, R.id.tvAddress);
                if (tvAddress == null) {
                    break bindViews;
                }
                missingId = R.id.tvChangeCity;
                TextView tvChangeCity = ViewBindings.findChildViewById(view, R.id.tvChangeCity);
                if (tvChangeCity == null) {
                    break bindViews;
                }
                missingId = R.id.tvDeliveryAddress;
                TextView tvDeliveryAddress = ViewBindings.findChildViewById(view, R.id.tvDeliveryAddress);
                if (tvDeliveryAddress == null) {
                    break bindViews;
                }
                missingId = R.id.tvLableAddress;
                if (ViewBindings.findChildViewById(view, R.id.tvLableAddress) == null) {
                    break bindViews;
                }
                missingId = R.id.vpBanners;
                ViewPager vpBanners = ViewBindings.findChildViewById(view, R.id.vpBanners);
                if (vpBanners == null) {
                    break bindViews;
                }
                missingId = R.id.vpCurrentRunningOrder;
                ViewPager vpCurrentRunningOrder = ViewBindings.findChildViewById(view, R.id.vpCurrentRunningOrder);
                if (vpCurrentRunningOrder == null) {
                    break bindViews;
                }
                // The root is cast to LinearLayout, so changing the root type of fragment_home
                // would throw a ClassCastException here.
                binding = new HomeFragmentBinding((LinearLayout) view, categoriesBinding, errorBinding, llMain,
                        rlDeliveryAddress, rvBanners, tlCurrentRunningOrder, tvAddress, tvChangeCity,
                        tvDeliveryAddress, vpBanners, vpCurrentRunningOrder);
                // onCreateView can run again after onDestroyView on the same fragment instance.
                // The check stops EventBus from throwing on a second registration of the same
                // subscriber.
                if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
                binding.changeCityText.setOnClickListener(this);
                binding.categoriesBinding.cvCake.setOnClickListener(this);
                binding.categoriesBinding.cvFood.setOnClickListener(this);
                binding.categoriesBinding.cvMedical.setOnClickListener(this);
                binding.categoriesBinding.cvDailyNeed.setOnClickListener(this);
                binding.categoriesBinding.cvRetail.setOnClickListener(this);
                binding.categoriesBinding.cvGrocery.setOnClickListener(this);
                // Marked ready before the adapters are built and the first load is sent.
                isReady = true;
                runningOrderAdapter = new RunningOrderAdapter(getActivity(), new HomeCallback(this, 2));
                binding.runningOrderPager.setAdapter(runningOrderAdapter);
                binding.runningOrderPager.setClipToPadding(false);
                // Passing false means the tab indicator does not follow later adapter data changes
                // on its own.
                binding.runningOrderIndicator.setupWithViewPager(binding.runningOrderPager, false);
                bannerAdapter = new BannerPagerAdapter(getContext(), bannerListener);
                binding.bannerPager.setAdapter(bannerAdapter);
                binding.bannerPager.setClipToPadding(false);
                // The padding is 50 pixels on every side, and clipToPadding is false, so
                // neighbouring banner pages stay partly visible. Pages are also kept 40 pixels
                // apart.
                binding.bannerPager.setPadding(50, 50, 50, 50);
                binding.bannerPager.setPageMargin(40);
                binding.bannerPager.addOnPageChangeListener(new BannerPageListener(this));
                gridAdapter = new BannerGridAdapter(getContext(), gridListener);
                binding.bannerGrid.setLayoutManager(new GridLayoutManager(getContext(), 2));
                binding.bannerGrid.setAdapter(gridAdapter);
                // City and address come from preferences right away, before the dashboard request
                // below returns.
                showSelectedCity();
                showSelectedAddress();
                loadDashboard();
                return binding.root;
            }
            String resourceName = categoriesView.getResources().getResourceName(missingCategoryId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    @Override
    public final void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // This drops any pending bannerScrollRunnable so that it cannot run against a destroyed view.
        handler.removeCallbacks(bannerScrollRunnable);
        // Unregistering and removing the callback happen before the superclass tears down the
        // view, so no event or scroll step runs against it.
        super.onDestroyView();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationEvent notificationEvent) {
        loadDashboard();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyEvent notifyEvent) {
        // For example, a mode-5 event resets the page and reloads, then clears the cart stores for
        // keys 1 to 5. It then posts NotifyEvent(3), which this fragment also receives. Mode 3
        // falls into the final else, so one mode-5 event sends two dashboard requests.
        if (notifyEvent.getEventMode() == 10 || notifyEvent.getEventMode() == 6) {
            isReady = true;
            currentPage = FIRST_PAGE;
            showSelectedCity();
            loadDashboard();
        } else if (notifyEvent.getEventMode() == 5) {
            isReady = false;
            currentPage = FIRST_PAGE;
            showSelectedCity();
            loadDashboard();
            CartQuantityCalculator.clear(AppUtils.getCartPrefKey(1));
            CartQuantityCalculator.clear(AppUtils.getCartPrefKey(2));
            CartQuantityCalculator.clear(AppUtils.getCartPrefKey(3));
            CartQuantityCalculator.clear(AppUtils.getCartPrefKey(4));
            CartQuantityCalculator.clear(AppUtils.getCartPrefKey(5));
            EventBus.getDefault().post(new NotifyEvent(3));
        } else {
            // Every other mode only reloads; mode 9 also clears isReady first.
            if (notifyEvent.getEventMode() == 9) {
                isReady = false;
            }
            loadDashboard();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderUpdateStatus orderUpdateStatus) {
        loadDashboard();
    }

}
