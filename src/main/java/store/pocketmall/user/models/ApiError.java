/*
 * Holds an error message that the constructor sets to an empty string rather than null.
 */
package store.pocketmall.user.models;

public class ApiError {
    private final String message;

    public ApiError() {
        message = "";
    }

    public String getMessage() {
        return message;
    }

}
