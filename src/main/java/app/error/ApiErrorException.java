/*
 * Wraps an API error string as the exception message. When the string is not null, it is
 * lowercased with a fixed locale and compared against known error codes. The two-argument
 * constructor sets only the message.
 */
package app.error;

import java.util.Locale;

public final class ApiErrorException extends Exception {

    public ApiErrorException(String error) {
        super(error);
        // A null error skips the matching below, since lowercasing it would throw.
        if (error == null) {
            return;
        }

        // Known error codes are matched, but the match has no effect.
        switch (error.toLowerCase(Locale.US)) {
            case "missing_to":
                break;
            case "invalid_parameters":
                break;
            case "service_not_available":
                break;
            case "toomanymessages":
                break;
            case "messagetoobig":
                break;
        }
    }

    public ApiErrorException(String error, int code) {
        super(error);
    }
}
