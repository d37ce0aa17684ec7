/*
 * Handles Retrofit callbacks, RxJava subscription hooks and UI listener calls for many screens in
 * one class. The integer kind picks the behaviour, and target is cast to whatever screen or helper
 * that kind expects. onResponse and onFailure switch on kind to update a screen's views, adapters
 * and stored preferences from a server reply, or to pass the error to that screen. call, subscribe
 * and request serve RxJava, while addToCart, onItemClick, loadMore and decreaseCartItem serve
 * adapter listeners. Each method reads the kind numbers its own way, so one kind can name
 * different targets in different methods, and the kind and target pair must match the method the
 * caller will invoke.
 */
package app.dispatch;

import app.account.AccountFragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Build;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.text.HtmlCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import ui.base.BaseActivity;

import binding.ProductDetailBinding;
import binding.ProductRatingSectionBinding;
import binding.VendorDetailBinding;

import callbacks.AddressSelectCallback;


import store.pocketmall.user.ui.cart.CartHelper;

import rx.functions.Func0;

import rx.Observable;
import rx.Producer;
import rx.Subscriber;
import rx.exceptions.Exceptions;

import category.CategoryAdapter;

import app.location.select.LocationAdapter;

import clicks.DialogClickListener;


import prefs.AppPreferences;
import images.ImageLoader;

import dialogs.ErrorDialogs;

import org.greenrobot.eventbus.EventBus;

import app.rx.ForwardingSubscriber;


import app.constants.UiHelpers;

import home.HomeFragment;
import home.RunningOrderAdapter;

import com.squareup.picasso.LruCache;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

import app.checkout.ui.AppClickListener;

import app.util.Tracker;

import api.ApiClient;

import app.orderdetails.OrdersAdapter;

import productdetail.RatingBarsLayoutListener;
import productdetail.ProductImageAdapter;

import app.products.ui.ProductRefreshTask;


import restaurant.CartConfirmListener;
import app.restaurant.adapter.ProductListAdapter;

import app.rx.ScalarSubscription;
import app.rx.SubscriptionWrapper;

import streams.StreamSettings;

import subscriptions.SubscriptionHolder;
import app.restaurant.adapter.RestaurantListAdapter;
import restaurant.RestaurantMenuAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


import search.SearchProductFragment;

import app.payment.storage.PaymentDatabaseHelper;

import store.pocketmall.user.R;
import store.pocketmall.user.models.AddressResponse;
import store.pocketmall.user.models.AppConfigs;
import store.pocketmall.user.models.AppUpdateCheckResponse;
import store.pocketmall.user.models.AutoLocationItem;
import store.pocketmall.user.models.BannerResponse;
import store.pocketmall.user.models.BaseResponse;
import store.pocketmall.user.models.CheckPaymentStatusModel;
import store.pocketmall.user.models.DashboardResponse;
import store.pocketmall.user.models.FilterItem;
import store.pocketmall.user.models.FilterLocalItem;
import store.pocketmall.user.models.FilterOptionItem;
import store.pocketmall.user.models.FranchiseDetails;
import store.pocketmall.user.models.ImageItem;
import store.pocketmall.user.models.LocationItem;
import store.pocketmall.user.models.LogInResponse;
import store.pocketmall.user.models.NoticeDetails;
import store.pocketmall.user.models.OrderHistoryItem;
import store.pocketmall.user.models.OrderHistoryResponse;
import store.pocketmall.user.models.PaymentTypeItem;
import store.pocketmall.user.models.PrefCartItem;
import store.pocketmall.user.models.ProductExtrasItem;
import store.pocketmall.user.models.ProductItem;
import store.pocketmall.user.models.ProductListResponse;
import store.pocketmall.user.models.ProductTime;
import store.pocketmall.user.models.ProductVariantItem;
import store.pocketmall.user.models.RatingCountItem;
import store.pocketmall.user.models.RestaurantMenuItem;
import store.pocketmall.user.models.RestaurantProductItem;
import store.pocketmall.user.models.ReviewItem;
import store.pocketmall.user.models.ReviewResponse;
import store.pocketmall.user.models.RunningOrder;
import store.pocketmall.user.models.SearchProductsResponse;
import store.pocketmall.user.models.SearchVendorResponse;
import store.pocketmall.user.models.UpdateUserDetailResponse;
import store.pocketmall.user.models.VendorDetail;
import store.pocketmall.user.models.VendorListResponse;
import store.pocketmall.user.models.events.NotifyEvent;
import store.pocketmall.user.preference.UserPreferences;
import store.pocketmall.user.ui.address.AddressListActivity;
import store.pocketmall.user.ui.authentication.OtpVerificationActivity;
import store.pocketmall.user.ui.authentication.SignUpActivity;
import store.pocketmall.user.ui.cart.CartQuantityCalculator;
import store.pocketmall.user.ui.dashboard.DashboardActivity;
import store.pocketmall.user.ui.dashboard.account.profile.EditProfileActivity;
import store.pocketmall.user.ui.dashboard.city_selection.CitySelectionActivity;
import store.pocketmall.user.ui.flow.category.CategoryListActivity;
import store.pocketmall.user.ui.flow.product.SearchActivity;
import store.pocketmall.user.ui.flow.product.product_detail.ProductDetailsActivity;
import store.pocketmall.user.ui.flow.product.product_list.ProductListActivity;
import store.pocketmall.user.ui.flow.product.review.ProductReviewActivity;
import store.pocketmall.user.ui.flow.vendor.VendorDetailActivity;
import store.pocketmall.user.ui.flow.vendor.review.VendorReviewActivity;
import store.pocketmall.user.ui.food.FoodActivity;
import store.pocketmall.user.ui.food.RestaurantDetailsActivity;
import store.pocketmall.user.ui.location_auto_manual.SelectAutoManualLocationActivity;
import store.pocketmall.user.ui.orders.MyOrdersActivity;
import store.pocketmall.user.ui.payment.PaymentStatusActivity;
import store.pocketmall.user.ui.review.GiveRatingAndReviewActivity;
import store.pocketmall.user.ui.splash_screen.AppUpdateActivity;
import store.pocketmall.user.ui.splash_screen.SplashActivity;



import app.media.AppUtils;
import app.media.ProgressHideListener;

import vendorreview.ReviewAdapter;

import app.search.VendorSearchFragment;

/**
 * One object type stands in for several callback interfaces at once. Which interface method gets
 * called, together with kind, decides how target is cast. Nothing ties a kind to a target type at
 * construction time, so a wrong pairing only fails with a ClassCastException when the callback
 * runs.
 */
public final class CallbackDispatcher implements Callback, Observable.OnSubscribe, Producer, ProgressHideListener {
    /**
     * Case selector read by every switch in this class. Each method gives the numbers its own
     * meaning, and any value a switch does not list falls to that switch's default branch.
     */
    public int kind;
    /**
     * The screen, fragment, cache, factory or holder the current kind works on. Every method casts
     * it to the type its kind expects.
     */
    public final Object target;

    /**
     * Cache form: kind is 0 and target holds a LruCache sized in bytes.
     */
    public CallbackDispatcher(int maxSize) {
        this.kind = 0;
        // This form's kind of 0 is the same number onResponse and onFailure use for the address
        // list. Passing a cache dispatcher as a Retrofit callback would therefore cast the
        // LruCache to AddressListActivity and throw.
        this.target = new LruCache(maxSize);
    }

    /**
     * General form: the caller picks the case number and the object that the matching method will
     * cast target to.
     */
    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds the cache form, sized from the device memory class through memoryCacheSize.
     */
    public CallbackDispatcher(Context context) {
        this(memoryCacheSize(context));
    }

    // A seventh of the app's memory class in bytes, using the large heap class when the app requests it
    private static int memoryCacheSize(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Tests the manifest's large-heap bit in the application flags. Only when it is set is the
        // larger memory class used.
        boolean largeHeap = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
        // The memory class is in megabytes. Multiplying by the long 1048576L keeps the product
        // from overflowing int before the division. Example: a class of 192 gives 192 × 1048576 =
        // 201326592, and dividing by 7 gives 28760941 bytes after truncation.
        return (int) ((largeHeap ? activityManager.getLargeMemoryClass() : activityManager.getMemoryClass())
                * 1048576L / 7L);
    }

