/*
 * Static helpers shared by the app's screens. They cover text, date, address and price formatting,
 * and lookups that map numeric ids onto category names, colors, cart preference keys and screens.
 * They also read and reset stored preferences, and build the payment bottom sheet, the confirm
 * dialog and the image gallery dialog. Several helpers read or write shared preferences through
 * AppPreferences and UserPreferences, so clearUserPrefs changes what getSelectedAddress and
 * getCityParams return afterwards. The dialogs pass clicks to the small listener classes in this
 * package, which hold on to the dialog and views they act on.
 */
package app.media;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import callback.ConfirmListener;
import prefs.AppPreferences;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import api.ApiClient;
import store.pocketmall.user.R;
import store.pocketmall.user.models.BannerResponse;
import store.pocketmall.user.models.CategoryItem;
import store.pocketmall.user.models.ImageItem;
import store.pocketmall.user.models.PaymentTypeItem;
import store.pocketmall.user.models.ProductItem;
import store.pocketmall.user.models.ProductVariantItem;
import store.pocketmall.user.models.VendorItem;
import store.pocketmall.user.preference.UserPreferences;
import store.pocketmall.user.ui.flow.product.product_detail.ProductDetailsActivity;
import store.pocketmall.user.ui.flow.vendor.VendorDetailActivity;
import store.pocketmall.user.ui.flow.vendor.VendorListActivity;
import store.pocketmall.user.ui.food.FoodActivity;
import store.pocketmall.user.ui.food.RestaurantDetailsActivity;
import store.pocketmall.user.utils.ViewPagerCustom;
import com.bumptech.glide.request.RequestOptions;

/**
 * Declared abstract and holding only static members, so it cannot be instantiated directly.
 */
public abstract class AppUtils {

    /**
     * Uppercases only the first character and leaves the rest as is, so "hello world" gives "Hello
     * world". Null or empty input gives "", and text that already starts with an uppercase letter
     * is returned unchanged.
     */
    public static String capitalize(final String text) {
        if (text == null || text.length() == 0) return "";
        char first = text.charAt(0);
        if (Character.isUpperCase(first)) {
            return text;
        } else {
            return Character.toUpperCase(first) + text.substring(1);
        }
    }

