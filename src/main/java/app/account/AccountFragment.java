/*
 * Shows the account screen: the signed-in user's profile and delivery address, or a login/sign-up
 * entry when signed out, plus rows that open other screens, links, share sheets, a support dialog
 * and chat. onCreateView inflates the binding, subscribes the fragment to the default EventBus and
 * wires every row to the shared onClick. onClick branches on the tapped view's id. NotifyEvent
 * posts from elsewhere refresh parts of the screen through onEvent, which calls the same bind
 * methods that onCreateView uses. The subscription lasts until onDestroy, so events can arrive
 * while the fragment is alive.
 */
package app.account;

import prefs.AppPreferences;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.freshchat.consumer.sdk.Freshchat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.media.AppUtils;
import app.checkout.ui.CheckoutClickListener;

import chat.FreshchatHelper;

import ui.base.BaseActivity;
import ui.base.BaseFragment;
import ui.binding.AccountBinding;

import java.io.File;
import java.util.Calendar;

import org.greenrobot.eventbus.ThreadMode;

import store.pocketmall.user.R;
import store.pocketmall.user.models.events.NotifyEvent;
import store.pocketmall.user.preference.UserPreferences;
import store.pocketmall.user.ui.address.AddressListActivity;
import store.pocketmall.user.ui.dashboard.account.enquiry.DeliveryPartnerActivity;
import store.pocketmall.user.ui.dashboard.account.enquiry.VendorEnquiryActivity;
import store.pocketmall.user.ui.dashboard.account.language.ChangeLanguageActivity;
import store.pocketmall.user.ui.dashboard.account.profile.EditProfileActivity;
import store.pocketmall.user.ui.notifications.NotificationAppSettingsActivity;
import store.pocketmall.user.ui.notifications.NotificationsActivity;
import store.pocketmall.user.ui.orders.MyOrdersActivity;

public final class AccountFragment extends BaseFragment implements View.OnClickListener {
    public AccountBinding binding = null;

    public static final int DEFAULT_CODE = 0;

    /**
     * Switches the screen between signed-in and signed-out layouts from the stored login flag.
     * Profile and address text are filled in only in the signed-in branch, before the rows are
     * shown. Rows not listed here, such as notifications or language, stay visible in both states.
     */
    public final void updateAuthViews() {
        if (UserPreferences.isUserLoggedIn()) {
            bindProfile();
            updateDeliveryLocation();
            binding.llLoginSignUp.setVisibility(View.GONE);
            binding.llUserInfo.setVisibility(View.VISIBLE);
            binding.llDeliveryAddressInfo.setVisibility(View.VISIBLE);
            binding.llLogout.setVisibility(View.VISIBLE);
            binding.llManageAddress.setVisibility(View.VISIBLE);
            binding.llMyOrders.setVisibility(View.VISIBLE);
            binding.llChatSupport.setVisibility(View.VISIBLE);
        } else {
            binding.llLoginSignUp.setVisibility(View.VISIBLE);
            binding.llUserInfo.setVisibility(View.GONE);
            binding.llDeliveryAddressInfo.setVisibility(View.GONE);
            binding.llLogout.setVisibility(View.GONE);
            binding.llManageAddress.setVisibility(View.GONE);
            binding.llMyOrders.setVisibility(View.GONE);
            binding.llChatSupport.setVisibility(View.GONE);
        }
    }

    /**
     * The null check lets event handlers call this safely before the view is inflated. The address
     * text comes from the stored selection only when the selected-address flag is true; otherwise
     * a prompt to pick a location is shown.
     */
    public final void updateDeliveryLocation() {
        AccountBinding binding = this.binding;
        if (binding == null) return;
        String address = AppPreferences.preferences.getBoolean("PREF_IS_USER_ADDRESS_SELECTED", false) ? AppUtils.getSelectedAddress() : getString(R.string.select_your_location);
        binding.tvAddress.setText(address);
    }

