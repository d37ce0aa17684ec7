/*
 * Carries a server notice: whether to show a dialog, its message and button text, and whether the
 * app should close; Gson sets the package-private fields directly.
 */
package store.pocketmall.user.models;

import com.google.gson.annotations.SerializedName;

public class NoticeDetails {

    /**
     * When a key is absent its boolean stays false.
     */
    @SerializedName("should_show")
    boolean shouldShowDialog;

    @SerializedName("notice_message")
    String noticeMessage;

    @SerializedName("button_text")
    String buttonText;

    @SerializedName("should_close_app")
    boolean shouldCloseApp;

    public String getButtonText() {
        return buttonText;
    }

    public String getNoticeMessage() {
        return noticeMessage;
    }

    public boolean isShouldCloseApp() {
        return shouldCloseApp;
    }

    public boolean isShouldShowDialog() {
        return shouldShowDialog;
    }
}
