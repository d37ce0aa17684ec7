package transcode;

/**
 * Stand-in for Firebase Crashlytics' answer of an HTTP request: status code and body.
 */
public class HttpResponseData {
    public final int code;
    public final Object body;

    public HttpResponseData(int code, Object body) {
        this.code = code;
        this.body = body;
    }
}