    /**
     * Converts a dash-separated day-month-year string into year-month-day order by parsing with
     * one pattern and formatting with another, both in the device locale. Text that fails to parse
     * is logged and gives "".
     */
    public static String formatDate(String dateString) {
        Date date = null;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            date = dateFormat.parse(dateString);
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            return sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Joins the parts with ", " and skips an empty house number or landmark, so ("12", "", "Main Rd")
     * gives "12, Main Rd".
     */
    public static String joinAddress(String house, String land_mark, String address) {
        String joined = "";
        // TextUtils.isEmpty treats null like "", so a house number or landmark read as null from
        // preferences is skipped instead of printed.
        joined = TextUtils.isEmpty(house) ? joined : joined.concat(house).concat(", ");
        if (!TextUtils.isEmpty(land_mark)) {
            joined = joined.concat(land_mark).concat(", ");
        }
        // The address part is always appended with no separator after it, so ("12", "", "") gives
        // "12, " and ("", "", "") gives "".
        joined = joined.concat(address);
        return joined;
    }

    /**
     * Rebuilds the selected address from three stored values. House and landmark default to null
     * and are dropped by joinAddress, while the map address defaults to "", so a missing key never
     * reaches the final concat as null.
     */
    public static String getSelectedAddress() {
        String house = AppPreferences.getString("PREF_USER_SELECTED_ADDRESS_HOUSE_NO", null);
        String land_mark = AppPreferences.getString("PREF_USER_SELECTED_ADDRESS_LANDMARK", null);
        String map_address = AppPreferences.getString("PREF_USER_SELECTED_ADDRESS_MAP_ADDRESS", "");
        return joinAddress(house, land_mark, map_address);
    }

    /**
     * Maps the category ids 1 to 5 to localized names, and any other id gives "". openBannerTarget
     * uses it to name the food category it builds.
     */
    public static String getCategoryName(int categoryId, Context context) {
        switch (categoryId) {
            case 1:
                return context.getString(R.string.category_retail);
            case 2:
                return context.getString(R.string.category_cake);
            case 3:
                return context.getString(R.string.category_food);
            case 4:
                return context.getString(R.string.category_grocery);
            case 5:
                return context.getString(R.string.category_medical);
            default:
                return "";
        }
    }

    /**
     * Puts city_id into the request parameters only when the stored city id is above zero. With no
     * city selected the returned map is empty.
     */
    public static HashMap getCityParams() {
        HashMap<String, Object> params = new HashMap<>();
        if (UserPreferences.getSelectedCityId() > 0) {
            params.put("city_id", UserPreferences.getSelectedCityId());
        }
        return params;
    }

    /**
     * Prefixes a currency sign and a space to the number, which is formatted with at most two
     * decimals and no trailing zeros. DecimalFormat uses only the last grouping interval of a
     * pattern, so groups are of three: 1234567.5 becomes "1,234,567.5" after the prefix.
     */
    public static String formatPrice(double price) {
        String rupeeFirst = "\u20B9" + " ";
        DecimalFormat formatter = new DecimalFormat("##,##,###.##");
        return rupeeFirst + formatter.format(price);
    }

    /**
     * Entry 0 is the placeholder "Gender", so the list indexes of the three real options equal the
     * ids 1 to 3 used by getGenderName and getGenderId.
     */
    public static ArrayList<String> getGenderOptions() {
        ArrayList<String> genderList = new ArrayList<>();
        genderList.add("Gender");
        genderList.add("Male");
        genderList.add("Female");
        genderList.add("Transgender");
        return genderList;
    }

    /**
     * Inverse of getGenderId for ids 1 to 3. Any other id, including -1, gives the placeholder
     * "Gender".
     */
    public static String getGenderName(int gender) {
        switch (gender) {
            case 1:
                return "Male";
            case 2:
                return "Female";
            case 3:
                return "Transgender";
            default:
                return "Gender";
        }
    }

    /**
     * Compares case-insensitively, so "male" gives 1, while the placeholder or any unknown text
     * gives -1. The argument must not be null, because equalsIgnoreCase is called on it.
     */
    public static int getGenderId(String gender) {
        if (gender.equalsIgnoreCase("Male")) {
            return 1;
        } else if (gender.equalsIgnoreCase("Female")) {
            return 2;
        } else if (gender.equalsIgnoreCase("Transgender")) {
            return 3;
        } else {
            return -1;
        }
    }

    /**
     * Builds a new Glide option set on each call that shows the logo placeholder drawable while an
     * image loads. GalleryPagerAdapter applies it to local files.
     */
    public static RequestOptions getImageOptions() {
        return new RequestOptions()
                .placeholder(R.drawable.ic_logo_placeholder);
    }

    /**
     * Sections 1 to 7 map to fixed hex colors parsed by Color.parseColor, and any other section
     * returns the accent color. That accent color is read at the start of every call, even when a
     * hex value is used instead.
     */
    public static int getCategoryColor(int section, Context context) {
        String hex;
        int color = ContextCompat.getColor(context, R.color.colorAccent);
        switch (section) {
            case 1:
                hex = "#23b75f";
                break;
            case 2:
                hex = "#6b1c40";
                break;
            case 3:
                hex = "#ff5100";
                break;
            case 4:
                hex = "#ff9900";
                break;
            case 5:
                hex = "#2068a7";
                break;
            case 6:
                hex = "#6b72bc";
                break;
            case 7:
                hex = "#e93f33";
                break;
            default:
                return color;
        }
        return Color.parseColor(hex);
    }

    // show payment selection with proper padding between radio button.

    public static void showPaymentSelection(Context context, ConfirmListener callback) {
        // Builds a bottom sheet with one radio button per active stored payment type. Each
        // button's view id is set to its payment's id, which lets PaymentSelectListener match the
        // checked button back to its item. The initial check comes from each item's default flag,
        // and closing the sheet by an outside touch never reaches the callback.
        BottomSheetDialog dialog = new BottomSheetDialog(context,R.style.BottomSheetDialogTransparentTheme);
        dialog.setContentView(R.layout.dialog_payment_selection);
        Window window = dialog.getWindow();
        // The transparent window background leaves only the layout's own drawing visible, and the
        // sheet spans the width while wrapping its content's height.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        RadioGroup paymentRg = dialog.findViewById(R.id.rgPaymentContainer);
        // When no list is stored, no buttons are added, but the Select button is still wired
        // below.
        ArrayList<PaymentTypeItem> items = UserPreferences.getPaymentTypesList();
        if (items != null) {
            for (PaymentTypeItem payment : items) {
                if (payment.getIsActive() == 1) {
                    RadioButton radioButton = new RadioButton(context);
                    RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // setMargins and setPadding take raw pixels, so these gaps change size with
                    // screen density.
                    relativeParams.setMargins(40, 10, 0, 10);
                    radioButton.setPadding(40, 0, 0, 0);
                    radioButton.setLayoutParams(relativeParams);
                    radioButton.setId(payment.getId());
                    radioButton.setText(payment.getName());
                    // The button is checked before addView because RadioGroup records a child that
                    // is added already checked as its checked id.
                    radioButton.setChecked(payment.isDefault());
                    paymentRg.addView(radioButton);
                }
            }
        }

        AppCompatTextView tvSelect = dialog.findViewById(R.id.tvSelect);
        // Throws NullPointerException at once if the inflated layout has no Select view.
        Objects.requireNonNull(tvSelect);
        tvSelect.setOnClickListener(new PaymentSelectListener(dialog, paymentRg, items, callback));

        dialog.show();
    }

    /**
     * Maps order types 1 to 5, the same numbering as the categories, to their cart preference
     * keys. Other types give "".
     */
    public static String getCartPrefKey(int orderType) {
        switch (orderType) {
            case 1:
                return "PREF_CART_RETAIL";
            case 2:
                return "PREF_CART_CAKE";
            case 3:
                return "PREF_CART_FOOD";
            case 4:
                return "PREF_CART_GROCERY";
            case 5:
                return "PREF_CART_MEDICINE";
            default:
                return "";
        }
    }

    /**
     * Returns the first variant flagged as selected. If none is flagged, it marks the first
     * variant selected on the product itself, so later calls find it, and returns that one. The
     * product needs at least one variant, or get(0) throws.
     */
    public static ProductVariantItem getSelectedVariant(ProductItem product) {
        for (ProductVariantItem variant : product.getProductVariants()) {
            if (variant.isSelected()) {
                return variant;
            }
        }
        product.getProductVariants().get(0).setSelected(true);
        return product.getProductVariants().get(0);
    }

    /**
     * Banner type 2 opens a product, 3 opens a vendor and 4 opens a category, each chosen by the
     * banner's resource id. Any other type does nothing. The product and vendor objects built here
     * carry only their id.
     */
    public static void openBannerTarget(Context context, BannerResponse item) {
        switch (item.getType()) {
            case 2:
                ProductItem product = new ProductItem();
                product.setId(item.getResourceId());
                context.startActivity(ProductDetailsActivity.newIntent(context, product));
                break;
            case 3:
                VendorItem vendor = new VendorItem();
                vendor.setId(item.getResourceId());
                int type = item.getVendorCategoryId();
                // Vendor category 3 is the food category named by getCategoryName. It opens the
                // restaurant screen with a category built from that id, and every other category
                // opens the generic vendor screen.
                if (type == 3) {
                    CategoryItem category = new CategoryItem();
                    category.setId(type);
                    category.setName(getCategoryName(type, context));
                    context.startActivity(RestaurantDetailsActivity.newIntent(context, category, type, vendor));
                } else {
                    context.startActivity(VendorDetailActivity.newIntent(context, vendor));
                }
                break;
            case 4:
                openCategory(item.getResourceId(), context);
                break;
        }
    }

    /**
     * Uses the non-short-circuit &. Both values are already evaluated as arguments, so the result
     * equals b1 && b2.
     */
    public static boolean allTrue(boolean b1, boolean b2) {
        return b1 & b2;
    }

    /**
     * Null or empty input returns false before the platform email pattern is matched against the
     * whole text.
     */
    public static boolean isValidEmail(CharSequence target) {
        return (!TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches());
    }

    /**
     * Saves the selected city and state ids and names plus the chosen language, wipes every
     * preference, and writes those five values back. Location and language therefore survive while
     * every other stored key is erased.
     */
    public static void clearUserPrefs() {
        int city_id = UserPreferences.getSelectedCityId();
        String city = AppPreferences.getString("PREF_USER_SELECTED_CITY", null);
        int state_id = AppPreferences.preferences.getInt("PREF_USER_SELECTED_STATE_ID", -1);
        String state = AppPreferences.getString("PREF_USER_SELECTED_STATE", null);
        String lang = UserPreferences.getChosenLanguage();
        AppPreferences.preferences.edit().clear().apply();
        // Values are written back even when they were never set, so a missing state id is stored
        // as -1 after this call.
        AppPreferences.putInt(city_id, "PREF_USER_SELECTED_CITY_ID");
        AppPreferences.putString("PREF_USER_SELECTED_CITY", city);
        AppPreferences.putInt(state_id, "PREF_USER_SELECTED_STATE_ID");
        AppPreferences.putString("PREF_USER_SELECTED_STATE", state);
        AppPreferences.putString("PREF_CHOOSE_LANGUAGE", lang);
        // drop the cached API clients so they are rebuilt
        ApiClient.retrofit = null;
        ApiClient.client = null;
        ApiClient.apiService = null;
        ApiClient.authorizedApiService = null;
    }

    /**
     * Opens the screen for category ids 1 to 5 with a newly built category item named from string
     * resources. Food (3) goes to its own activity with the category passed as extras, and the
     * others go to the vendor list. Any other id does nothing.
     */
    public static void openCategory(int categoryId, Context context) {
        CategoryItem category;
        switch (categoryId) {
            case 1:
                category = new CategoryItem(1, -1, context.getString(R.string.category_retail), "", false);
                context.startActivity(VendorListActivity.newIntent(context, category, category.getId()));
                break;
            case 2:
                category = new CategoryItem(2, -1, context.getString(R.string.category_cake), "", true);
                context.startActivity(VendorListActivity.newIntent(context, category, category.getId()));
                break;
            case 3:
                category = new CategoryItem(3, -1, context.getString(R.string.category_food), "", true);
                context.startActivity(new Intent(context, FoodActivity.class)
                        .putExtra("EXTRA_CATEGORY_ITEM", category)
                        .putExtra("EXTRA_MODULE_CATEGORY_ID", category.getId()));
                break;
            case 4:
                category = new CategoryItem(4, -1, context.getString(R.string.category_grocery), "", true);
                context.startActivity(VendorListActivity.newIntent(context, category, category.getId()));
                break;
            case 5:
                category = new CategoryItem(5, -1, context.getString(R.string.category_medical), "", false);
                context.startActivity(VendorListActivity.newIntent(context, category, category.getId()));
                break;
        }
    }

    /**
     * Blank or whitespace-only URLs are ignored. Otherwise any app that handles ACTION_VIEW for
     * the URI is started, and if none exists the exception is caught and a short toast is shown.
     * The url must not be null, because trim() is called on it.
     */
    public static void openUrl(Context context, String url) {
        if (url.trim().isEmpty()) {
            return;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException anf) {
            anf.printStackTrace();
            Toast.makeText(context, "No any supported browser found to open the URL", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shorthand for showCustomDialog that always leaves the dialog cancelable.
     */
    public static void showDialog(Activity activity, String message, String positiveText, String negativeText,
                                            View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        showCustomDialog(activity, message, positiveText, negativeText, true, positiveListener, negativeListener);
    }

    /**
     * Shows a confirm dialog whose title is always the app name. An empty negative text hides that
     * button and leaves it unwired, and an empty positive text leaves the positive button without
     * a listener. Each wired button runs its listener, which may be null, and then closes the
     * dialog through DialogDismissListener.
     */
    public static void showCustomDialog(Activity activity, String message, String positiveText, String negativeText,
                                        boolean cancelable, View.OnClickListener positiveListener,
                                        View.OnClickListener negativeListener) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_customized);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Both dimensions match the parent on a transparent window, so only what the dialog layout
        // draws is visible.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        TextView tvTitle = dialog.findViewById(R.id.tvDialogTitle);
        TextView tvMessage = dialog.findViewById(R.id.tvDialogMessage);
        TextView tvPositive = dialog.findViewById(R.id.tvPositiveBtn);
        TextView tvNegative = dialog.findViewById(R.id.tvNegativeBtn);
        tvTitle.setText(R.string.app_name);
        tvMessage.setText(message);
        tvPositive.setText(positiveText);
        if (TextUtils.isEmpty(negativeText)) {
            tvNegative.setVisibility(View.GONE);
        } else {
            tvNegative.setVisibility(View.VISIBLE);
            tvNegative.setText(negativeText);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            tvPositive.setOnClickListener(new DialogDismissListener(positiveListener, dialog, 0));
        }
        if (!TextUtils.isEmpty(negativeText)) {
            tvNegative.setOnClickListener(new DialogDismissListener(negativeListener, dialog, 1));
        }
        // Only the non-cancelable case is set here. Otherwise the dialog keeps its default cancel
        // behavior.
        if (!cancelable) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        // Showing a dialog on a finishing or destroyed activity fails, so in that case nothing is
        // shown and neither listener can run.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * Shows a full-screen black dialog with a swipeable pager over the images, opened at position.
     * The indicator shows the title and the 1-based position over the total: position 0 with 5
     * images and the title "Photos" gives "Photos (1 / 5)". GalleryPageListener rewrites that text
     * on each page change.
     */
    public static void showGalleryDialog(Context context, String title, ArrayList<ImageItem> images, int position) {
        Dialog dialog = new Dialog(context);
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.color.black);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        dialog.setContentView(R.layout.dialog_gallery_horizontal);
        ImageView ivBack = dialog.findViewById(R.id.ivBack);
        TextView tvIndicator = dialog.findViewById(R.id.tvNumberIndicator);
        ViewPagerCustom pager = dialog.findViewById(R.id.pagerHorizontalGallery);
        pager.setAdapter(new GalleryPagerAdapter(context, images));
        String indicator = String.valueOf(position + 1).concat(" / ").concat(String.valueOf(images.size()));
        tvIndicator.setText(title.concat(" (").concat(indicator).concat(")"));
        // The jump to position happens before the page listener is added, so it does not fire the
        // listener. That is why the first indicator text is set by hand above.
        pager.setCurrentItem(position);
        pager.addOnPageChangeListener(new GalleryPageListener(images, tvIndicator, title));
        ivBack.setOnClickListener(v -> dialog.dismiss());
    }

}
