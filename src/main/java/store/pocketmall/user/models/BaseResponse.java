package store.pocketmall.user.models;

import n5.b;

/**
 * Generic wrapper in which T is the payload type of a given call, with message carried beside it.
 */
public class BaseResponse<T> {

    @b("message")
    private String message;
    @b("response")
    private T response;

    public String getMessage() {
        return message;
    }

    public T getResponse() {
        return response;
    }
}
