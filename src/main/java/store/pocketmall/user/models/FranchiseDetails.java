/*
 * Holds contact details and an online status parsed by Gson from the franchise object. When
 * is_online is absent, isOnline stays false, and any missing string key leaves its field null.
 */
package store.pocketmall.user.models;

import com.google.gson.annotations.SerializedName;

public class FranchiseDetails {

    @SerializedName("helpline_email")
    String helplineEmail;
    @SerializedName("helpline_number")
    String helplineNumber;
    @SerializedName("is_online")
    boolean isOnline;
    @SerializedName("offline_message")
    String offlineMessage;
    @SerializedName("support_email")
    String supportEmail;
    @SerializedName("support_mobile")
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
