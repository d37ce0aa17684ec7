/*
 * Holds three string settings that Gson reads from the app_configs object under the annotated
 * keys; there are no setters, so Gson is the only thing that fills them.
 */
package store.pocketmall.user.models;

import com.google.gson.annotations.SerializedName;

public class AppConfigs {


    @SerializedName("freshchat_app_domain")
    private String freshchat_app_domain;
    @SerializedName("freshchat_app_id")
    private String freshchat_app_id;
    @SerializedName("freshchat_app_key")
    private String freshchat_app_key;

    public String getFreshchat_app_domain() {
        return freshchat_app_domain;
    }

    public String getFreshchat_app_id() {
        return freshchat_app_id;
    }

    public String getFreshchat_app_key() {
        return freshchat_app_key;
    }


}
