/*
 * Generic wrapper for a JSON reply holding a message and a payload whose type Gson resolves from
 * the declared type argument.
 */
package store.pocketmall.user.models;

import com.google.gson.annotations.SerializedName;

public class BaseResponse<T> {

    @SerializedName("message")
    private String message;
    @SerializedName("response")
    private T response;

    public String getMessage() {
        return message;
    }

    public T getResponse() {
        return response;
    }
}