    /**
     * Fills the profile header from preferences, using empty strings when name or email are
     * missing.
     */
    public final void bindProfile() {
        binding.tvMobNo.setText(UserPreferences.getUserPhone());
        // Linkify adds the tel prefix to each phone match, so tapping the number opens a phone
        // handler. setMovementMethod is needed because without LinkMovementMethod the link spans
        // would not react to taps.
        Linkify.addLinks(binding.tvMobNo, Patterns.PHONE, getResources().getString(R.string.tel_colon), Linkify.sPhoneNumberMatchFilter, Linkify.sPhoneNumberTransformFilter);
        binding.tvMobNo.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvName.setText(AppPreferences.getString("PREF_USER_NAME", ""));
        binding.tvEmailAddress.setText(AppPreferences.getString("PREF_USER_EMAIL", ""));
        // The text fields above are already set, so a detached fragment only skips the image load,
        // which needs a Context for Glide.
        if (getContext() == null) return;
        Context context = getContext();
        // A missing photo URL reaches Glide as null; the placeholder drawable fills the view while
        // no image is loaded.
        Glide.with(context).load(AppPreferences.getString("PREF_USER_PROFILE_PHOTO_URL", null)).placeholder(R.drawable.ic_profile_pic).into(binding.ivProfileImage);
    }

