package store.pocketmall.user.models;

import n5.b;

/**
 * The fields are package-private, so code in this package can read them without the getters.
 * isOnline stays false unless it is set.
 */
public class FranchiseDetails {

    @b("helpline_email")
    String helplineEmail;
    @b("helpline_number")
    String helplineNumber;
    @b("is_online")
    boolean isOnline;
    @b("offline_message")
    String offlineMessage;
    @b("support_email")
    String supportEmail;
    @b("support_mobile")
    String supportMobile;

    public String getHelplineEmail() {
        return helplineEmail;
    }

    public String getHelplineNumber() {
        return helplineNumber;
    }

    public String getOfflineMessage() {
        return offlineMessage;
    }

    public String getSupportEmail() {
        return supportEmail;
    }

    public String getSupportMobile() {
        return supportMobile;
    }

    public boolean isOnline() {
        return isOnline;
    }
}
