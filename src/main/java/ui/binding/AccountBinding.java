/*
 * Hand-written view binding of the account layout. inflate inflates fragment_account and attaches
 * it if asked, then the private constructor looks up each view by id through find, which fails at
 * once if a view is absent. All fields are final and set only in that constructor, so a built
 * instance never holds a null view. The rows are kept as plain View, which is enough for click
 * listeners and visibility.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import store.pocketmall.user.R;

/**
 * View binding of fragment_account, the Account tab: the profile header, the delivery address and
 * one row per account action.
 */
public final class AccountBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * These rows are typed as plain View, so code that needs a row's layout methods must cast.
     */
    public final View llLoginSignUp, llUserInfo, llDeliveryAddressInfo, llLogout, llManageAddress, llMyOrders,
            llChatSupport, llNotification, llAboutUs, llRateUs, llShareApp, llPrivacyPolicy, llShareLogs,
            llVendorEnquiry, llDeliveryPartnerEnquiry, llNotificationAppSetting, llChooseLanguage, llCallSupport;
    public final TextView tvEdit, tvChangeAddress, tvVersion, tvCopyright, tvAddress, tvMobNo, tvName, tvEmailAddress;
    public final ImageView ivProfileImage;

    /**
     * Every listed id must be present under root; the first missing one throws before the later
     * lookups run.
     */
    private AccountBinding(LinearLayout root) {
        this.root = root;
        llLoginSignUp = find(root, R.id.llLoginSignUp);
        llUserInfo = find(root, R.id.llUserInfo);
        llDeliveryAddressInfo = find(root, R.id.llDeliveryAddressInfo);
        llLogout = find(root, R.id.llLogout);
        llManageAddress = find(root, R.id.llManageAddress);
        llMyOrders = find(root, R.id.llMyOrders);
        llChatSupport = find(root, R.id.llChatSupport);
        llNotification = find(root, R.id.llNotification);
        llAboutUs = find(root, R.id.llAboutUs);
        llRateUs = find(root, R.id.llRateUs);
        llShareApp = find(root, R.id.llShareApp);
        llPrivacyPolicy = find(root, R.id.llPrivacyPolicy);
        llShareLogs = find(root, R.id.llShareLogs);
        llVendorEnquiry = find(root, R.id.llVendorEnquiry);
        llDeliveryPartnerEnquiry = find(root, R.id.llDeliveryPartnerEnquiry);
        llNotificationAppSetting = find(root, R.id.llNotificationAppSetting);
        llChooseLanguage = find(root, R.id.llChooseLanguage);
        llCallSupport = find(root, R.id.llCallSupport);
        tvEdit = find(root, R.id.tvEdit);
        tvChangeAddress = find(root, R.id.tvChangeAddress);
        tvVersion = find(root, R.id.tvVersion);
        tvCopyright = find(root, R.id.tvCopyright);
        tvAddress = find(root, R.id.tvAddress);
        tvMobNo = find(root, R.id.tvMobNo);
        tvName = find(root, R.id.tvName);
        tvEmailAddress = find(root, R.id.tvEmailAddress);
        ivProfileImage = find(root, R.id.ivProfileImage);
    }

    public static AccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated with attach set to false, so the parent only supplies layout params; the
        // view is then added by hand, and parent must be non-null when attachToParent is true or
        // addView throws.
        View view = inflater.inflate(R.layout.fragment_account, parent, false);
        if (attachToParent) parent.addView(view);
        // The cast requires the layout's root to be a LinearLayout; any other root throws
        // ClassCastException.
        return new AccountBinding((LinearLayout) view);
    }

    // Like a generated binding, a missing view fails with the name of its id.
    private static <T extends View> T find(View root, int id) {
        // Searches the children of root for the id and returns null when none matches.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName gives the full package:type/name form, so the message ends with
            // something like id/llLogout.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