    /**
     * Binding is created without attaching to the container, because the framework attaches the
     * returned root itself.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AccountBinding.inflate(inflater, container, false);
        // onCreateView can run again for the same fragment instance. EventBus throws if an already
        // registered subscriber registers twice, so the check guards against that.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        binding.llMyOrders.setOnClickListener(this);
        binding.llManageAddress.setOnClickListener(this);
        binding.llNotification.setOnClickListener(this);
        binding.llAboutUs.setOnClickListener(this);
        binding.llRateUs.setOnClickListener(this);
        binding.llShareApp.setOnClickListener(this);
        binding.llPrivacyPolicy.setOnClickListener(this);
        binding.llLogout.setOnClickListener(this);
        binding.tvEdit.setOnClickListener(this);
        binding.tvChangeAddress.setOnClickListener(this);
        binding.llShareLogs.setOnClickListener(this);
        binding.llLoginSignUp.setOnClickListener(this);
        binding.llVendorEnquiry.setOnClickListener(this);
        binding.llDeliveryPartnerEnquiry.setOnClickListener(this);
        binding.llNotificationAppSetting.setOnClickListener(this);
        binding.llChooseLanguage.setOnClickListener(this);
        binding.llChatSupport.setOnClickListener(this);
        binding.llCallSupport.setOnClickListener(this);
        // The log-sharing row is hidden after its listener is set, so its branch in onClick stays
        // reachable only if the row is shown again.
        binding.llShareLogs.setVisibility(View.GONE);
        updateAuthViews();
        binding.tvVersion.setText(getResources().getString(R.string.version).concat("2.14"));
        binding.tvCopyright.setText(String.format(getString(R.string.copyright_text), Calendar.getInstance().get(Calendar.YEAR), getString(R.string.app_name)));
        return binding.root;

    }

    /**
     * The branches compare the clicked view's id in order. An id that matches none of them does
     * nothing.
     */
    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.llMyOrders) {
            startActivity(new Intent(getContext(), MyOrdersActivity.class));
        } else if (view.getId() == R.id.llManageAddress) {
            // The false flag opens the address list for management. The change-address branch
            // below passes true, so the list is used to pick an address.
            Intent intent = new Intent(getContext(), AddressListActivity.class);
            intent.putExtra("EXTRA_IS_FOR_SELECTION", false);
            startActivity(intent);
        } else if (view.getId() == R.id.llNotification) {

            startActivity(new Intent(getContext(), NotificationsActivity.class));

        } else if (view.getId() == R.id.llAboutUs) {
            AppUtils.openUrl(getContext(), "https://store.example");
        } else if (view.getId() == R.id.llRateUs) {
            // The store page is built from this app's package name, so the same code works under
            // any application id.
            if (getContext() != null)
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
        } else if (view.getId() == R.id.llShareApp) {
            // Returns early when detached because the share text appends the package name, which
            // needs a Context.
            if (getContext() == null) return;
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.download_pocketMall_app_for_getting_home_services) + getContext().getPackageName());
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        } else if (view.getId() == R.id.llCallSupport) {
            Dialog dialog = new Dialog(getContext());
            dialog.setContentView(R.layout.dialog_customer_support_info);
            Window window = dialog.getWindow();
            // A transparent window background lets the layout's own background show. The width is
            // set to full screen because a Dialog otherwise sizes its window to the content.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.setCanceledOnTouchOutside(true);
            TextView contactNo = dialog.findViewById(R.id.tvCustomerSupportContactNo), email = dialog.findViewById(R.id.tvCustomerSupportEmail);
            // The helpline number and email come from the selected city's preferences, with fixed
            // defaults when no city value is stored. Only the number is linkified below, so the
            // email stays plain text.
            contactNo.setText(AppPreferences.getString("PREF_SELECTED_CITY_HELPLINE_CONTACT_NO", "+910000000000"));
            email.setText(AppPreferences.getString("PREF_SELECTED_CITY_HELPLINE_EMAIL", "info@store.example"));
            Linkify.addLinks(contactNo, Patterns.PHONE, getResources().getString(R.string.tel_colon), Linkify.sPhoneNumberMatchFilter, Linkify.sPhoneNumberTransformFilter);
            contactNo.setMovementMethod(LinkMovementMethod.getInstance());
            dialog.show();
        } else if (view.getId() == R.id.llChatSupport) {
            // fromContext may return null. In that case the user gets a toast instead of the
            // conversation screen.
            FreshchatHelper freshchatHelper = FreshchatHelper.fromContext(requireContext());
            if (freshchatHelper != null) Freshchat.showConversations(freshchatHelper.context);
            else {
                String text = getString(R.string.freshchat_not_configured);
                Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.llPrivacyPolicy) {
            AppUtils.openUrl(getContext(), "https://store.example/privacy-policy.html");
        } else if (view.getId() == R.id.llLogout) {
            // The confirm action is handed to a CheckoutClickListener built with code 5 and this
            // fragment. Cancel passes a null listener.
            AppUtils.showDialog(getActivity(), getString(R.string.msg_logout), getString(R.string.logout), getString(R.string.cancel), new CheckoutClickListener(5, this), null);
        } else if (view.getId() == R.id.tvEdit) {
            startActivity(new Intent(getContext(), EditProfileActivity.class));
        } else if (view.getId() == R.id.tvChangeAddress) {
            Intent intent = new Intent(getContext(), AddressListActivity.class);
            intent.putExtra("EXTRA_IS_FOR_SELECTION", true);
            startActivity(intent);
        } else if (view.getId() == R.id.llShareLogs) {
            Context context = getContext();
            File externalFilesDir = context.getExternalFilesDir(null);
            // When external storage is unavailable, the directory part becomes empty, so the path
            // is just the separator followed by the file name. The exists check then decides
            // whether anything is shared.
            File file = new File((externalFilesDir != null ? externalFilesDir.getAbsolutePath() : "") + File.separator + "App_Local_Log.txt");
            if (file.exists()) {
                // FileProvider turns the file into a content URI under the given authority.
                // Together with the read-grant flag, this lets the receiving app open it.
                Uri uri = FileProvider.getUriForFile(context, "store.pocketmall.user.provider", file);
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.setType("text/*");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                context.startActivity(Intent.createChooser(share, "Share Log File"));
            }
        } else if (view.getId() == R.id.llVendorEnquiry) {
            startActivity(new Intent(getContext(), VendorEnquiryActivity.class));
        } else if (view.getId() == R.id.llDeliveryPartnerEnquiry) {
            startActivity(new Intent(getContext(), DeliveryPartnerActivity.class));
        } else if (view.getId() == R.id.llLoginSignUp) {
            ((BaseActivity) requireActivity()).showLoginDialog();
        } else if (view.getId() == R.id.llNotificationAppSetting) {
            startActivity(new Intent(getActivity(), NotificationAppSettingsActivity.class));
        } else if (view.getId() == R.id.llChooseLanguage) {
            startActivity(new Intent(getContext(), ChangeLanguageActivity.class));
        }
    }

    /**
     * Unregistering happens in onDestroy, not when the view is destroyed, so the fragment keeps
     * receiving events while it has no view.
     */
    @Override
    public final void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // Refreshes the part of the screen that matches the event's mode
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final NotifyEvent event) {
        // Mode 6 rebuilds the whole signed-in or signed-out layout, mode 2 refreshes only the
        // profile header, and modes 9 and 10 refresh only the address line. Any other mode is
        // ignored.
        switch (event.getEventMode()) {
            case 6:
                updateAuthViews();
                break;
            case 2:
                bindProfile();
                break;
            case 9:
            case 10:
                updateDeliveryLocation();
                break;
        }
    }

    @Override
    public final void onPause() {
        // The fragment is still registered at this point, so this post also reaches its own
        // onEvent and refreshes the address line, as well as reaching any other subscriber of mode
        // 10.
        EventBus.getDefault().post(new NotifyEvent(10));
        super.onPause();
    }

}