    /**
     * Retrofit success callback, reached for every HTTP status, including error codes. Most cases
     * first give the response to the screen's handleResponseError and then check isSuccessful and
     * a non-null body before touching views. Case 2 has no error step, and case 17 runs its error
     * step last.
     */
    @Override
    public void onResponse(Call call, Response response) {
        // Kinds 0 to 19 each name one screen. Any other value falls to default, which treats
        // target as the rating and review screen.
        switch (this.kind) {
            case 0: {
                AddressListActivity addressListActivity = (AddressListActivity) this.target;
                addressListActivity.handleResponseError(response, true);
                // This first call runs with the old list, so the empty view is refreshed even when
                // the reply failed. The second call below repeats it with the new list.
                addressListActivity.updateEmptyState();
                // updateEmptyState is called before the success check, so it runs for every response.
                if (response.isSuccessful() && response.body() != null) {
                    // The payload is cast to a raw ArrayList with no element check. Elements are
                    // only cast to AddressResponse later, for example in onItemClick kind 5.
                    addressListActivity.addressList = (ArrayList) ((BaseResponse) response.body()).getResponse();
                    addressListActivity.updateEmptyState();
                    AddressAdapter addressAdapter = addressListActivity.addressAdapter;
                    // The adapter gets the same list object as the activity, not a copy. Later
                    // changes to addressList reach the adapter once it is notified.
                    addressAdapter.addresses = addressListActivity.addressList;
                    addressAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 1: {
                // Sign-up reply: the returned account fields are stored in preferences, and the
                // screen moves on to OTP verification.
                SignUpActivity signUpActivity = (SignUpActivity) this.target;
                signUpActivity.handleResponseError(response, true);
                if (response.isSuccessful() && response.body() != null) {
                    LogInResponse logInResponse = (LogInResponse) ((BaseResponse) response.body()).getResponse();
                    // The login flag is written as false here, even though a token and profile are
                    // stored with it. The address-selected flag is reset to false as well.
                    AppPreferences.putBoolean("PREF_IS_USER_LOGIN", false);
                    AppPreferences.putString("PREF_USER_PHONE", logInResponse.getPhone());
                    AppPreferences.putString("PREF_USER_API_TOKEN", logInResponse.getToken());
                    AppPreferences.putString("PREF_USER_EMAIL", logInResponse.getEmail());
                    AppPreferences.putString("PREF_USER_NAME", logInResponse.getName());
                    // putInt takes the value first and the key second, the reverse of putString
                    // and putBoolean.
                    AppPreferences.putInt(logInResponse.getGender(), "PREF_USER_GENDER_VALUE");
                    AppPreferences.putString("PREF_USER_BIRTH_DATE", logInResponse.getBirthDate());
                    AppPreferences.putString("PREF_USER_PROFILE_PHOTO_URL", logInResponse.getPhoto());
                    AppPreferences.putBoolean("PREF_IS_USER_ADDRESS_SELECTED", false);
                    // Reads the phone from the body a second time. It is the same value already
                    // stored under PREF_USER_PHONE.
                    String mobile = ((LogInResponse) ((BaseResponse) response.body()).getResponse()).getPhone();
                    Intent intent = new Intent(signUpActivity, OtpVerificationActivity.class);
                    intent.putExtra("EXTRA_MOBILE", mobile);
                    signUpActivity.startActivity(intent);
                    // finish() removes sign-up from the back stack, so Back on the OTP screen does
                    // not return to it.
                    signUpActivity.finish();
                }
                return;
            }
            // Update check: nothing is done unless the reply succeeds and reports an update. A
            // failed reply is silently ignored, because this case never calls handleResponseError.
            case 2:
                if (response.isSuccessful() && response.body() != null && ((AppUpdateCheckResponse) ((BaseResponse) response.body()).getResponse()).isUpdateAvailable()) {
                    DashboardActivity dashboardActivity = (DashboardActivity) this.target;
                    AppUpdateCheckResponse appUpdateCheckResponse = (AppUpdateCheckResponse) ((BaseResponse) response.body()).getResponse();
                    Intent intent = new Intent(dashboardActivity, AppUpdateActivity.class);
                    // The whole response object goes into the intent under the version-code key,
                    // not a bare number. The update screen must read it back as that type.
                    intent.putExtra("EXTRA_AVAILABLE_VERSION_CODE", appUpdateCheckResponse);
                    dashboardActivity.startActivity(intent);
                    // Finishing the dashboard leaves the update screen as the only visible path
                    // forward.
                    dashboardActivity.finish();
                }
                return;
            case 3: {
                AccountFragment accountFragment = (AccountFragment) this.target;
                // Fragments use the one-argument handleResponseError, while activities pass an
                // extra true flag.
                accountFragment.handleResponseError(response);
                if (response.isSuccessful() && response.body() != null) {
                    // On logout, notification rows are deleted and user prefs are cleared before
                    // the splash screen is started. The notification store (variant 2) is opened
                    // and closed straight away.
                    SQLiteDatabase writableDatabase = new PaymentDatabaseHelper(accountFragment.getActivity(), 2).getWritableDatabase();
                    writableDatabase.execSQL("DELETE FROM notification");
                    writableDatabase.close();
                    AppUtils.clearUserPrefs();
                    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK, so the old back stack is
                    // dropped and splash becomes the only task.
                    accountFragment.startActivity(new Intent(accountFragment.getContext(), SplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
                return;
            }
            case 4: {
                // Profile edit: after a successful save, preferences are refreshed, other
                // listeners are notified and the screen closes.
                EditProfileActivity editProfileActivity = (EditProfileActivity) this.target;
                editProfileActivity.handleResponseError(response, true);
                if (response.isSuccessful() && response.body() != null) {
                    editProfileActivity.showToast(editProfileActivity.getString(R.string.success_update_user_details));
                    String photoUrl = ((UpdateUserDetailResponse) ((BaseResponse) response.body()).getResponse()).getPhoto();
                    // Name, email, gender and birth date are taken from the form fields, not the
                    // server reply. Only the photo URL comes from the response.
                    AppPreferences.putString("PREF_USER_NAME", editProfileActivity.getInputText(editProfileActivity.binding.etName));
                    // The email is lowercased with the device's default locale before it is
                    // stored.
                    AppPreferences.putString("PREF_USER_EMAIL", editProfileActivity.getInputText(editProfileActivity.binding.etEmail).toLowerCase(Locale.getDefault()));
                    // Gender is stored as the id AppUtils.getGenderId maps from the spinner's
                    // selected text.
                    AppPreferences.putInt(AppUtils.getGenderId(editProfileActivity.binding.spinnerGender.getSelectedItem().toString()), "PREF_USER_GENDER_VALUE");
                    Editable birthDate = editProfileActivity.binding.etBirthDate.getText();
                    // Throws NullPointerException if the birth-date field has no Editable.
                    // Preferences written before this line would already be saved.
                    Objects.requireNonNull(birthDate);
                    AppPreferences.putString("PREF_USER_BIRTH_DATE", AppUtils.formatDate(birthDate.toString()));
                    AppPreferences.putString("PREF_USER_PROFILE_PHOTO_URL", photoUrl);
                    // Posting on the default EventBus lets subscribers refresh profile data before
                    // this screen finishes.
                    EventBus.getDefault().post(new NotifyEvent(2));
                    editProfileActivity.finish();
                }
                return;
            }
            case 5: {
                // City selection: the nested city and area tree is flattened into one list the
                // location adapter can show and filter.
                CitySelectionActivity citySelectionActivity = (CitySelectionActivity) this.target;
                citySelectionActivity.handleResponseError(response, true);
                ArrayList<AutoLocationItem> list = new ArrayList<>();
                if (response.isSuccessful() && response.body() != null) {
                    for (LocationItem cityItem : (ArrayList<LocationItem>) ((BaseResponse) response.body()).getResponse()) {
                        // Same as size() > 0. Cities with no areas are left out entirely, header
                        // included.
                        if (!(cityItem.getChildRecursive().size() <= 0)) {
                            // City header row: area id -1 and area name null, with the city's id
                            // and name. Example: a city with areas X and Y becomes [city(-1), X,
                            // Y].
                            list.add(new AutoLocationItem(cityItem.getLevel(), -1, cityItem.getId(), null, cityItem.getName()));
                            for (LocationItem areaItem : cityItem.getChildRecursive()) {
                                // Each area row also carries its parent city's id and name, so
                                // choosing an area identifies both.
                                list.add(new AutoLocationItem(areaItem.getLevel(), areaItem.getId(), cityItem.getId(), areaItem.getName(), cityItem.getName()));
                            }
                        }
                    }
                    LocationAdapter locationAdapter = citySelectionActivity.locationAdapter;
                    // Items are appended, but the insert notice starts at position 0. The two only
                    // agree when displayedItems was empty before this reply.
                    locationAdapter.displayedItems.addAll(list);
                    // allCities is a fresh copy, so filtering does not alter list.
                    locationAdapter.allCities = new ArrayList<>(list);
                    locationAdapter.notifyItemRangeInserted(0, list.size());
                }
                return;
            }
            case 6: {
                // Dashboard reply: it drives banners, running orders, payment types, city
                // settings, the offline state, notices and address selection on the home screen.
                HomeFragment homeFragment = (HomeFragment) this.target;
                homeFragment.handleResponseError(response);
                if (response.isSuccessful() && response.body() != null && ((BaseResponse) response.body()).getResponse() != null) {
                    DashboardResponse dashboardResponse = (DashboardResponse) ((BaseResponse) response.body()).getResponse();
                    ArrayList<BannerResponse> banners = dashboardResponse.getBannerImages();
                    // The pager is hidden and any pending auto-scroll is cancelled first. A
                    // repeated reply therefore never queues a second scroll runnable.
                    homeFragment.binding.bannerPager.setVisibility(View.GONE);
                    homeFragment.handler.removeCallbacks(homeFragment.bannerScrollRunnable);
                    if (banners != null && !banners.isEmpty()) {
                        // Fewer than five banners all go to the pager and the grid is emptied.
                        // Otherwise the first five go to the pager and the rest to the grid.
                        // Example: seven banners give pager items 0–4 and grid items 5–6.
                        if (banners.size() < 5) {
                            homeFragment.bannerAdapter.images = banners;
                            homeFragment.gridAdapter.items = new ArrayList<>();
                            homeFragment.gridAdapter.notifyDataSetChanged();
                        } else {
                            // subList views are copied into new lists, so the adapters do not
                            // depend on the response list.
                            homeFragment.bannerAdapter.images = new ArrayList<>(banners.subList(0, 5));
                            homeFragment.gridAdapter.items = new ArrayList<>(banners.subList(5, banners.size()));
                            homeFragment.gridAdapter.notifyDataSetChanged();
                        }
                        homeFragment.bannerAdapter.notifyDataSetChanged();
                        homeFragment.binding.bannerPager.setVisibility(View.VISIBLE);
                        // Auto-scroll restarts 5000 ms after the banners are shown.
                        homeFragment.handler.postDelayed(homeFragment.bannerScrollRunnable, 5000L);
                    } else {
                        // With no banners the pager stays hidden. Both adapters get the same list,
                        // or a fresh empty one when the server sent null.
                        homeFragment.bannerAdapter.images = banners == null ? new ArrayList<>() : banners;
                        homeFragment.bannerAdapter.notifyDataSetChanged();
                        homeFragment.gridAdapter.items = banners == null ? new ArrayList<>() : banners;
                        homeFragment.gridAdapter.notifyDataSetChanged();
                    }
                    ArrayList<RunningOrder> runningOrders = dashboardResponse.getRunningOrders();
                    // The pager and indicator show only when at least one running order exists.
                    // With exactly one order, the indicator is hidden again below.
                    boolean hasRunningOrders = runningOrders != null && !runningOrders.isEmpty();
                    homeFragment.binding.runningOrderPager.setVisibility(hasRunningOrders ? View.VISIBLE : View.GONE);
                    homeFragment.binding.runningOrderIndicator.setVisibility(hasRunningOrders ? View.VISIBLE : View.GONE);
                    if (runningOrders != null && runningOrders.size() == 1) {
                        homeFragment.binding.runningOrderIndicator.setVisibility(View.GONE);
                    }
                    RunningOrderAdapter runningOrderAdapter = homeFragment.runningOrderAdapter;
                    // The adapter gets the reply's list as is, which may be null.
                    runningOrderAdapter.orders = runningOrders;
                    runningOrderAdapter.notifyDataSetChanged();
                    // Saved payment types are read first. Whether the list is empty decides
                    // between storing the server list and merging into the saved one.
                    ArrayList<PaymentTypeItem> paymentTypesList = UserPreferences.getPaymentTypesList();
                    if (dashboardResponse.getPaymentTypes() != null && !dashboardResponse.getPaymentTypes().isEmpty()) {
                        ArrayList<PaymentTypeItem> paymentTypes = dashboardResponse.getPaymentTypes();
                        // With no saved payment types, the server list is stored as is. The first
                        // type that is both active and default becomes the current selection in
                        // UiHelpers.selectedPaymentTypeId.
                        if (paymentTypesList == null || paymentTypesList.isEmpty()) {
                            UserPreferences.setPaymentTypesList(paymentTypes);
                            for (PaymentTypeItem paymentType : paymentTypes) {
                                if (paymentType.isActive() && paymentType.isDefault()) {
                                    UiHelpers.selectedPaymentTypeId = paymentType.getId();
                                    break;
                                }
                            }
                        } else {
                            // Refresh the saved payment types with the server's active and default flags
                            for (PaymentTypeItem savedType : paymentTypesList) {
                                PaymentTypeItem paymentTypeItem = null;
                                for (PaymentTypeItem paymentType : paymentTypes) {
                                    // First pass: a server entry with the same id and the same
                                    // active flag. If the server lists an id more than once, this
                                    // prefers the copy whose active flag matches the saved one.
                                    if (paymentType.getId() == savedType.getId() && paymentType.getIsActive() == savedType.getIsActive()) {
                                        paymentTypeItem = paymentType;
                                        break;
                                    }
                                }
                                if (paymentTypeItem == null) {
                                    // Fallback pass: the first server entry with that id, whatever
                                    // its active flag.
                                    for (PaymentTypeItem paymentType : paymentTypes) {
                                        if (paymentType.getId() == savedType.getId()) {
                                            paymentTypeItem = paymentType;
                                            break;
                                        }
                                    }
                                }
                                // The saved entry takes the server's flags; one the server no longer
                                // lists is neither active nor default. If several entries end up
                                // active and default, the last one in saved order sets
                                // UiHelpers.selectedPaymentTypeId.
                                savedType.setIsActive(paymentTypeItem == null ? 0 : paymentTypeItem.getIsActive());
                                savedType.setIsDefault(paymentTypeItem == null ? 0 : paymentTypeItem.getIsDefault());
                                if (savedType.isActive() && savedType.isDefault()) {
                                    UiHelpers.selectedPaymentTypeId = savedType.getId();
                                }
                            }
                            // The merged list keeps the saved order and entries, and it is written
                            // back after every dashboard reply that carries payment types.
                            UserPreferences.setPaymentTypesList(paymentTypesList);
                        }
                    }
                    // City contact details and online state are overwritten in preferences on
                    // every successful dashboard reply. The reply is expected to carry franchise
                    // details.
                    FranchiseDetails franchiseDetails = dashboardResponse.getFranchiseDetails();
                    AppPreferences.putString("PREF_SELECTED_CITY_OFFLINE_MESSAGE", franchiseDetails.getOfflineMessage());
                    AppPreferences.putBoolean("PREF_IS_SELECTED_CITY_ONLINE", franchiseDetails.isOnline());
                    AppPreferences.putString("PREF_SELECTED_CITY_SUPPORT_CONTACT_NO", franchiseDetails.getSupportMobile());
                    AppPreferences.putString("PREF_SELECTED_CITY_SUPPORT_EMAIL", franchiseDetails.getSupportEmail());
                    AppPreferences.putString("PREF_SELECTED_CITY_HELPLINE_EMAIL", franchiseDetails.getHelplineEmail());
                    AppPreferences.putString("PREF_SELECTED_CITY_HELPLINE_CONTACT_NO", franchiseDetails.getHelplineNumber());
                    AppConfigs appConfigs = dashboardResponse.getApp_configs();
                    // These three keys are updated only when app configs are present. Otherwise
                    // values from an earlier reply stay in preferences.
                    if (appConfigs != null) {
                        AppPreferences.putString("PREF_FRESHCHAT_APP_ID", appConfigs.getFreshchat_app_id());
                        AppPreferences.putString("PREF_FRESHCHAT_APP_KEY", appConfigs.getFreshchat_app_key());
                        AppPreferences.putString("PREF_FRESHCHAT_APP_DOMAIN", appConfigs.getFreshchat_app_domain());
                    }
                    // An offline city shows the offline message in the error container and hides
                    // the content. The notice dialog, address selection and nearest-address step
                    // are all skipped.
                    if (!dashboardResponse.getFranchiseDetails().isOnline()) {
                        homeFragment.binding.errorBinding.titleText.setText(dashboardResponse.getFranchiseDetails().getOfflineMessage());
                        homeFragment.binding.errorBinding.container.setVisibility(View.VISIBLE);
                        homeFragment.binding.contentLayout.setVisibility(View.GONE);
                    } else {
                        homeFragment.binding.errorBinding.container.setVisibility(View.GONE);
                        homeFragment.binding.contentLayout.setVisibility(View.VISIBLE);
                        if (dashboardResponse.getNoticeDetail() != null && dashboardResponse.getNoticeDetail().isShouldShowDialog()) {
                            NoticeDetails noticeDetails = dashboardResponse.getNoticeDetail();
                            // The notice dialog is neither cancelable nor dismissed by outside
                            // touches, so only its button can close it. That button's listener
                            // receives the fragment, the notice and the dialog.
                            Dialog noticeDialog = new Dialog(homeFragment.getContext());
                            noticeDialog.setContentView(R.layout.app_close_dialog);
                            noticeDialog.setCanceledOnTouchOutside(false);
                            noticeDialog.setCancelable(false);
                            // Full width, height fitting the content.
                            noticeDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                            TextView tvNoticeMessage = noticeDialog.findViewById(R.id.tvNoticeMessage);
                            TextView tvButton = noticeDialog.findViewById(R.id.tvButton);
                            CardView cvButton = noticeDialog.findViewById(R.id.cvButton);
                            // HtmlCompat is used from API 24. Older devices use the
                            // single-argument Html.fromHtml.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                tvNoticeMessage.setText(HtmlCompat.fromHtml(noticeDetails.getNoticeMessage(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                                tvButton.setText(HtmlCompat.fromHtml(noticeDetails.getButtonText(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                            } else {
                                tvNoticeMessage.setText(Html.fromHtml(noticeDetails.getNoticeMessage()));
                                tvButton.setText(Html.fromHtml(noticeDetails.getButtonText()));
                            }
                            // AppClickListener case 4 is bound to the notice's button card. The
                            // dialog is passed along so the listener can close it.
                            cvButton.setOnClickListener(new AppClickListener(homeFragment, noticeDetails, noticeDialog, 4));
                            noticeDialog.show();
                        }
                        if (dashboardResponse.getAddresses() != null) {
                            // Only the first address flagged as selected is saved.
                            // showSelectedAddress then runs whether or not one was found.
                            for (AddressResponse addressItem : dashboardResponse.getAddresses()) {
                                if (addressItem.isSelected()) {
                                    homeFragment.saveSelectedAddress(addressItem);
                                    break;
                                }
                            }
                        }
                        homeFragment.showSelectedAddress();
                        // isReady is cleared before the work starts, so the nearest-address
                        // request is sent at most once until something sets isReady again.
                        if (homeFragment.isReady) {
                            homeFragment.isReady = false;
                            ArrayList<AddressResponse> addresses = dashboardResponse.getAddresses();
                            if (addresses != null && !addresses.isEmpty()) {
                                // Both stored coordinates must be non-empty and non-zero. A
                                // missing or zero value skips auto-selection.
                                if (!TextUtils.isEmpty(AppPreferences.getString("PREF_USER_CURRENT_LATITUDE", null))) {
                                    if (!TextUtils.isEmpty(AppPreferences.getString("PREF_USER_CURRENT_LONGITUDE", null))) {
                                        double latitude = Double.parseDouble(AppPreferences.getString("PREF_USER_CURRENT_LATITUDE", null));
                                        double longitude = Double.parseDouble(AppPreferences.getString("PREF_USER_CURRENT_LONGITUDE", null));
                                        if (latitude != 0.0d && longitude != 0.0d) {
                                            // Select the saved address closest to the current location
                                            AddressResponse nearestAddress = null;
                                            float distance = 0.0f;
                                            for (AddressResponse address : addresses) {
                                                float[] results = new float[1];
                                                // distanceBetween writes the distance in metres into
                                                // results[0].
                                                Location.distanceBetween(latitude, longitude, address.getLat(), address.getLng(), results);
                                                // A distance of 0 marks that no address has been
                                                // measured yet. Example: distances 120, 80 and 300
                                                // keep 120 first, then 80, then ignore 300, so the
                                                // second address wins.
                                                if (distance == 0.0f) {
                                                    distance = results[0];
                                                    nearestAddress = address;
                                                }
                                                if (results[0] < distance) {
                                                    nearestAddress = address;
                                                    distance = results[0];
                                                }
                                            }
                                            // The nearest address is sent to the server as the
                                            // selected one. AddressSelectCallback case 1 handles
                                            // the reply with the fragment and the chosen address.
                                            ApiClient.getService().selectAddress(nearestAddress.getId()).enqueue(new AddressSelectCallback(homeFragment, nearestAddress, 1));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 7: {
                // Product search inside a fragment. A failed reply clears the items and shows null
                // results, while a successful reply with no body leaves the screen untouched.
                SearchProductFragment searchProductFragment = (SearchProductFragment) this.target;
                SearchProductsResponse productsResponse = null;
                searchProductFragment.handleResponseError(response);
                if (response.isSuccessful()) {
                    if (response.body() == null) {
                        return;
                    }
                    productsResponse = (SearchProductsResponse) ((BaseResponse) response.body()).getResponse();
                } else {
                    searchProductFragment.items.clear();
                }
                // A static helper on the fragment draws the results, and a null response is passed
                // straight through to it.
                SearchProductFragment.onSearchResponse(searchProductFragment, productsResponse);
                return;
            }
            case 8: {
                // Vendor search works like product search, except that a failed reply keeps the
                // existing items and still shows null results.
                VendorSearchFragment vendorSearchFragment = (VendorSearchFragment) this.target;
                SearchVendorResponse vendorResponse = null;
                vendorSearchFragment.handleResponseError(response);
                if (response.isSuccessful()) {
                    if (response.body() == null) {
                        return;
                    }
                    vendorResponse = (SearchVendorResponse) ((BaseResponse) response.body()).getResponse();
                }
                VendorSearchFragment.showResults(vendorSearchFragment, vendorResponse);
                return;
            }
            case 9: {
                // Category list. The empty state is only recalculated when the reply succeeds.
                CategoryListActivity categoryListActivity = (CategoryListActivity) this.target;
                categoryListActivity.handleResponseError(response, true);
                if (response.isSuccessful()) {
                    boolean empty = true;
                    if (response.body() != null && ((BaseResponse) response.body()).getResponse() != null) {
                        // The new list is stored on the activity and given to the adapter as the
                        // same object.
                        ArrayList categories = categoryListActivity.categories = (ArrayList) ((BaseResponse) response.body()).getResponse();
                        CategoryAdapter categoryAdapter = categoryListActivity.categoryAdapter;
                        categoryAdapter.items = categories;
                        categoryAdapter.notifyDataSetChanged();
                        if (categoryListActivity.categories.size() != 0) {
                            empty = false;
                        }
                    } else if (categoryListActivity.categories.size() != 0) {
                        empty = false;
                    }
                    CategoryListActivity.updateEmptyState(categoryListActivity, empty);
                }
                return;
            }
            case 10: {
                // Product search in a separate activity: handled like case 8, with null results on
                // a failed reply.
                SearchActivity searchActivity = (SearchActivity) this.target;
                SearchProductsResponse productsResponse = null;
                searchActivity.handleResponseError(response, true);
                if (response.isSuccessful()) {
                    if (response.body() == null) {
                        return;
                    }
                    productsResponse = (SearchProductsResponse) ((BaseResponse) response.body()).getResponse();
                }
                SearchActivity.showResults(searchActivity, productsResponse);
                return;
            }
            case 11: {
                // A 404 is handled before handleResponseError, so the progress dialog is dismissed
                // here directly. The empty layout replaces the product and the bottom bar is
                // hidden.
                if (response.code() == 404) {
                    ProductDetailsActivity productDetailsActivity = (ProductDetailsActivity) this.target;
                    productDetailsActivity.dismissProgressDialog();
                    productDetailsActivity.binding.layoutEmpty.container.setVisibility(View.VISIBLE);
                    productDetailsActivity.binding.layoutBottomBar.setVisibility(View.GONE);
                    return;
                }
                ((ProductDetailsActivity) this.target).handleResponseError(response, true);
                if (response.isSuccessful() && response.body() != null && ((BaseResponse) response.body()).getResponse() != null) {
                    // Product detail reply: every section of the page is filled from the one
                    // ProductItem.
                    ProductDetailsActivity productDetailsActivity = (ProductDetailsActivity) this.target;
                    productDetailsActivity.selectedProduct = (ProductItem) ((BaseResponse) response.body()).getResponse();
                    productDetailsActivity.binding.layoutContent.setVisibility(productDetailsActivity.selectedProduct == null ? View.GONE : View.VISIBLE);
                    productDetailsActivity.binding.layoutEmpty.container.setVisibility(productDetailsActivity.selectedProduct == null ? View.VISIBLE : View.GONE);
                    ProductItem productItem = productDetailsActivity.selectedProduct;
                    // The first category's id becomes the screen's categoryId and is reused for
                    // the cart badge below. The product is expected to have at least one category.
                    final int firstCategoryId = productItem.getProductCategoryItems().get(0).getId();
                    productDetailsActivity.categoryId = firstCategoryId;
                    productDetailsActivity.binding.tvToolbarTitle.setText(productItem.getName());
                    productDetailsActivity.binding.tvBrand.setText(productItem.getBrand());
                    productDetailsActivity.binding.tvProductName.setText(productItem.getName());
                    if (TextUtils.isEmpty(productItem.getDescription())) {
                        productDetailsActivity.binding.tvDescriptionTitle.setVisibility(View.GONE);
                        productDetailsActivity.binding.tvDescription.setVisibility(View.GONE);
                    } else {
                        productDetailsActivity.binding.tvDescriptionTitle.setVisibility(View.VISIBLE);
                        productDetailsActivity.binding.tvDescription.setVisibility(View.VISIBLE);
                        productDetailsActivity.binding.tvDescription.setText(productItem.getDescription());
                    }
                    if (TextUtils.isEmpty(productItem.getAdditionalInfo())) {
                        productDetailsActivity.binding.tvAdditionalInfoTitle.setVisibility(View.GONE);
                        productDetailsActivity.binding.tvAdditionalInfo.setVisibility(View.GONE);
                    } else {
                        productDetailsActivity.binding.tvAdditionalInfoTitle.setVisibility(View.VISIBLE);
                        productDetailsActivity.binding.tvAdditionalInfo.setVisibility(View.VISIBLE);
                        productDetailsActivity.binding.tvAdditionalInfo.setText(productItem.getAdditionalInfo());
                    }
                    // A gift-wrap value of exactly 1 shows the check icon. Any other value shows
                    // the close icon.
                    productDetailsActivity.binding.ivGiftWrap.setImageResource(productItem.getIsGiftWrap() == 1 ? R.drawable.ic_check : R.drawable.ic_close_app);
                    ProductImageAdapter productImageAdapter = productDetailsActivity.imageAdapter;
                    ArrayList<ImageItem> imageItems = productItem.getImageItems();
                    String name = productItem.getName();
                    productImageAdapter.images = imageItems;
                    productImageAdapter.productName = name;
                    productImageAdapter.notifyDataSetChanged();
                    productDetailsActivity.imageAdapter.notifyDataSetChanged();
                    // The adapter is set on the pager again before the page indicator is attached,
                    // so the indicator follows the new pages.
                    productDetailsActivity.binding.vpImages.setAdapter(productDetailsActivity.imageAdapter);
                    ProductDetailBinding productDetailBinding = productDetailsActivity.binding;
                    productDetailBinding.pageIndicator.setViewPager(productDetailBinding.vpImages);
                    // The review layout and the detailed rating block appear only when at least
                    // one review exists. The summary rating binds either way.
                    if (productItem.getRatingItem().getTotalReviews() > 0) {
                        productDetailsActivity.binding.layoutReviews.setVisibility(View.VISIBLE);
                        productDetailsActivity.binding.ratingSection.layoutRatingDetails.setVisibility(View.VISIBLE);
                    } else {
                        productDetailsActivity.binding.layoutReviews.setVisibility(View.GONE);
                        productDetailsActivity.binding.ratingSection.layoutRatingDetails.setVisibility(View.GONE);
                    }
                    ProductDetailBinding productBinding = productDetailsActivity.binding;
                    // The same average and total are bound twice: once in the header and once in
                    // the rating section.
                    UiHelpers.bindRating(productBinding.tvAvgRating, productBinding.ratingBar, productBinding.tvTotalReviews, productItem.getRatingItem().getAvgRating(), productItem.getRatingItem().getTotalReviews());
                    ProductRatingSectionBinding ratingSectionBinding = productDetailsActivity.binding.ratingSection;
                    UiHelpers.bindRating((TextView) ratingSectionBinding.tvAvgRating, ratingSectionBinding.ratingBar, (TextView) ratingSectionBinding.tvTotalReviews, productItem.getRatingItem().getAvgRating(), productItem.getRatingItem().getTotalReviews());
                    ArrayList<ReviewItem> reviewsList = productItem.getReviewsList();
                    if (!reviewsList.isEmpty()) {
                        productDetailsActivity.binding.layoutReviewList.setVisibility(View.VISIBLE);
                        productDetailsActivity.reviewAdapter.submitList(reviewsList);
                    } else {
                        productDetailsActivity.binding.layoutReviewList.setVisibility(View.GONE);
                    }
                    ArrayList<RatingCountItem> ratingCountList = productItem.getRatingItem().getRatingCountList();
                    int totalReviews = productItem.getRatingItem().getTotalReviews();
                    ProductRatingSectionBinding oneStarSection = productDetailsActivity.binding.ratingSection;
                    // bindRatingBar is called once for each star level from 1 to 5. Each call gets
                    // the full count list, the total and that level's progress bar and count text.
                    productDetailsActivity.bindRatingBar(ratingCountList, totalReviews, 1, (ContentLoadingProgressBar) oneStarSection.progressOneStar, oneStarSection.tvOneStarCount);
                    ProductRatingSectionBinding twoStarSection = productDetailsActivity.binding.ratingSection;
                    productDetailsActivity.bindRatingBar(ratingCountList, totalReviews, 2, (ContentLoadingProgressBar) twoStarSection.progressTwoStar, twoStarSection.tvTwoStarCount);
                    ProductRatingSectionBinding threeStarSection = productDetailsActivity.binding.ratingSection;
                    productDetailsActivity.bindRatingBar(ratingCountList, totalReviews, 3, (ContentLoadingProgressBar) threeStarSection.progressThreeStar, (TextView) threeStarSection.tvThreeStarCount);
                    ProductRatingSectionBinding fourStarSection = productDetailsActivity.binding.ratingSection;
                    productDetailsActivity.bindRatingBar(ratingCountList, totalReviews, 4, (ContentLoadingProgressBar) fourStarSection.progressFourStar, (TextView) fourStarSection.tvFourStarCount);
                    ProductRatingSectionBinding fiveStarSection = productDetailsActivity.binding.ratingSection;
                    productDetailsActivity.bindRatingBar(ratingCountList, totalReviews, 5, (ContentLoadingProgressBar) fiveStarSection.progressFiveStar, (TextView) fiveStarSection.tvFiveStarCount);
                    // A global layout listener on the five-star bar is added after all bars are
                    // bound. RatingBarsLayoutListener case 0 gets the activity.
                    productDetailsActivity.binding.ratingSection.progressFiveStar.getViewTreeObserver().addOnGlobalLayoutListener(new RatingBarsLayoutListener(productDetailsActivity, 0));
                    // Vendor state is given to the variant adapter before its list is submitted,
                    // so the rows are drawn with it.
                    productDetailsActivity.variantAdapter.vendorOnline = productItem.isVendorOnline();
                    productDetailsActivity.variantAdapter.vendorActive = productItem.isVendorActive();
                    ArrayList<ProductVariantItem> productVariants = productItem.getProductVariants();
                    if (productVariants != null && !productVariants.isEmpty()) {
                        productDetailsActivity.binding.layoutCartActions.setVisibility(View.VISIBLE);
                        productDetailsActivity.binding.rvVariants.setVisibility(View.VISIBLE);
                        if (productVariants.size() == 0) {
                            productDetailsActivity.binding.rvVariants.setVisibility(View.GONE);
                            productDetailsActivity.binding.layoutCartActions.setVisibility(View.GONE);
                        } else {
                            productDetailsActivity.binding.rvVariants.setVisibility(View.VISIBLE);
                            productDetailsActivity.binding.layoutCartActions.setVisibility(View.VISIBLE);
                            productDetailsActivity.variantAdapter.submitList(productVariants);
                        }
                        // The variant returned by AppUtils.getSelectedVariant is found in the list
                        // with indexOf, which uses equals, and then selected.
                        productDetailsActivity.selectVariant(productVariants.get(productVariants.indexOf(AppUtils.getSelectedVariant(productItem))));
                    } else {
                        productDetailsActivity.binding.layoutCartActions.setVisibility(View.GONE);
                        productDetailsActivity.binding.rvVariants.setVisibility(View.GONE);
                    }
                    // This check runs after the variant block and overrides it. A closed or
                    // inactive vendor hides the cart actions even when variants exist, and an open
                    // vendor shows them even when there are none.
                    if (AppUtils.allTrue(productItem.isVendorActive(), productItem.isVendorOnline())) {
                        productDetailsActivity.binding.layoutCartActions.setVisibility(View.VISIBLE);
                        productDetailsActivity.binding.layoutVendorClosed.setVisibility(View.GONE);
                    } else {
                        productDetailsActivity.binding.layoutCartActions.setVisibility(View.GONE);
                        productDetailsActivity.binding.layoutVendorClosed.setVisibility(View.VISIBLE);
                    }
                    // The cart badge is computed for the first category's id, the same value
                    // stored in categoryId above.
                    BaseActivity.updateCartBadge(productDetailsActivity.binding.cartBadge, productItem.getProductCategoryItems().get(0).getId());
                    productDetailsActivity.productAdapter.vendorOnline = productItem.isVendorOnline();
                    productDetailsActivity.productAdapter.vendorActive = productItem.isVendorActive();
                    if (productDetailsActivity.selectedProduct.getOtherProductsList() != null && !productDetailsActivity.selectedProduct.getOtherProductsList().isEmpty()) {
                        productDetailsActivity.binding.tvMoreFromVendor.setVisibility(View.VISIBLE);
                        productDetailsActivity.binding.rvOtherProducts.setVisibility(View.VISIBLE);
                        productDetailsActivity.binding.otherProductsDivider.setVisibility(View.VISIBLE);
                        // Both the section title and the view-more text use the same format string
                        // filled with the vendor shop name.
                        productDetailsActivity.binding.tvMoreFromVendor.setText(String.format(productDetailsActivity.getString(R.string.view_more_products_from_vendor), productItem.getVendorShopName()));
                        productDetailsActivity.binding.tvViewMoreProducts.setText(String.format(productDetailsActivity.getString(R.string.view_more_products_from_vendor), productItem.getVendorShopName()));
                        productDetailsActivity.productAdapter.submitList(productDetailsActivity.selectedProduct.getOtherProductsList());
                    } else {
                        productDetailsActivity.binding.tvMoreFromVendor.setVisibility(View.GONE);
                        productDetailsActivity.binding.rvOtherProducts.setVisibility(View.GONE);
                        productDetailsActivity.binding.otherProductsDivider.setVisibility(View.GONE);
                    }
                    if (productDetailsActivity.selectedProduct.getSimilarVendorsList() != null && !productDetailsActivity.selectedProduct.getSimilarVendorsList().isEmpty()) {
                        productDetailsActivity.binding.tvSimilarVendorsTitle.setVisibility(View.VISIBLE);
                        productDetailsActivity.binding.rvSimilarVendors.setVisibility(View.VISIBLE);
                        productDetailsActivity.vendorAdapter.submitList(productDetailsActivity.selectedProduct.getSimilarVendorsList());
                    } else {
                        productDetailsActivity.binding.tvSimilarVendorsTitle.setVisibility(View.GONE);
                        productDetailsActivity.binding.rvSimilarVendors.setVisibility(View.GONE);
                    }
                    if (productDetailsActivity.selectedProduct.getFeatures() != null && !productDetailsActivity.selectedProduct.getFeatures().isEmpty()) {
                        productDetailsActivity.binding.tvFeaturesTitle.setVisibility(View.VISIBLE);
                        productDetailsActivity.binding.rvFeatures.setVisibility(View.VISIBLE);
                        productDetailsActivity.featureAdapter.submitList(productDetailsActivity.selectedProduct.getFeatures());
                    } else {
                        productDetailsActivity.binding.tvFeaturesTitle.setVisibility(View.GONE);
                        productDetailsActivity.binding.rvFeatures.setVisibility(View.GONE);
                    }
                    if (productDetailsActivity.selectedProduct.getFaqs() != null && !productDetailsActivity.selectedProduct.getFaqs().isEmpty()) {
                        productDetailsActivity.binding.tvFaqsTitle.setVisibility(View.VISIBLE);
                        productDetailsActivity.binding.rvFaqs.setVisibility(View.VISIBLE);
                        productDetailsActivity.faqAdapter.submitList(productDetailsActivity.selectedProduct.getFaqs());
                    } else {
                        productDetailsActivity.binding.tvFaqsTitle.setVisibility(View.GONE);
                        productDetailsActivity.binding.rvFaqs.setVisibility(View.GONE);
                    }
                    // The content layout is shown last, after all sections are bound.
                    productDetailsActivity.binding.layoutContent.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 12: {
                // Paged product list: each reply appends one page to productList.
                ProductListActivity productListActivity = (ProductListActivity) this.target;
                productListActivity.handleResponseError(response, true);
                if (response.isSuccessful()) {
                    if (response.body() != null && ((BaseResponse) response.body()).getResponse() != null) {
                        ProductListResponse productListResponse = (ProductListResponse) ((BaseResponse) response.body()).getResponse();
                        // While a page is loading, the list ends with a placeholder row added by
                        // the loader. Removing the last element drops that row before the new page
                        // is appended.
                        if (productListActivity.productAdapter.loading) {
                            ArrayList products = productListActivity.productList;
                            products.remove(products.size() - 1);
                            productListActivity.productAdapter.loading = false;
                        }
                        productListActivity.productList.addAll(productListResponse.getData());
                        Tracker.log();
                        // hasMorePages tells the scroll listener whether to request another page.
                        productListActivity.hasMorePages = productListResponse.isHasMorePage();
                        app.products.ui.ProductListAdapter productItemsAdapter = productListActivity.productAdapter;
                        productItemsAdapter.items = productListActivity.productList;
                        productItemsAdapter.notifyDataSetChanged();
                        // The item count shows the server's total across all pages, not the number
                        // loaded so far.
                        productListActivity.binding.tvItemCount.setText(String.format(productListActivity.getString(R.string.no_of_items), Integer.valueOf(productListResponse.getTotal())));
                        productListActivity.updateEmptyState(productListActivity.productList.size() == 0);
                        productListActivity.updateCartView();
                        // The vendor-closed banner is decided by the first product alone, so the
                        // whole list is assumed to share one vendor.
                        if (productListActivity.productList.size() > 0) {
                            ProductItem productItem = (ProductItem) productListActivity.productList.get(0);
                            if (productItem != null) {
                                productListActivity.binding.layoutVendorClosed.setVisibility(AppUtils.allTrue(productItem.isVendorActive(), productItem.isVendorOnline()) ? View.GONE : View.VISIBLE);
                            }
                        }
                    } else {
                        // A successful reply with no payload keeps the loaded pages and only
                        // refreshes the empty state.
                        productListActivity.updateEmptyState(productListActivity.productList.size() == 0);
                    }
                }
                return;
            }
            case 13: {
                // Product reviews, paged. loadMore kind 8 appends a null placeholder and sets
                // loading, which is undone here before the new page is added.
                ProductReviewActivity productReviewActivity = (ProductReviewActivity) this.target;
                productReviewActivity.handleResponseError(response, true);
                if (response.isSuccessful() && response.body() != null && ((BaseResponse) response.body()).getResponse() != null) {
                    ReviewResponse reviewResponse = (ReviewResponse) ((BaseResponse) response.body()).getResponse();
                    ArrayList reviews = productReviewActivity.reviews;
                    if (productReviewActivity.reviewAdapter.loading) {
                        reviews.remove(reviews.size() - 1);
                        productReviewActivity.reviewAdapter.loading = false;
                    }
                    reviews.addAll(reviewResponse.getData());
                    productReviewActivity.hasMorePage = reviewResponse.isHasMorePage();
                    // submitList receives the same list object on every page.
                    productReviewActivity.reviewAdapter.submitList(reviews);
                    if (reviews.isEmpty()) {
                        productReviewActivity.binding.tvEmpty.setVisibility(View.VISIBLE);
                    } else {
                        productReviewActivity.binding.tvEmpty.setVisibility(View.GONE);
                    }
                }
                return;
            }
            case 14: {
                // Vendor detail reply: header, timing, photo, rating breakdown and product list.
                VendorDetailActivity vendorDetailActivity = (VendorDetailActivity) this.target;
                vendorDetailActivity.handleResponseError(response, true);
                if (response.isSuccessful() && response.body() != null && ((BaseResponse) response.body()).getResponse() != null) {
                    vendorDetailActivity.vendorDetail = (VendorDetail) ((BaseResponse) response.body()).getResponse();
                    vendorDetailActivity.binding.tvVendorName.setText(vendorDetailActivity.vendorDetail.getName());
                    // Address and pincode are joined with a comma. Example: "12 Main Road" and
                    // 560001 give "12 Main Road, 560001".
                    vendorDetailActivity.binding.tvAddress.setText(vendorDetailActivity.vendorDetail.getShopAddress() + ", " + vendorDetailActivity.vendorDetail.getPincode());
                    if (!TextUtils.isEmpty(vendorDetailActivity.vendorDetail.getCuisines())) {
                        vendorDetailActivity.binding.tvCuisines.setVisibility(View.VISIBLE);
                        vendorDetailActivity.binding.tvCuisinesTitle.setVisibility(View.VISIBLE);
                        vendorDetailActivity.binding.tvCuisines.setText(vendorDetailActivity.vendorDetail.getCuisines());
                    } else {
                        vendorDetailActivity.binding.tvCuisinesTitle.setVisibility(View.GONE);
                        vendorDetailActivity.binding.tvCuisines.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(vendorDetailActivity.vendorDetail.getShopDescription())) {
                        vendorDetailActivity.binding.layoutDescription.setVisibility(View.VISIBLE);
                        vendorDetailActivity.binding.tvDescription.setText(vendorDetailActivity.vendorDetail.getShopDescription());
                    } else {
                        vendorDetailActivity.binding.layoutDescription.setVisibility(View.GONE);
                    }
                    try {
                        // Open and close times arrive as 24-hour "HH:mm:ss" and are shown in
                        // 12-hour form, for example "14:30:00" becomes "02:30 PM". A parse failure
                        // or a missing time leaves the previous timing text in place.
                        String timingText = new SimpleDateFormat("hh:mm aaa", Locale.ENGLISH).format(new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).parse(vendorDetailActivity.vendorDetail.getOpenTime())) + " - " + new SimpleDateFormat("hh:mm aaa", Locale.ENGLISH).format(new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).parse(vendorDetailActivity.vendorDetail.getCloseTime()));
                        vendorDetailActivity.binding.tvTiming.setText(timingText);
                    } catch (ParseException | NullPointerException e) {
                        e.printStackTrace();
                    }
                    // A photo is loaded only while the activity is neither destroyed nor
                    // finishing. If photos exist but the activity is going away, nothing is loaded
                    // and no placeholder is set.
                    if (vendorDetailActivity.getApplicationContext() != null && !vendorDetailActivity.vendorDetail.getShopPhotos().isEmpty()) {
                        if (!vendorDetailActivity.isDestroyed() && !vendorDetailActivity.isFinishing()) {
                            ImageLoader.load(vendorDetailActivity, vendorDetailActivity.vendorDetail.getShopPhotos().get(0).getUrl(), vendorDetailActivity.binding.ivShopPhoto);
                        }
                    } else {
                        vendorDetailActivity.binding.ivShopPhoto.setImageResource(R.drawable.ic_logo_placeholder);
                    }
                    if (vendorDetailActivity.vendorDetail.getShopPhotos().isEmpty()) {
                        vendorDetailActivity.binding.shopPhotosView.setVisibility(View.GONE);
                    } else {
                        vendorDetailActivity.binding.shopPhotosView.setVisibility(View.VISIBLE);
                    }
                    UiHelpers.bindRatingText(vendorDetailActivity.binding.tvRating, vendorDetailActivity.vendorDetail.getRatingItem().getAvgRating(), vendorDetailActivity.vendorDetail.getRatingItem().getTotalReviews());
                    VendorDetailBinding vendorDetailBinding = vendorDetailActivity.binding;
                    UiHelpers.bindRating(vendorDetailBinding.tvAvgRating, vendorDetailBinding.ratingBar, vendorDetailBinding.tvTotalReviews, vendorDetailActivity.vendorDetail.getRatingItem().getAvgRating(), vendorDetailActivity.vendorDetail.getRatingItem().getTotalReviews());
                    ArrayList<RatingCountItem> ratingCountList = vendorDetailActivity.vendorDetail.getRatingItem().getRatingCountList();
                    int totalReviews = vendorDetailActivity.vendorDetail.getRatingItem().getTotalReviews();
                    // Bars are updated only when the total is non-zero, which keeps the percentage
                    // division from dividing by zero. Each star level is computed as count × 100 /
                    // total in integer arithmetic. Example: 7 of 30 gives 23.
                    if (totalReviews != 0 && !ratingCountList.isEmpty()) {
                        // findRatingCount runs twice per star level, once to test for null and
                        // once to read the count. A missing level shows 0.
                        if (vendorDetailActivity.findRatingCount(ratingCountList, 1) != null) {
                            int ratingCount = vendorDetailActivity.findRatingCount(ratingCountList, 1).getRatingCount();
                            vendorDetailActivity.binding.progressOneStar.setProgress((ratingCount * 100) / totalReviews);
                            vendorDetailActivity.binding.tvOneStarCount.setText(String.valueOf(ratingCount));
                        } else {
                            vendorDetailActivity.binding.progressOneStar.setProgress(0);
                            vendorDetailActivity.binding.tvOneStarCount.setText(String.valueOf(0));
                        }
                        if (vendorDetailActivity.findRatingCount(ratingCountList, 2) != null) {
                            int ratingCount2 = vendorDetailActivity.findRatingCount(ratingCountList, 2).getRatingCount();
                            vendorDetailActivity.binding.progressTwoStar.setProgress((ratingCount2 * 100) / totalReviews);
                            vendorDetailActivity.binding.tvTwoStarCount.setText(String.valueOf(ratingCount2));
                        } else {
                            vendorDetailActivity.binding.progressTwoStar.setProgress(0);
                            vendorDetailActivity.binding.tvTwoStarCount.setText(String.valueOf(0));
                        }
                        if (vendorDetailActivity.findRatingCount(ratingCountList, 3) != null) {
                            int ratingCount3 = vendorDetailActivity.findRatingCount(ratingCountList, 3).getRatingCount();
                            vendorDetailActivity.binding.progressThreeStar.setProgress((ratingCount3 * 100) / totalReviews);
                            vendorDetailActivity.binding.tvThreeStarCount.setText(String.valueOf(ratingCount3));
                        } else {
                            vendorDetailActivity.binding.progressThreeStar.setProgress(0);
                            vendorDetailActivity.binding.tvThreeStarCount.setText(String.valueOf(0));
                        }
                        if (vendorDetailActivity.findRatingCount(ratingCountList, 4) != null) {
                            int ratingCount4 = vendorDetailActivity.findRatingCount(ratingCountList, 4).getRatingCount();
                            vendorDetailActivity.binding.progressFourStar.setProgress((ratingCount4 * 100) / totalReviews);
                            vendorDetailActivity.binding.tvFourStarCount.setText(String.valueOf(ratingCount4));
                        } else {
                            vendorDetailActivity.binding.progressFourStar.setProgress(0);
                            vendorDetailActivity.binding.tvFourStarCount.setText(String.valueOf(0));
                        }
                        if (vendorDetailActivity.findRatingCount(ratingCountList, 5) != null) {
                            int ratingCount5 = vendorDetailActivity.findRatingCount(ratingCountList, 5).getRatingCount();
                            vendorDetailActivity.binding.progressFiveStar.setProgress((ratingCount5 * 100) / totalReviews);
                            vendorDetailActivity.binding.tvFiveStarCount.setText(String.valueOf(ratingCount5));
                        } else {
                            vendorDetailActivity.binding.progressFiveStar.setProgress(0);
                            vendorDetailActivity.binding.tvFiveStarCount.setText(String.valueOf(0));
                        }
                        // The layout listener is added only when bars were filled.
                        // RatingBarsLayoutListener case 2 gets this activity.
                        vendorDetailActivity.binding.progressFiveStar.getViewTreeObserver().addOnGlobalLayoutListener(new RatingBarsLayoutListener(vendorDetailActivity, 2));
                    }
                    if (vendorDetailActivity.vendorDetail.getRatingItem().getTotalReviews() > 0) {
                        vendorDetailActivity.binding.layoutReviews.setVisibility(View.VISIBLE);
                        vendorDetailActivity.binding.reviewsDivider.setVisibility(View.VISIBLE);
                    } else {
                        vendorDetailActivity.binding.layoutReviews.setVisibility(View.GONE);
                        vendorDetailActivity.binding.reviewsDivider.setVisibility(View.GONE);
                    }
                    // Vendor state goes to the products adapter before submitList, so product rows
                    // can show whether ordering is possible.
                    vendorDetailActivity.productsAdapter.vendorOnline = vendorDetailActivity.vendorDetail.isOnline();
                    vendorDetailActivity.productsAdapter.vendorActive = vendorDetailActivity.vendorDetail.isActive();
                    if (vendorDetailActivity.vendorDetail.getProductsList() != null && !vendorDetailActivity.vendorDetail.getProductsList().isEmpty()) {
                        vendorDetailActivity.binding.productsDivider.setVisibility(View.VISIBLE);
                        vendorDetailActivity.binding.rvProducts.setVisibility(View.VISIBLE);
                        vendorDetailActivity.binding.tvProductsTitle.setVisibility(View.VISIBLE);
                        vendorDetailActivity.binding.tvViewMoreProducts.setText(String.format(vendorDetailActivity.getString(R.string.view_more_products_from_vendor), vendorDetailActivity.vendorDetail.getName()));
                        // The vendor-closed banner is only changed when the vendor has products.
                        // Otherwise it keeps its current visibility.
                        if (AppUtils.allTrue(vendorDetailActivity.vendorDetail.isActive(), vendorDetailActivity.vendorDetail.isOnline())) {
                            vendorDetailActivity.binding.layoutVendorClosed.setVisibility(View.GONE);
                        } else {
                            vendorDetailActivity.binding.layoutVendorClosed.setVisibility(View.VISIBLE);
                        }
                        vendorDetailActivity.productsAdapter.submitList(vendorDetailActivity.vendorDetail.getProductsList());
                    } else {
                        vendorDetailActivity.binding.productsDivider.setVisibility(View.GONE);
                        vendorDetailActivity.binding.rvProducts.setVisibility(View.GONE);
                        vendorDetailActivity.binding.tvProductsTitle.setVisibility(View.GONE);
                    }
                    vendorDetailActivity.binding.layoutContent.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 15: {
                // Vendor reviews, paged. loadMore's default branch adds the placeholder that is
                // removed here.
                VendorReviewActivity vendorReviewActivity = (VendorReviewActivity) this.target;
                vendorReviewActivity.handleResponseError(response, true);
                if (response.isSuccessful() && response.body() != null && ((BaseResponse) response.body()).getResponse() != null) {
                    ReviewResponse reviewResponse = (ReviewResponse) ((BaseResponse) response.body()).getResponse();
                    if (vendorReviewActivity.reviewAdapter.loading) {
                        vendorReviewActivity.reviews.remove(vendorReviewActivity.reviews.size() - 1);
                        vendorReviewActivity.reviewAdapter.loading = false;
                    }
                    vendorReviewActivity.reviews.addAll(reviewResponse.getData());
                    vendorReviewActivity.hasMorePage = reviewResponse.isHasMorePage();
                    ReviewAdapter reviewAdapter = vendorReviewActivity.reviewAdapter;
                    // Unlike case 13, the list is assigned directly to the adapter and the whole
                    // set is redrawn.
                    reviewAdapter.items = vendorReviewActivity.reviews;
                    reviewAdapter.notifyDataSetChanged();
                    if (vendorReviewActivity.reviews.isEmpty()) {
                        vendorReviewActivity.binding.tvEmpty.setVisibility(View.VISIBLE);
                    } else {
                        vendorReviewActivity.binding.tvEmpty.setVisibility(View.GONE);
                    }
                }
                return;
            }
            case 16: {
                // Food vendor list, paged. The same reply also seeds the filter chips and banners
                // the first time they are empty.
                FoodActivity foodActivity = (FoodActivity) this.target;
                foodActivity.handleResponseError(response, true);
                if (response.isSuccessful()) {
                    if (response.body() != null && ((BaseResponse) response.body()).getResponse() != null) {
                        foodActivity.binding.rvFilters.setVisibility(View.VISIBLE);
                        foodActivity.binding.rvRestaurants.setVisibility(View.VISIBLE);
                        VendorListResponse vendorListResponse = (VendorListResponse) ((BaseResponse) response.body()).getResponse();
                        if (foodActivity.vendorAdapter.isLoading) {
                            // The placeholder is removed only if the list has any item, and
                            // loading is cleared either way.
                            if (!foodActivity.vendors.isEmpty()) {
                                foodActivity.vendors.remove(foodActivity.vendors.size() - 1);
                            }
                            foodActivity.vendorAdapter.isLoading = false;
                        }
                        foodActivity.vendors.addAll(vendorListResponse.getVendors());
                        foodActivity.updateEmptyState(foodActivity.vendors.isEmpty());
                        foodActivity.hasMorePages = vendorListResponse.isHasMorePage();
                        RestaurantListAdapter restaurantListAdapter = foodActivity.vendorAdapter;
                        restaurantListAdapter.items = foodActivity.vendors;
                        restaurantListAdapter.notifyDataSetChanged();
                        // Filters are built only once, while the filter adapter is still empty. A
                        // leading "All" item with id -1 starts selected, followed by one item per
                        // option of each filter. Example: one filter with two options gives three
                        // items.
                        if (foodActivity.filterAdapter.getCurrentList().isEmpty()) {
                            ArrayList<FilterLocalItem> localItems = new ArrayList<>();
                            FilterLocalItem allFilterItem = new FilterLocalItem();
                            allFilterItem.setFilterId(-1);
                            allFilterItem.setName("All");
                            allFilterItem.setFilterType("FOOD_TYPE");
                            allFilterItem.setFilterParam("all");
                            allFilterItem.setMultiSelect(false);
                            allFilterItem.setSelected(true);
                            localItems.add(allFilterItem);
                            if (vendorListResponse.getFilterItemsList() != null) {
                                for (FilterItem filter : vendorListResponse.getFilterItemsList()) {
                                    for (FilterOptionItem option : filter.getFilterOptionsList()) {
                                        FilterLocalItem localItem = new FilterLocalItem();
                                        localItem.setFilterId(option.getId());
                                        localItem.setName(option.getName());
                                        // Each option item copies its parent filter's param, type
                                        // and multi-select setting, which lets a tap on it build a
                                        // request for its filter.
                                        localItem.setFilterParam(filter.getFilterParam());
                                        localItem.setFilterType(filter.getType());
                                        localItem.setMultiSelect(filter.isMultiSelect());
                                        localItem.setSelected(false);
                                        localItems.add(localItem);
                                    }
                                }
                            }
                            foodActivity.filterAdapter.submitList(localItems);
                        }
                        // Banners are also set only once, while the adapter has none. Auto-scroll
                        // starts 2500 ms later, with any pending run removed first.
                        if (foodActivity.bannerAdapter.images.isEmpty()) {
                            if (vendorListResponse.getBannersList() != null && !vendorListResponse.getBannersList().isEmpty()) {
                                foodActivity.bannerAdapter.images = vendorListResponse.getBannersList();
                                foodActivity.binding.vpBanner.setVisibility(View.VISIBLE);
                                foodActivity.binding.vpBanner.setAdapter(foodActivity.bannerAdapter);
                                foodActivity.bannerAdapter.notifyDataSetChanged();
                                foodActivity.handler.removeCallbacks(foodActivity.bannerRunnable);
                                foodActivity.handler.postDelayed(foodActivity.bannerRunnable, 2500L);
                                return;
                            }
                            foodActivity.binding.vpBanner.setVisibility(View.GONE);
                            return;
                        }
                        return;
                    }
                    // A successful reply with no payload only refreshes the empty state from the
                    // vendors already loaded.
                    foodActivity.updateEmptyState(foodActivity.vendors.isEmpty());
                    return;
                }
                return;
            }
            case 17: {
                // Restaurant detail reply. handleResponseError runs at the end, after the views. A
                // successful reply with no payload returns before it.
                if (response.isSuccessful()) {
                    if (response.body() == null || ((BaseResponse) response.body()).getResponse() == null) {
                        return;
                    }
                    RestaurantDetailsActivity restaurantDetailsActivity = (RestaurantDetailsActivity) this.target;
                    VendorDetail vendorDetail = (VendorDetail) ((BaseResponse) response.body()).getResponse();
                    restaurantDetailsActivity.vendorDetail = vendorDetail;
                    restaurantDetailsActivity.binding.tvName.setText(vendorDetail.getName());
                    // The int pincode is boxed for the "%s, %s" format.
                    restaurantDetailsActivity.binding.tvAddress.setText(String.format("%s, %s", vendorDetail.getShopAddress(), Integer.valueOf(vendorDetail.getPincode())));
                    if (vendorDetail.getCuisines() != null) {
                        // Commas in the cuisine list become " | ". Example: "Indian,Chinese" shows
                        // as "Indian | Chinese".
                        restaurantDetailsActivity.binding.tvCuisines.setText(vendorDetail.getCuisines().replace(",", " | "));
                        restaurantDetailsActivity.binding.tvCuisines.setVisibility(View.VISIBLE);
                    } else {
                        restaurantDetailsActivity.binding.tvCuisines.setVisibility(View.GONE);
                    }
                    try {
                        Date openTime = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).parse(vendorDetail.getOpenTime());
                        Date closeTime = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).parse(vendorDetail.getCloseTime());
                        String openTimeText = new SimpleDateFormat("hh:mm aaa", Locale.ENGLISH).format(openTime);
                        String closeTimeText = new SimpleDateFormat("hh:mm aaa", Locale.ENGLISH).format(closeTime);
                        // The current time is formatted to "HH:mm:ss" and parsed back. This drops
                        // the date, so all three Date values fall on the same epoch day and
                        // compare as times of day.
                        String currentTime24 = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(Calendar.getInstance().getTime());
                        Date currentTime = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).parse(currentTime24);
                        // The restaurant is open only when it is both active and online and the
                        // current time of day lies strictly between open and close, past midnight
                        // when close comes before open (18:00 to 02:00 is open at 01:00). A
                        // ParseException or a missing time skips this block, leaving the open
                        // state and timing text as they were.
                        if (AppUtils.allTrue(vendorDetail.isActive(), vendorDetail.isOnline()) && (closeTime.getTime() < openTime.getTime()
                                ? currentTime.getTime() > openTime.getTime() || currentTime.getTime() < closeTime.getTime()
                                : currentTime.getTime() > openTime.getTime() && currentTime.getTime() < closeTime.getTime())) {
                            restaurantDetailsActivity.productAdapter.online = true;
                            restaurantDetailsActivity.binding.layoutClosed.setVisibility(View.GONE);
                        } else {
                            restaurantDetailsActivity.productAdapter.online = false;
                            restaurantDetailsActivity.binding.layoutClosed.setVisibility(View.VISIBLE);
                        }
                        // The timing text is set only when both times parse. It uses the 12-hour
                        // strings computed above.
                        restaurantDetailsActivity.binding.tvTiming.setText(String.format(restaurantDetailsActivity.getString(R.string.timing_info), openTimeText, closeTimeText));
                    } catch (ParseException | NullPointerException e) {
                        e.printStackTrace();
                    }
                    if (restaurantDetailsActivity.getApplicationContext() != null && !vendorDetail.getShopPhotos().isEmpty()) {
                        if (!restaurantDetailsActivity.isDestroyed() && !restaurantDetailsActivity.isFinishing()) {
                            ImageLoader.load(restaurantDetailsActivity.getApplicationContext(), vendorDetail.getShopPhotos().get(0).getUrl(), restaurantDetailsActivity.binding.ivShopPhoto);
                        }
                    } else {
                        restaurantDetailsActivity.binding.ivShopPhoto.setImageResource(R.drawable.ic_logo_placeholder);
                    }
                    // menuList is the reply's own list. It is cleared and refilled in place below,
                    // so the reordering also changes vendorDetail's menu list.
                    restaurantDetailsActivity.menuList = vendorDetail.getRestaurantMenuList();
                    // Menus with a product that can be ordered right now are listed first
                    ArrayList<RestaurantMenuItem> avail_product_menu = new ArrayList<>();
                    ArrayList<RestaurantMenuItem> unavail_product_menu = new ArrayList<>();
                    for (RestaurantMenuItem restaurantMenuItem : (ArrayList<RestaurantMenuItem>) restaurantDetailsActivity.menuList) {
                        boolean productAvailable = false;
                        for (RestaurantProductItem restaurantProductItem : restaurantMenuItem.getProductsList()) {
                            // A product with no timing list counts as always available, so its
                            // menu goes in the first group straight away.
                            if (restaurantProductItem.getTimingList().isEmpty()) {
                                avail_product_menu.add(restaurantMenuItem);
                                productAvailable = true;
                                break;
                            }
                            for (ProductTime productTime : restaurantProductItem.getTimingList()) {
                                String openProductTime = productTime.getStartAt();
                                String endProductTime = productTime.getEndAt();
                                boolean productAvailableTemp;
                                try {
                                    Date startTime = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).parse(openProductTime);
                                    Date endTime = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).parse(endProductTime);
                                    String nowText = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(Calendar.getInstance().getTime());
                                    Date now = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).parse(nowText);
                                    // Availability needs start < now < end with no midnight wrap.
                                    // Example: 09:00–17:00 at 12:00 is available. A window whose
                                    // end is earlier than its start never passes this test.
                                    productAvailableTemp = now.getTime() > startTime.getTime() && now.getTime() < endTime.getTime();
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                    productAvailableTemp = false;
                                }
                                if (productAvailableTemp) {
                                    avail_product_menu.add(restaurantMenuItem);
                                    productAvailable = true;
                                    break;
                                }
                            }
                            // A menu is added to a group at most once: either its first available
                            // product stops the scan, or it goes to the second group after every
                            // product fails.
                            if (productAvailable) {
                                break;
                            }
                        }
                        if (!productAvailable) {
                            unavail_product_menu.add(restaurantMenuItem);
                        }
                    }
                    restaurantDetailsActivity.menuList.clear();
                    // Available menus come first, then the rest, each in server order. Example:
                    // menus [A unavailable, B available] become [B, A].
                    restaurantDetailsActivity.menuList.addAll(avail_product_menu);
                    restaurantDetailsActivity.menuList.addAll(unavail_product_menu);
                    RestaurantMenuAdapter restaurantMenuAdapter = restaurantDetailsActivity.menuAdapter;
                    restaurantMenuAdapter.items = restaurantDetailsActivity.menuList;
                    restaurantMenuAdapter.notifyDataSetChanged();
                    // Flatten the menus into one list: a category header followed by its products
                    ArrayList productItems = restaurantDetailsActivity.productItems;
                    Iterator<RestaurantMenuItem> menuIterator = restaurantDetailsActivity.menuList.iterator();
                    while (menuIterator.hasNext()) {
                        RestaurantMenuItem restaurantMenuItem = menuIterator.next();
                        // A fresh RestaurantProductItem with only the category id and name acts as
                        // the section header row before that menu's products.
                        RestaurantProductItem categoryHeader = new RestaurantProductItem();
                        categoryHeader.setId(restaurantMenuItem.getCategoryId());
                        categoryHeader.setName(restaurantMenuItem.getCategoryName());
                        // Rows are appended to the activity's existing productItems list, which is
                        // not cleared here.
                        productItems.add(categoryHeader);
                        productItems.addAll(restaurantMenuItem.getProductsList());
                    }
                    restaurantDetailsActivity.binding.rvProducts.setVisibility(productItems.isEmpty() ? View.GONE : View.VISIBLE);
                    restaurantDetailsActivity.binding.layoutEmpty.container.setVisibility(productItems.isEmpty() ? View.VISIBLE : View.GONE);
                    ProductListAdapter productListAdapter = restaurantDetailsActivity.productAdapter;
                    // products and filteredProducts are separate copies, so narrowing one for
                    // search keeps the full list in the other.
                    productListAdapter.products = new ArrayList<>(productItems);
                    productListAdapter.filteredProducts = new ArrayList<>(productItems);
                    restaurantDetailsActivity.productAdapter.notifyDataSetChanged();
                    restaurantDetailsActivity.binding.rvProducts.setVisibility(productItems.isEmpty() ? View.GONE : View.VISIBLE);
                    if (vendorDetail.getShopPhotos().isEmpty()) {
                        restaurantDetailsActivity.binding.shopPhotosSpace.setVisibility(View.GONE);
                    } else {
                        restaurantDetailsActivity.binding.shopPhotosSpace.setVisibility(View.VISIBLE);
                    }
                    restaurantDetailsActivity.updateCartCount();
                    UiHelpers.bindRatingText(restaurantDetailsActivity.binding.tvRating, vendorDetail.getRatingItem().getAvgRating(), vendorDetail.getRatingItem().getTotalReviews());
                    restaurantDetailsActivity.binding.layoutContent.setVisibility(View.VISIBLE);
                    // Search is enabled only now that the product rows exist to filter.
                    restaurantDetailsActivity.binding.etSearch.setEnabled(true);
                }
                ((RestaurantDetailsActivity) this.target).handleResponseError(response, true);
                return;
            }
            case 18: {
                // Order history, paged. The loading row is removed with per-item notices instead
                // of a full refresh.
                MyOrdersActivity myOrdersActivity = (MyOrdersActivity) this.target;
                myOrdersActivity.handleResponseError(response, true);
                if (response.isSuccessful()) {
                    if (response.body() != null && ((BaseResponse) response.body()).getResponse() != null) {
                        OrderHistoryResponse orderHistoryResponse = (OrderHistoryResponse) ((BaseResponse) response.body()).getResponse();
                        if (myOrdersActivity.ordersAdapter.loadingMore) {
                            // The size check reads orderList, but the removal acts on the
                            // adapter's items at that index.
                            if (myOrdersActivity.orderList.size() > 0) {
                                OrdersAdapter loadingAdapter = myOrdersActivity.ordersAdapter;
                                int lastPosition = myOrdersActivity.orderList.size() - 1;
                                ArrayList adapterItems = loadingAdapter.items;
                                adapterItems.remove(lastPosition);
                                loadingAdapter.notifyItemRemoved(lastPosition);
                                loadingAdapter.notifyItemRangeChanged(lastPosition, adapterItems.size());
                            }
                            myOrdersActivity.ordersAdapter.loadingMore = false;
                        }
                        OrdersAdapter ordersAdapter = myOrdersActivity.ordersAdapter;
                        ArrayList<OrderHistoryItem> ordersList = orderHistoryResponse.getOrdersList();
                        // The append and the range notice are done together while holding the
                        // adapter's lock. The insert position is the size before adding. Example:
                        // 20 items plus 10 new gives an insert at 20 with count 10.
                        synchronized (ordersAdapter) {
                            int size = ordersAdapter.items.size();
                            ordersAdapter.items.addAll(ordersList);
                            ordersAdapter.notifyItemRangeInserted(size, ordersList.size());
                        }
                        // canLoadMore takes the server's has-more flag and gates the next page
                        // request.
                        myOrdersActivity.canLoadMore = orderHistoryResponse.isHasMorePage();
                        myOrdersActivity.updateEmptyState(myOrdersActivity.orderList.size() == 0);
                        myOrdersActivity.binding.rvOrders.requestLayout();
                    } else {
                        myOrdersActivity.updateEmptyState(myOrdersActivity.orderList.size() == 0);
                    }
                }
                return;
            }
            case 19: {
                // Payment status: the server's message is always shown, and then status codes
                // choose which state panels appear.
                PaymentStatusActivity paymentStatusActivity = (PaymentStatusActivity) this.target;
                paymentStatusActivity.handleResponseError(response, true);
                if (response.isSuccessful()) {
                    if (response.body() != null && ((BaseResponse) response.body()).getResponse() != null) {
                        CheckPaymentStatusModel checkPaymentStatusModel = (CheckPaymentStatusModel) ((BaseResponse) response.body()).getResponse();
                        String statusMessage = ((BaseResponse) response.body()).getMessage();
                        int orderStatus = checkPaymentStatusModel.getOrderStatus();
                        int paymentStatus = checkPaymentStatusModel.getPaymentStatus();
                        paymentStatusActivity.binding.tvMessage.setText(statusMessage);
                        // The status groups are checked one after another, not as alternatives. A
                        // code outside every group changes only the message. An order status of 7
                        // is checked last and shows the pending state on top of any earlier
                        // result.
                        if (paymentStatus == 1 || paymentStatus == 5 || paymentStatus == 7 || paymentStatus == 8) {
                            paymentStatusActivity.showFailure();
                            paymentStatusActivity.showSuccessActions();
                        }
                        if (paymentStatus == 3 || paymentStatus == 4 || paymentStatus == 6 || paymentStatus == 9) {
                            paymentStatusActivity.showPending();
                        }
                        if (paymentStatus == 2) {
                            paymentStatusActivity.showCancelled();
                        }
                        if (orderStatus == 7) {
                            paymentStatusActivity.showPending();
                        }
                    } else {
                        // A successful reply with no payload is shown as a failure. A failed HTTP
                        // reply gets only handleResponseError.
                        paymentStatusActivity.showFailure();
                    }
                }
                return;
            }
            default: {
                // Rating and review submission: on success the saved review is returned to the
                // calling screen.
                GiveRatingAndReviewActivity giveRatingAndReviewActivity = (GiveRatingAndReviewActivity) this.target;
                giveRatingAndReviewActivity.handleResponseError(response, true);
                if (response.isSuccessful() && response.body() != null && ((BaseResponse) response.body()).getResponse() != null) {
                    Intent result = new Intent();
                    // The payload is cast to Parcelable for the extra, so the review model must
                    // implement it.
                    result.putExtra("EXTRA_REVIEW_ITEM", (Parcelable) ((BaseResponse) response.body()).getResponse());
                    // The saved review goes back to the caller as a Parcelable extra.
                    giveRatingAndReviewActivity.setResult(Activity.RESULT_OK, result);
                    giveRatingAndReviewActivity.finish();
                }
                return;
            }
        }
    }

    /**
     * Retrofit failure callback for network or conversion errors. Most kinds pass the throwable to
     * the screen's handleError.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        switch (this.kind) {
            case 0:
                ((AddressListActivity) this.target).handleError(t);
                return;
            case 1:
                ((SignUpActivity) this.target).handleError(t);
                return;
            case 2:
                // Update-check failures are ignored. break leaves the switch exactly as return
                // would.
                break;
            case 3:
                ((AccountFragment) this.target).handleError(t);
                break;
            case 4:
                ((EditProfileActivity) this.target).handleError(t);
                return;
            case 5: {
                BaseActivity citySelectionActivity = (CitySelectionActivity) this.target;
                // DeferredAction case 23 wraps this dispatcher and is given to the error dialog as
                // the retry action. The progress dialog is dismissed before the dialog shows.
                DeferredAction retryAction = new DeferredAction(23, this);
                citySelectionActivity.dismissProgressDialog();
                ErrorDialogs.showError(citySelectionActivity, t, retryAction);
                return;
            }
            case 6: {
                HomeFragment homeFragment = (HomeFragment) this.target;
                DeferredAction retryAction = new DeferredAction(24, this);
                // Handled only while the fragment is attached to an activity. A detached fragment
                // drops the error.
                if (homeFragment.getActivity() != null) {
                    homeFragment.hideLoading();
                    ErrorDialogs.showError(homeFragment.getActivity(), t, retryAction);
                }
                return;
            }
            case 7: {
                // A request cancelled by a newer search is no failure.
                if (call.isCanceled()) {
                    return;
                }
                SearchProductFragment searchProductFragment = (SearchProductFragment) this.target;
                searchProductFragment.handleError(t);
                // Clearing the items and passing null results matches how case 7 of onResponse
                // handles a failed reply.
                searchProductFragment.items.clear();
                SearchProductFragment.onSearchResponse(searchProductFragment, null);
                return;
            }
            case 8: {
                // A request cancelled by a newer search is no failure.
                if (call.isCanceled()) {
                    return;
                }
                VendorSearchFragment vendorSearchFragment = (VendorSearchFragment) this.target;
                vendorSearchFragment.handleError(t);
                VendorSearchFragment.showResults(vendorSearchFragment, null);
                return;
            }
            case 9:
                ((CategoryListActivity) this.target).handleError(t);
                return;
            case 10:
                // This kind shows no error and only redraws the screen with null results.
                SearchActivity.showResults((SearchActivity) this.target, null);
                return;
            case 11:
                ((ProductDetailsActivity) this.target).handleError(t);
                return;
            case 12:
                ((ProductListActivity) this.target).handleError(t);
                return;
            case 13:
                ((ProductReviewActivity) this.target).handleError(t);
                return;
            case 14:
                ((VendorDetailActivity) this.target).handleError(t);
                return;
            case 15:
                ((VendorReviewActivity) this.target).handleError(t);
                return;
            case 16:
                ((FoodActivity) this.target).handleError(t);
                return;
            case 17:
                ((RestaurantDetailsActivity) this.target).handleError(t);
                return;
            case 18:
                ((MyOrdersActivity) this.target).handleError(t);
                return;
            case 19: {
                PaymentStatusActivity paymentStatusActivity = (PaymentStatusActivity) this.target;
                paymentStatusActivity.handleError(t);
                // The failure panel is shown after the screen's generic error handling.
                paymentStatusActivity.showFailure();
                return;
            }
            default:
                ((GiveRatingAndReviewActivity) this.target).handleError(t);
                return;
        }
    }

    /**
     * Observable.OnSubscribe entry point. Both branches call subscribe, so kind only matters
     * inside subscribe.
     */
    @Override
    public final void call(Object subscriber) {
        switch (this.kind) {
            case 2:
                subscribe((Subscriber) subscriber);
                return;
            default:
                subscribe((Subscriber) subscriber);
                return;
        }
    }

    /**
     * Producer entry point. target must be a SubscriptionHolder whose requested counter this adds
     * to. A request of zero or less is ignored.
     */
    @Override
    public final void request(long n) {
        if (n > 0) {
            SubscriptionHolder subscriptionHolder = (SubscriptionHolder) this.target;
            AtomicLong atomicLong = subscriptionHolder.requested;
            long current = atomicLong.get();
            while (true) {
                // Add to the requested count, capping at Long.MAX_VALUE on overflow
                long next = current + n;
                if (next < 0) {
                    next = Long.MAX_VALUE;
                }
                // If another thread changed the counter in the meantime, the value is reread and
                // the sum retried, so no request is lost.
                if (atomicLong.compareAndSet(current, next)) {
                    break;
                } else {
                    current = atomicLong.get();
                }
            }
            // drain runs after every positive request so that newly allowed items can be emitted.
            subscriptionHolder.drain();
        }
    }

    /**
     * ProgressHideListener callback. target must be SelectAutoManualLocationActivity, whatever the
     * kind.
     */
    @Override
    public final void dismissProgressDialog() {
        ((SelectAutoManualLocationActivity) this.target).dismissProgressDialog();
    }

    /**
     * Kind 2: target is a Func0 that produces the Observable. Any other kind: target is a
     * single value handed to the listener through a subscription.
     */
    public final void subscribe(Subscriber subscriber) {
        switch (this.kind) {
            case 2: {
                Observable observable;
                try {
                    // The factory runs once per subscription, so each subscriber gets its own
                    // Observable.
                    observable = (Observable) ((Func0) this.target).call();
                } catch (Throwable t) {
                    // throwIfFatal rethrows errors RxJava treats as fatal. Any other throwable
                    // goes to onError, and subscription ends there.
                    Exceptions.throwIfFatal(t);
                    subscriber.onError(t);
                    return;
                }
                // The new Observable is subscribed through a ForwardingSubscriber built around the
                // downstream subscriber.
                observable.subscribe(new ForwardingSubscriber(subscriber, subscriber));
                return;
            }
            default:
                // StreamSettings.enabled chooses which producer delivers the single target value.
                // Both kinds get the subscriber and the value.
                if (StreamSettings.enabled) {
                    subscriber.setProducer(new ScalarSubscription(subscriber, this.target));
                    return;
                } else {
                    subscriber.setProducer(new SubscriptionWrapper(subscriber, this.target));
                    return;
                }
        }
    }

    /**
     * Add button on a list row. Kind 7 means the product list here, not the search fragment that
     * kind 7 means in onResponse.
     */
    public void addToCart(int position) {
        switch (this.kind) {
            case 7: {
                ProductListActivity productListActivity = (ProductListActivity) this.target;
                // CartHelper adds the row's product. ProductRefreshTask case 0 is given this
                // dispatcher and the position to run afterwards.
                CartHelper.addToCart(productListActivity, (ProductItem) productListActivity.productAdapter.items.get(position), true, new ProductRefreshTask(this, position, 0));
                return;
            }
            default: {
                RestaurantDetailsActivity restaurantDetailsActivity = (RestaurantDetailsActivity) this.target;
                // The cart key depends on the screen's cart type, so each cart type keeps its own
                // stored items.
                String cartPrefKey = AppUtils.getCartPrefKey(restaurantDetailsActivity.getCartType());
                ArrayList<PrefCartItem> cartItemsList = CartQuantityCalculator.getCartItems(cartPrefKey);
                // The cart holds one vendor at a time. The item is added directly when the cart is
                // empty or its first entry's vendor matches. Otherwise a confirm dialog is shown,
                // and CartConfirmListener acts on the key and position if the user continues.
                if (cartItemsList.isEmpty() || cartItemsList.get(0).getVendorId() == restaurantDetailsActivity.getVendor().getId()) {
                    restaurantDetailsActivity.addProductToCart(position);
                    return;
                } else {
                    AppUtils.showDialog(restaurantDetailsActivity, restaurantDetailsActivity.getResources().getString(R.string.msg_product_from_different_vendor_while_add), restaurantDetailsActivity.getResources().getString(R.string.continue_text), restaurantDetailsActivity.getResources().getString(R.string.cancel), new CartConfirmListener(restaurantDetailsActivity, cartPrefKey, position), null);
                    return;
                }
            }
        }
    }

    /**
     * Row tap. Kind 5 is the address list, and every other kind opens product details from the
     * product list.
     */
    public void onItemClick(int position) {
        switch (this.kind) {
            case 5: {
                AddressListActivity addressListActivity = (AddressListActivity) this.target;
                addressListActivity.showProgressDialog();
                // The progress dialog shows before the request. AddressListCallback case 1 gets
                // the activity and the tapped position to handle the reply.
                ApiClient.getService().selectAddress(((AddressResponse) addressListActivity.addressList.get(position)).getId()).enqueue(new AddressListCallback(addressListActivity, position, 1));
                return;
            }
            default: {
                ProductListActivity productListActivity = (ProductListActivity) this.target;
                // The tapped position is kept so the result from request code 103 can be applied
                // to the right row.
                productListActivity.selectedPosition = position;
                productListActivity.startActivityForResult(ProductDetailsActivity.newIntent(productListActivity, (ProductItem) productListActivity.productList.get(position)), 103);
                return;
            }
        }
    }

    /**
     * Next-page trigger for review lists. Kind 8 is product reviews, and every other kind is
     * vendor reviews.
     */
    public void loadMore() {
        switch (this.kind) {
            case 8: {
                ProductReviewActivity productReviewActivity = (ProductReviewActivity) this.target;
                // The order matters: the loading flag is set, the page is advanced and a null
                // placeholder row is added before the request. onResponse cases 13 and 15 undo the
                // flag and drop that last row.
                productReviewActivity.reviewAdapter.loading = true;
                productReviewActivity.page++;
                productReviewActivity.reviews.add(null);
                productReviewActivity.reviewAdapter.notifyItemInserted(productReviewActivity.reviews.size() - 1);
                productReviewActivity.loadReviews();
                return;
            }
            default: {
                VendorReviewActivity vendorReviewActivity = (VendorReviewActivity) this.target;
                vendorReviewActivity.reviewAdapter.loading = true;
                vendorReviewActivity.page++;
                vendorReviewActivity.reviews.add(null);
                vendorReviewActivity.reviewAdapter.notifyItemInserted(vendorReviewActivity.reviews.size() - 1);
                vendorReviewActivity.loadReviews();
                return;
            }
        }
    }

    /**
     * Decrease button on a row. Kind 7 is the product list, and every other kind is the restaurant
     * menu.
     */
    public void decreaseCartItem(int position) {
        switch (this.kind) {
            case 7: {
                ProductListActivity productListActivity = (ProductListActivity) this.target;
                // CartHelper removes one unit. ProductRefreshTask case 1 refreshes that row
                // afterwards.
                CartHelper.removeFromCart(productListActivity, (ProductItem) productListActivity.productAdapter.items.get(position), new ProductRefreshTask(this, position, 1));
                return;
            }
            default: {
                RestaurantDetailsActivity restaurantDetailsActivity = (RestaurantDetailsActivity) this.target;
                // The position indexes filteredProducts, the list the adapter shows while a search
                // filter is active.
                RestaurantProductItem restaurantProductItem = (RestaurantProductItem) restaurantDetailsActivity.productAdapter.filteredProducts.get(position);
                int id = restaurantProductItem.getId();
                // When isProductInCart reports the product for this cart key, no quantity is
                // changed. A dialog offering to go to the cart is shown instead.
                if (!CartQuantityCalculator.isProductInCart(AppUtils.getCartPrefKey(restaurantDetailsActivity.getCartType()), id)) {
                    PrefCartItem cartItem = CartQuantityCalculator.getCartItem(AppUtils.getCartPrefKey(restaurantDetailsActivity.getCartType()), id);
                    // With no stored cart line for this id, the method returns at once, and
                    // updateCartCount below is skipped.
                    if (cartItem == null) {
                        return;
                    }
                    int variantId = cartItem.getVariantId();
                    ArrayList<ProductExtrasItem> extrasList = new ArrayList<>();
                    // Only the extras currently selected on the row are used to find the matching
                    // cart line.
                    for (ProductExtrasItem productExtrasItem : restaurantProductItem.getExtrasList()) {
                        if (productExtrasItem.isSelected()) {
                            extrasList.add(productExtrasItem);
                        }
                    }
                    // The stored count minus one, never below zero. Example: a count of 1 is saved
                    // as 0, and a count of 0 also stays 0.
                    int quantity = CartQuantityCalculator.countQuantity(restaurantProductItem.getId(), variantId, extrasList, AppUtils.getCartPrefKey(restaurantDetailsActivity.getCartType())) - 1;
                    if (quantity < 0) {
                        quantity = 0;
                    }
                    CartQuantityCalculator.saveCartItem(new PrefCartItem(restaurantProductItem.getId(), variantId, restaurantDetailsActivity.getVendor().getId(), quantity, extrasList), AppUtils.getCartPrefKey(restaurantDetailsActivity.getCartType()));
                    // NotifyEvent(3) goes out on the default EventBus, and then only this row is
                    // redrawn.
                    EventBus.getDefault().post(new NotifyEvent(3));
                    restaurantDetailsActivity.productAdapter.notifyItemChanged(position);
                } else {
                    AppUtils.showDialog(restaurantDetailsActivity, restaurantDetailsActivity.getResources().getString(R.string.this_product_contains_multiple_variations_in_the_cart), restaurantDetailsActivity.getResources().getString(R.string.go_to_cart), restaurantDetailsActivity.getString(R.string.cancel), new DialogClickListener(5, restaurantDetailsActivity), null);
                }
                // The cart count refreshes after both the quantity change and the dialog path.
                restaurantDetailsActivity.updateCartCount();
                return;
            }
        }
    }
}
