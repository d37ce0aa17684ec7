/*
 * Builds and caches the Retrofit service the app calls. getService lazily creates one shared
 * OkHttpClient, then a Retrofit for the current base URL, then the ApiInterface proxy, all held in
 * static fields under the class lock. The client's interceptor reads the language and token on
 * each request, so the client survives login. Retrofit and the service are rebuilt whenever
 * baseUrl() changes.
 */
package api;

import android.os.Handler;
import android.os.Looper;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import prefs.AppPreferences;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import store.pocketmall.user.preference.UserPreferences;
import store.pocketmall.user.retrofit.ApiInterface;

/**
 * Builds the one Retrofit service of the app. The fields are dropped on logout (AppUtils.clearUserPrefs)
 * so that the next call builds them anew.
 */
public class ApiClient {
    /** The setting that names the backend's base URL (the replacement server in stubs/backend). */
    public static final String API_URL_PROPERTY = "pocketmall.api.url";

    /**
     * The backend's address: the system property pocketmall.api.url, else the replacement server on
     * this machine. It is read whenever the service is built, so a server started later (on a free
     * port) can be named before the first call.
     */
    public static String baseUrl() {
        // With no property set, the local default is used. Retrofit requires the value to end in
        // '/', or building fails.
        return System.getProperty(API_URL_PROPERTY, "http://127.0.0.1:8080/api/");
    }

    /** The reverse-geocoding URL for ApiInterface.getAddressFromLatLng, answered by the same backend. */
    public static String geocodingUrl() {
        return baseUrl() + "maps/api/geocode/json";
    }

    public static Retrofit retrofit;
    public static OkHttpClient client;
    public static ApiInterface apiService;
    public static ApiInterface authorizedApiService;

    /**
     * Synchronized so that two threads cannot build two services at once. Every caller gets the
     * cached instance until the fields are cleared or the URL changes.
     */
    public static synchronized ApiInterface getService() {
        // A changed base URL drops only Retrofit and the service; the client and its interceptor
        // are kept and reused.
        if (retrofit != null && !retrofit.baseUrl().toString().equals(baseUrl())) {
            retrofit = null;
            apiService = null;
        }
        if (apiService == null) {
            if (client == null) {
                // The token is read on every request: the client is built before login and kept after it.
                client = new OkHttpClient.Builder().addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder()
                            .header("Accept", "application/json")
                            .header("Accept-Language", UserPreferences.getChosenLanguage());
                    String token = AppPreferences.getString("PREF_USER_API_TOKEN", "");
                    // An empty or missing token adds no Authorization header, so calls made before
                    // login go out without one.
                    if (token != null && !token.isEmpty()) {
                        request.header("Authorization", "Bearer " + token);
                    }
                    return chain.proceed(request.build());
                }).build();
            }
            if (retrofit == null) {
                // Answers come on the main thread, as Retrofit does by itself only when it can tell it runs on Android.
                retrofit = new Retrofit.Builder().baseUrl(baseUrl()).client(client).callbackExecutor(new Handler(Looper.getMainLooper())::post)
                        .addConverterFactory(GsonConverterFactory.create()).build();
            }
            apiService = retrofit.create(ApiInterface.class);
            // Both fields name the same instance; authorisation comes from the interceptor, not
            // from a separate service.
            authorizedApiService = apiService;
        }
        return apiService;
    }

    /** A text/plain part; a null value goes out empty. */
    public static RequestBody createBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }
}
