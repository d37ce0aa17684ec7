/*
 * handleResponse reads a failed response's error body as JSON into ApiError and shows its message,
 * falling back to the generic text. handleThrowable shows the no-internet text for an IOException
 * and the generic text for anything else. Both paths end in show.
 */
package errors;

import android.app.Activity;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.IOException;

import retrofit2.Response;
import store.pocketmall.user.R;
import store.pocketmall.user.models.ApiError;

/**
 * Tells the user why a server call failed. Screens call it for every response, so a successful one
 * is left alone.
 */
public final class ErrorHandler {

    private ErrorHandler() {
    }

    public static void handleResponse(Activity activity, Response<?> response) {
        if (response.isSuccessful()) {
            return;
        }
        String message = null;
        try {
            if (response.errorBody() != null) {
                // string() reads the whole body once; Gson gives null for an empty body and throws
                // a RuntimeException on malformed JSON, which the catch below turns into the
                // generic text.
                ApiError error = new Gson().fromJson(response.errorBody().string(), ApiError.class);
                message = error == null ? null : error.getMessage();
            }
        } catch (IOException | RuntimeException ignored) {
            // An unreadable body falls back to the generic message.
        }
        // A null or empty message from the server falls back to the generic string, so the user
        // never sees a blank toast.
        show(activity, message == null || message.isEmpty() ? activity.getString(R.string.error_generic) : message);
    }

    public static void handleThrowable(Activity activity, Throwable throwable) {
        show(activity, activity.getString(throwable instanceof IOException ? R.string.error_no_internet : R.string.error_generic));
    }

    private static void show(Activity activity, String message) {
        // No toast while the activity is finishing, since a response can arrive after the user has
        // left the screen.
        if (!activity.isFinishing()) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }
}
