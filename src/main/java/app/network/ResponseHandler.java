/*
 * A single final class plays many unrelated roles. The int kind, set by each constructor, chooses
 * the role, and the three Object slots hold that role's state in a layout that differs per kind,
 * so each method casts the slots to what its role expects. Roles here include retrying HTTP
 * execution with cache validation headers, a settings GET built from URL, query and header maps
 * with JSON parsing of the reply, payment config and reconciliation callbacks routed to checkout
 * listeners, image type detection and bitmap decoding from a rewound source, builders that check
 * required values, deep copies of measurement events, and clearing a pending timeout when a task
 * completes. A method works only on an object built for its role; on another kind it fails on a
 * cast.
 */
package app.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.firebase.installations.remote.TokenResult;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import buffers.BufferCache;
import com.bumptech.glide.util.ByteBufferUtil;

import payment.PaymentStatusCallback;

import checkout.CheckoutCallback;
import payment.PaymentHelper;

import checkoutapi.ReconRequest;
import checkoutapi.StatusRequest;

import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.ByteArrayPool;
import com.android.volley.toolbox.HttpResponse;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.util.Preconditions;
import com.cashfree.pg.core.api.state.TxnState;
import com.cashfree.pg.core.api.utils.CFUtil;
import com.cashfree.pg.network.RequestResultListener;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;

import common.InstallationIdProvider;
import common.InstallationIdStore;

import configstore.ConfigStore;

import crash.CrashSignal;
import crash.CrashThread;
import app.binding.FileList;

import app.version.Dispatcher;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import events.EventHub;

import executors.RequestExecutor;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.ClientError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyLog;
import com.android.volley.VolleyError;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;

import com.bumptech.glide.load.Options;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicReference;

import okio.Okio;

import javax.net.ssl.HttpsURLConnection;

import logger.PaymentLogger;

import logging.AppPreferences;

import app.checkout.PairCallback;

import app.binding.VendorItemBinding;

import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import recon.ConfigCallback;
import recon.ReconCallback;

import com.bumptech.glide.load.engine.Resource;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import scheduling.TaskScheduler;

import storage.KeyValueStoreHolder;

import app.location.model.LocationPermissionHelper;


import streams.ChunkReader;
import streams.InputSource;

import support.ClientSettings;
import util.ViewInflater;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import transcode.ConfigFactory;
import transcode.HttpResponseData;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import work.TimeoutRegistry;

// Multi-role handler: "kind" selects the role, the three slots hold that role's state.
public final class ResponseHandler implements ResourceTranscoder, ReconCallback, RequestResultListener, OnCompleteListener, ChunkReader {

    /**
     * Set by init, and replaced on each call to init.
     */
    public static ResponseHandler instance;

    public Object primary;
    public Object secondary;
    public Object tertiary;
    /**
     * Read by the switch-based methods, which test for 2, 3, 4, 7 and 15 and send every other
     * value to their default branch; on an object of another role the slots are cast to the wrong
     * types and a ClassCastException follows.
     */
    public int kind;
    /**
     * Kind 0: primary is a RequestExecutor over the given context and executor, secondary a
     * ConfigFactory, and tertiary the status callback.
     */
    public ResponseHandler(Context context, PaymentStatusCallback listener, ExecutorService executor) {
        this.kind = 0;
        this.primary = new RequestExecutor(context, executor);
        this.secondary = new ConfigFactory(19);
        tertiary = listener;
    }

    /**
     * Synchronized, so concurrent calls assign one at a time; the last call's handler is the one
     * left in instance.
     */
    public static synchronized void init(Context context, PaymentStatusCallback paymentResponse, ExecutorService executor) {
        instance = new ResponseHandler(context, paymentResponse, executor);
    }



    /**
     * Expects primary to be a BitmapPool, secondary the transcoder for bitmaps and tertiary the
     * one for GIFs. A bitmap drawable is rewrapped as a pooled bitmap resource before transcoding,
     * a GIF resource is passed on unchanged, and any other drawable yields null.
     */
    @Override
    public final Resource transcode(Resource resource, Options options) {
        Drawable drawable = (Drawable) resource.get();
        ResourceTranscoder transcoder;
        Resource transcoded;
        if (drawable instanceof BitmapDrawable) {
            transcoder = (ResourceTranscoder) this.secondary;
            transcoded = BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapPool) this.primary);
        } else if (drawable instanceof GifDrawable) {
            transcoded = resource;
            transcoder = (ResourceTranscoder) tertiary;
        } else {
            return null;
        }
        return transcoder.transcode(transcoded, options);
    }

    /**
     * Uses a ByteArrayPool of 4096 bytes by default.
     */
    public ResponseHandler(BaseHttpStack httpStack) {
        this(httpStack, new ByteArrayPool(4096));
    }

    /**
     * Kind 1: primary and secondary refer to the same HTTP stack; performWithRetry reads it from
     * secondary.
     */
    public ResponseHandler(BaseHttpStack httpStack, ByteArrayPool bytePool) {
        this.kind = 1;
        this.secondary = httpStack;
        this.primary = httpStack;
        tertiary = bytePool;
    }


    /**
     * Fills handler.tertiary, which must be a mutable Map of request headers like the one the
     * kind-25 constructor creates, with crash-reporting headers taken from requestData's slots. A
     * null value, such as a missing device model, is skipped by putHeader rather than sent empty.
     * The installation id cast requires locationClient to be an InstallationIdStore.
     */
    public static void addCrashlyticsHeaders(ResponseHandler handler, LocationPermissionHelper requestData) {
        String appId = (String) requestData.permissions;
        putHeader(handler, "X-CRASHLYTICS-GOOGLE-APP-ID", appId);
        putHeader(handler, "X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        putHeader(handler, "X-CRASHLYTICS-API-CLIENT-VERSION", "18.2.1");
        putHeader(handler, "Accept", "application/json");
        putHeader(handler, "X-CRASHLYTICS-DEVICE-MODEL", (String) requestData.activity);
        putHeader(handler, "X-CRASHLYTICS-OS-BUILD-VERSION", (String) requestData.locationListener);
        putHeader(handler, "X-CRASHLYTICS-OS-DISPLAY-VERSION", (String) requestData.resultCallback);
        putHeader(handler, "X-CRASHLYTICS-INSTALLATION-ID", ((InstallationIdStore) ((InstallationIdProvider) requestData.locationClient)).getInstallationId());
    }

    /**
     * A repeated name overwrites the earlier value, since this is a Map put; a null value leaves
     * any existing entry as it is.
     */
    public static void putHeader(ResponseHandler handler, String str, String str2) {
        if (str2 != null) {
            ((Map) handler.tertiary).put(str, str2);
        }
    }

    /**
     * Joins every entry as key=value in the map's iteration order, writing a null value as an
     * empty string and encoding nothing. The map needs at least one entry: the first next() runs
     * without a hasNext check, so an empty map throws NoSuchElementException.
     */
    public static String appendQuery(String baseUrl, Map<String, String> params) {
        Iterator<Map.Entry<String, String>> entryIterator = params.entrySet().iterator();
        StringBuilder queryParamsBuilder = new StringBuilder();
        Map.Entry<String, String> entry = (Map.Entry) entryIterator.next();
        StringBuilder queryParam = new StringBuilder()
                .append(entry.getKey())
                .append("=")
                .append(entry.getValue() == null ? "" : entry.getValue());

        // The first pair goes in with no separator and each later pair carries a leading &, so
        // {a=1, b=null} gives "a=1&b=".
        while (true) {
            queryParamsBuilder.append(queryParam);
            if (!entryIterator.hasNext()) {
                break;
            }
            entry = (Map.Entry) entryIterator.next();
            queryParam = new StringBuilder()
                    .append("&")
                    .append(entry.getKey())
                    .append("=")
                    .append(entry.getValue() == null ? "" : entry.getValue());
        }
        String queryParamsString = queryParamsBuilder.toString();
        if (queryParamsString.isEmpty()) {
            return baseUrl;
        }
        // Example with the query "a=1": base "h/p?x=1" gives "h/p?x=1&a=1", base "h/p?x=1&" also
        // gives "h/p?x=1&a=1" with no doubled &, and base "h/p" gives "h/p?a=1".
        if (baseUrl.contains("?")) {
            if (!baseUrl.endsWith("&")) {
                queryParamsString = "&" + queryParamsString;
            }
            return ViewInflater.concat(baseUrl, queryParamsString);
        }
        return baseUrl + "?" + queryParamsString;
    }

    /**
     * retryCount becomes the "source" value as a decimal string, so 3 becomes "3". The build and
     * display versions are put even when they are null, while "instance" is added only when
     * lastLocation is neither null nor empty.
     */
    public static HashMap buildMetadata(LocationPermissionHelper location) {
        HashMap hashMap = new HashMap();
        hashMap.put("build_version", (String) location.locationRequest);
        hashMap.put("display_version", (String) location.locationCallback);
        hashMap.put("source", Integer.toString(location.retryCount));
        String str = (String) location.lastLocation;
        if (!TextUtils.isEmpty(str)) {
            hashMap.put("instance", str);
        }
        return hashMap;
    }

    /**
     * Returns a kind-9 handler used as a record: primary holds the order id, secondary the
     * transaction id and tertiary the TxnState named by txStatus; dispatchResult reads primary and
     * tertiary.
     */
    public static ResponseHandler parseRecon(JSONObject response) {
        ResponseHandler reconResponse = new ResponseHandler(9);
        try {
            reconResponse.primary = response.getString("orderId");
            reconResponse.secondary = response.getString("transactionId");
            // TxnState.valueOf throws IllegalArgumentException for an unknown status, which is not
            // caught here; onResponse's catch handles it. A missing key is logged and goes there
            // too, as an IllegalArgumentException.
            reconResponse.tertiary = TxnState.valueOf(response.getString("txStatus"));
        } catch (JSONException e) {
            // The JSON message is logged under the ReconResponse tag, then the exception is
            // wrapped as unchecked so the caller's catch of Exception receives it.
            PaymentLogger.getInstance().error("ReconResponse", e.getMessage());
            throw new IllegalArgumentException(e);
        }
        return reconResponse;
    }

    /**
     * Kind 7 treats the body as configuration and every other kind treats it as a reconciliation
     * answer. Both failure paths log the exception message under the same tag.
     */
    @Override
    public final void onResponse(byte[] response) {
        PaymentLogger cFLogger;
        String errMsg;
        switch (this.kind) {
            case 7:
                try {
                    String configData = new String(response);
                    // The raw text is stored before parsing, so the stored copy is written even
                    // when the JSON then fails to parse.
                    KeyValueStoreHolder.instance.store.put("config_data", configData);
                    JSONObject configJson = new JSONObject(configData);
                    VendorItemBinding configData2 = new VendorItemBinding(3, 0);
                    // On success the parsed binding goes to the config callback in tertiary; if
                    // storage, parsing or the callback throws, the message is logged and no
                    // failure callback runs here.
                    configData2.parse(configJson);
                    ((ConfigCallback) tertiary).onConfigLoaded(configData2);
                    return;
                } catch (Exception e) {
                    cFLogger = PaymentLogger.getInstance();
                    errMsg = e.getMessage();
                }
                break;
            default:
                try {
                    String reconData = new String(response);
                    ResponseHandler reconResponse = parseRecon(new JSONObject(reconData));
                    // With a null callback in secondary the parsed answer is dropped; kind-8
                    // handlers from the checkout constructor leave secondary unset.
                    ReconCallback callback = (ReconCallback) this.secondary;
                    if (callback != null) {
                        ((ReconCallback) callback).dispatchResult(reconResponse);
                    }
                    return;
                } catch (Exception e) {
                    cFLogger = PaymentLogger.getInstance();
                    errMsg = e.getMessage();
                    // An answer that cannot be read is told as onError tells an error.
                    if (this.secondary != null) {
                        ((ReconCallback) this.secondary).notifyCancelled();
                    }
                }
                break;
        }
        cFLogger.error("ConfigRequestHandler", "onResponse : " + errMsg);
    }

    /**
     * Only kind 7 reacts, reporting failure to its config callback with a null response; other
     * kinds ignore exhausted retries.
     */
    @Override
    public final void onErrorAfterRetry() {
        switch (this.kind) {
            case 7:
                ((ConfigCallback) tertiary).onConfigFailure(null);
                return;
            default:
                return;
        }
    }

    /**
     * Kind 7 reports a no-internet error built from the library's JSON template; other kinds do
     * nothing.
     */
    @Override
    public final void onNetworkNotConnected() {
        switch (this.kind) {
            case 7:
                ((ConfigCallback) tertiary).onConfigFailure(CFUtil.getResponseFromError(CFUtil.getNoInternetJSON()));
                return;
            default:
                return;
        }
    }

    /**
     * Kind 7 logs the error body and passes it to the config callback as a parsed error; if the
     * body is not valid JSON, the catch logs the exception and onConfigFailure is called with
     * null. Other kinds ask the reconciliation callback in secondary to cancel, and do nothing if
     * it is null.
     */
    @Override
    public final void onError(byte[] response) {
        PaymentLogger cFLogger;
        String errMsg;
        switch (this.kind) {
            case 7:
                try {
                    String errorResponse = new String(response);
                    PaymentLogger.getInstance().error("ConfigRequestHandler", "onError : " + errorResponse);
                    ((ConfigCallback) tertiary).onConfigFailure(CFUtil.getResponseFromError(new JSONObject(errorResponse)));
                    return;
                } catch (Exception e) {
                    cFLogger = PaymentLogger.getInstance();
                    errMsg = e.getMessage();
                }
                break;
            default:
                ReconCallback callback = (ReconCallback) this.secondary;
                if (callback != null) {
                    callback.notifyCancelled();
                    return;
                }
                return;
        }
        cFLogger.error("ConfigRequestHandler", "onError : " + errMsg);
        ((ConfigCallback) tertiary).onConfigFailure(null);
    }

    /**
     * This and the next two listener hooks do nothing for any kind.
     */
    @Override
    public final void onRequestCancelled() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onFinish() {
    }


    /**
     * The source depends on kind: 2 decodes from the ByteBuffer in primary, 3 from the stream
     * rewinder in primary, and any other kind from the file-descriptor rewinder in tertiary, as
     * the kind-4 constructor sets it up. Each source is rewound first, so decoding after
     * parseImageType starts again from the first byte.
     */
    public final Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
        InputStream input;
        switch (this.kind) {
            case 2:
                ByteBuffer byteBuffer = (ByteBuffer) ((ByteBuffer) this.primary).rewind();
                return BitmapFactory.decodeStream(ByteBufferUtil.toStream(byteBuffer), null, options);
            case 3:
                InputStreamRewinder rewinder = (InputStreamRewinder) this.primary;
                input = rewinder.rewindAndGet();
                return BitmapFactory.decodeStream(input, null, options);
            default:
                ParcelFileDescriptor parcelFileDescriptor = ((ParcelFileDescriptorRewinder) this.tertiary).rewindAndGet();
                return BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);
        }
    }

    /**
     * An answer for an order other than the one in the current session is handled as cancelled.
     * Otherwise SUCCESS calls onSuccess; CANCELLED, FAILED or FAILURE call onFailure; and any
     * other state calls onPending on the checkout callback in secondary.
     */
    @Override
    public final void dispatchResult(ResponseHandler transactionResponse) {
        if (!((String) transactionResponse.primary).equals(((CFDropCheckoutPayment) this.primary).getCfSession().getOrderId())) {
            notifyCancelled();
            return;
        }
        TxnState res = (TxnState) transactionResponse.tertiary;
        if (res == TxnState.SUCCESS) {
            ((CheckoutCallback) this.secondary).onSuccess();
        } else if (res == TxnState.CANCELLED || res == TxnState.FAILED || res == TxnState.FAILURE || res == TxnState.SUCCESS) {
            ((CheckoutCallback) this.secondary).onFailure();
        } else {
            ((CheckoutCallback) this.secondary).onPending();
        }
    }

    /**
     * Cancels nothing directly: it queues a Dispatcher that wraps this handler on the task
     * scheduler of the PaymentHelper in tertiary, using the helper's default handler, so the
     * follow-up runs when that scheduler executes it.
     */
    @Override
    public final void notifyCancelled() {
        PaymentHelper paymentHelper = (PaymentHelper) tertiary;
        TaskScheduler moratoriumManager = paymentHelper.taskScheduler;
        paymentHelper.getClass();
        moratoriumManager.schedule(PaymentHelper.defaultHandler(), new Dispatcher(17, this), false);
    }

    /**
     * Only the expiration timestamp in secondary is checked. The token in primary and the response
     * code in tertiary go to the builder as they are, even when null. A missing timestamp gives
     * "Missing required properties: tokenExpirationTimestamp".
     */
    public final TokenResult buildDelta() {
        String str = "";
        if (this.secondary == null) {
            str = str.concat(" tokenExpirationTimestamp");
        }
        if (!str.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(str));
        }
        return TokenResult.builder().setToken((String) this.primary).setTokenExpirationTimestamp((Long) this.secondary).setResponseCode((TokenResult.ResponseCode) this.tertiary).build();
    }

    /**
     * Each null slot appends its name, so with delta and flags missing the message reads "Missing
     * required properties: delta flags". A config is built only when all three slots are set.
     */
    public final SchedulerConfig.ConfigValue buildDelayFlags() {
        String str;
        if (this.primary == null) {
            str = "".concat(" delta");
        } else {
            str = "";
        }
        if (this.secondary == null) {
            str = str.concat(" maxAllowedDelay");
        }
        if (this.tertiary == null) {
            str = ViewInflater.concat(str, " flags");
        }
        if (str.isEmpty()) {
            return SchedulerConfig.ConfigValue.builder().setDelta((Long) this.primary).setMaxAllowedDelay((Long) this.secondary).setFlags((Set) this.tertiary).build();
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Uses the same check pattern for name, code and address; a null code alone gives "Missing
     * required properties: code". Values are checked only for null.
     */
    public final CrashSignal buildNameCodeAddress() {
        String str = "";
        if (((String) this.primary) == null) {
            str = str.concat(" name");
        }
        if (((String) this.secondary) == null) {
            str = str.concat(" code");
        }
        if (((Long) this.tertiary) == null) {
            str = ViewInflater.concat(str, " address");
        }
        if (str.isEmpty()) {
            return new CrashSignal((String) this.primary, (String) this.secondary, (Long) this.tertiary);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Same pattern, with importance as an Integer and frames as a FileList; a null name and null
     * frames give "Missing required properties: name frames".
     */
    public final CrashThread buildNameImportanceFrames() {
        String str = "";
        if (((String) this.primary) == null) {
            str = str.concat(" name");
        }
        if (((Integer) this.secondary) == null) {
            str = str.concat(" importance");
        }
        if (((FileList) this.tertiary) == null) {
            str = ViewInflater.concat(str, " frames");
        }
        if (str.isEmpty()) {
            return new CrashThread((String) this.primary, (Integer) this.secondary, (FileList) this.tertiary);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }


    /**
     * Kind 4: the pool and the parser list are each checked for null before being stored. The
     * descriptor is wrapped in a rewinder so parseImageType and decodeBitmap can each read it from
     * the start.
     */
    public ResponseHandler(ParcelFileDescriptor parcelFileDescriptor, List list, ArrayPool arrayPool) {
        this.kind = 4;
        Preconditions.checkNotNull(arrayPool);
        this.primary = arrayPool;
        Preconditions.checkNotNull(list);
        this.secondary = list;
        tertiary = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
    }


    /**
     * The slot layout differs per kind. Kind 2 reads the ByteBuffer in primary with the parsers in
     * secondary. Kind 3 reads the stream rewinder in primary with the parsers in tertiary and the
     * pool in secondary. Other kinds read the descriptor rewinder in tertiary with the parsers in
     * secondary and the pool in primary.
     */
    public final ImageHeaderParser.ImageType parseImageType() throws IOException {
        switch (this.kind) {
            case 2:
                List parsers = (List) this.secondary;
                ByteBuffer wrap = (ByteBuffer) ((ByteBuffer) this.primary).rewind();
                if (wrap == null) {
                    return ImageHeaderParser.ImageType.UNKNOWN;
                }
                return ImageHeaderParserUtils.getType(parsers, wrap);
            case 3:
                List parsers2 = (List) this.tertiary;
                InputStreamRewinder rewinder = (InputStreamRewinder) this.primary;
                InputStream stream = rewinder.rewindAndGet();
                return ImageHeaderParserUtils.getType(parsers2, stream, (ArrayPool) this.secondary);
            default:
                return ImageHeaderParserUtils.getType((List) this.secondary, (ParcelFileDescriptorRewinder) this.tertiary, (ArrayPool) this.primary);
        }
    }

    /**
     * primary is the destination array and secondary a one-element int array that serves as the
     * write cursor across calls, so successive chunks land back to back. Reading 100 bytes at
     * cursor 0 and then 50 bytes fills indexes 0 to 149 and leaves the cursor at 150. The cursor
     * advances only after a read succeeds, and the source is closed in every case.
     */
    @Override
    public final void readInto(InputSource source, int readLength) throws IOException {
        try {
            source.read((byte[]) this.primary, ((int[]) this.secondary)[0], readLength);
            ((int[]) this.secondary)[0] = ((((int[]) this.secondary)[0] + readLength));
        } finally {
            source.close();
        }
    }

    /**
     * Uses the kind-25 layout: primary is the base URL, secondary the query map passed to
     * appendQuery, and tertiary the header map filled by putHeader. Connect and read timeouts are
     * both 10 seconds.
     */
    public final HttpResponseData fetchSettingsResponse() throws IOException {
        InputStream inputStream = null;
        HttpsURLConnection urlConnection = null;
        String body = null;
        int statusCode;
        try {
            String fullUrl = appendQuery((String) this.primary, (Map) this.secondary);
            AppPreferences instance = AppPreferences.shared;
            instance.debug("GET Request URL: " + fullUrl);
            urlConnection = (HttpsURLConnection) new URL(fullUrl).openConnection();
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setRequestMethod("GET");
            Iterator iterator = ((Map) this.tertiary).entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                urlConnection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
            urlConnection.connect();
            statusCode = urlConnection.getResponseCode();
            // HttpURLConnection's getInputStream throws for statuses of 400 and above, so those
            // end in an IOException instead of a result; the finally block still closes the stream
            // and disconnects.
            inputStream = urlConnection.getInputStream();
            if (inputStream != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                // The body is decoded as UTF-8 in chunks of up to 8192 chars until read returns
                // -1. An empty body gives "", while a null stream leaves body null.
                char[] cbuf = new char[8192];
                StringBuilder out = new StringBuilder();

                while (true) {
                    int n2 = reader.read(cbuf);
                    if (n2 == -1) {
                        break;
                    }
                    out.append(cbuf, 0, n2);
                }
                body = out.toString();
            }
        } finally {
            // Runs after success and after failure alike, closing the stream before disconnecting
            // the connection.
            if (inputStream != null) {
                inputStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return new HttpResponseData(statusCode, body);
    }

    /**
     * Uses the kind-26 layout: primary is the URL quoted in log messages and tertiary the logger.
     * Only statuses 200 through 203 are parsed; 204 or 404, for example, logs an error and returns
     * null.
     */
    public final JSONObject parseSettingsJson(HttpResponseData settingsResponse) {
        int statusCode = settingsResponse.code;
        ((AppPreferences) tertiary).debug("Settings response code was: " + statusCode);
        String responseBody = (String) settingsResponse.body;
        JSONObject jsonObject = null;
        if (statusCode != 200 && statusCode != 201 && statusCode != 202 && statusCode != 203) {
            ((AppPreferences) tertiary).error("Settings request failed; (status: " + statusCode + ") from " + ((String) primary), null);
        } else {
            // A body that does not parse as a JSON object produces two warnings, the second
            // carrying the raw body, and null is returned.
            try {
                jsonObject = new JSONObject(responseBody);
            } catch (Exception exc) {
                ((AppPreferences) tertiary).warn("Failed to parse settings JSON from " + ((String) primary), exc);
                ((AppPreferences) tertiary).warn("Settings response " + responseBody, (Throwable) null);
            }
        }
        return jsonObject;
    }



    /**
     * Loops until a 2xx or 304 answer is returned or a failure is thrown. Each failed attempt is
     * classified, handed to the request's retry policy and marked on the request before the loop
     * tries again. Elapsed time counts from the first attempt, so the network time in a response
     * covers all retries.
     */
    public final NetworkResponse performWithRetry(Request request) {
        try {
            long startTime = SystemClock.elapsedRealtime();
            while (true) {
                Collections.emptyList();
                HttpResponse response = null;
                byte[] content = null;
                try {
                    Cache.Entry cacheEntry = request.getCacheEntry();
                    Map headers;
                    // Conditional headers come only from a cached entry. Its ETag becomes
                    // If-None-Match, and a positive lastModified becomes If-Modified-Since,
                    // formatted as a GMT date with US English names; a lastModified of 0 sends no
                    // date header.
                    if (cacheEntry == null) {
                        headers = Collections.emptyMap();
                    } else {
                        HashMap cacheHeaders = new HashMap<>();
                        String etag = cacheEntry.etag;
                        if (etag != null) {
                            cacheHeaders.put("If-None-Match", etag);
                        }
                        long lastModified = cacheEntry.lastModified;
                        if (lastModified > 0L) {
                            DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                            format.setTimeZone(TimeZone.getTimeZone("GMT"));
                            cacheHeaders.put("If-Modified-Since", format.format(new Date(lastModified)));
                        }
                        headers = cacheHeaders;
                    }
                    response = ((BaseHttpStack) this.secondary).executeRequest(request, headers);
                    int statusCode = response.getStatusCode();
                    List responseHeaders = response.getHeaders();
                    // A 304 returns the cached body with notModified set; with no cache entry the
                    // data is null.
                    if (statusCode == 304) {
                        return new NetworkResponse(304, cacheEntry == null ? null : cacheEntry.data, true, SystemClock.elapsedRealtime() - startTime, responseHeaders);
                    }
                    InputStream stream = response.getContent();
                    if (stream != null) {
                        // The whole body is read into memory. A null stream becomes an empty
                        // array, so content is non-null once reading succeeds.
                        content = Okio.buffer(Okio.source(stream)).readByteArray();
                    } else {
                        content = new byte[0];
                    }
                    VolleyLog.v("HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d]", request, SystemClock.elapsedRealtime() - startTime, content.length, statusCode);
                    // A status outside 2xx is thrown as an IOException so it goes through the same
                    // classification as transport failures. Since content is already set, the
                    // handler knows a body was received.
                    if (statusCode < 200 || statusCode > 299) {
                        throw new IOException();
                    }
                    return new NetworkResponse(statusCode, content, false, SystemClock.elapsedRealtime() - startTime, responseHeaders);
                } catch (IOException e) {
                    PairCallback retryInfo;
                    // A socket timeout retries as "socket", and a bad URL is fatal. With a
                    // response and a body, 401 and 403 retry as "auth" and other 4xx statuses
                    // throw ClientError. A 5xx status retries as "server" only if the request
                    // allows it, and otherwise throws ServerError, as does any other status such
                    // as 302. A response whose body read failed retries as "network". No response
                    // retries as "connection" if allowed, otherwise it throws NoConnectionError.
                    if (e instanceof SocketTimeoutException) {
                        retryInfo = new PairCallback("socket", new TimeoutError());
                    } else {
                        if (e instanceof MalformedURLException) {
                            throw new RuntimeException("Bad URL " + request.getUrl(), e);
                        }
                        if (response != null) {
                            int statusCode = response.getStatusCode();
                            VolleyLog.e("Unexpected response code %d for %s", statusCode, request.getUrl());
                            if (content != null) {
                                List responseHeaders = response.getHeaders();
                                NetworkResponse result = new NetworkResponse(statusCode, content, false,
                                        SystemClock.elapsedRealtime() - startTime, responseHeaders);
                                if (statusCode != 401 && statusCode != 403) {
                                    if (statusCode >= 400 && statusCode <= 499) {
                                        throw new ClientError(result);
                                    }
                                    if (statusCode < 500 || statusCode > 599 || !request.shouldRetryServerErrors()) {
                                        throw new ServerError(result);
                                    }
                                    retryInfo = new PairCallback("server", new ServerError(result));
                                } else {
                                    retryInfo = new PairCallback("auth", new AuthFailureError(result));
                                }
                            } else {
                                retryInfo = new PairCallback("network", new NetworkError());
                            }
                        } else {
                            if (!request.shouldRetryConnectionErrors()) {
                                throw new NoConnectionError(e);
                            }
                            retryInfo = new PairCallback("connection", new NoConnectionError());
                        }
                    }
                    RetryPolicy retryPolicy = request.getRetryPolicy();
                    // Read before retry() runs, so the markers record the timeout of the attempt
                    // that just failed rather than the grown value.
                    int timeoutMs = request.getTimeoutMs();
                    try {
                        VolleyError failure = (VolleyError) retryInfo.second;
                        // The timeout grows by its own size times backoffMultiplier after every
                        // failure, even the one that gives up. With 2500 ms and a multiplier of
                        // 1.0 the next attempt gets 5000 ms, then 10000 ms. With a multiplier of 0
                        // it stays at 2500 ms. Counting this attempt, the policy throws the failure
                        // once its retries are used up: maxRetries of 1 allows exactly one retry.
                        retryPolicy.retry(failure);
                    } catch (VolleyError giveUp) {
                        request.addMarker(String.format("%s-timeout-giveup [timeout=%s]", (String) retryInfo.first,
                                Integer.valueOf(timeoutMs)));
                        throw giveUp;
                    }
                    request.addMarker(String.format("%s-retry [timeout=%s]", (String) retryInfo.first, Integer.valueOf(timeoutMs)));
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions pass through sneakyThrow unwrapped, so callers receive the
            // VolleyError subclasses themselves even though the method does not declare them.
            throw sneakyThrow(thrown);
        }
    }


    /**
     * Kind 15 makes a deep copy. The new handler gets a clone of primary, a further clone of that
     * clone in secondary through the event constructor, and a clone of each event in tertiary, in
     * the same order. Other kinds use Object.clone.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        switch (this.kind) {
            case 15:
                ResponseHandler copy = new ResponseHandler(((com.google.android.gms.internal.measurement.MeasurementEvent) this.primary).clone());
                for (com.google.android.gms.internal.measurement.MeasurementEvent item : (List<com.google.android.gms.internal.measurement.MeasurementEvent>) this.tertiary) {
                    ((List) copy.tertiary).add(item.clone());
                }
                return copy;
            default:
                return super.clone();
        }
    }

    /**
     * Removes the key in secondary from the registry's pending map while holding that map's lock,
     * then cancels the scheduled timeout in tertiary without interrupting it if it is already
     * running.
     */
    @Override
    public final void onComplete(Task task) {
        TimeoutRegistry registry = (TimeoutRegistry) this.primary;
        String str = (String) this.secondary;
        ScheduledFuture<?> scheduledFuture = (ScheduledFuture) this.tertiary;
        synchronized (registry.pending) {
            registry.pending.remove(str);
        }
        scheduledFuture.cancel(false);
    }

    /**
     * Generic layout: the three objects go to primary, secondary and tertiary in order, and the
     * int sets kind.
     */
    public ResponseHandler(Object o3, Object o4, Object o5, int i3) {
        kind = i3;
        primary = o3;
        secondary = o4;
        tertiary = o5;
    }

    /**
     * Same as the four-argument form but rotated: the first object goes to tertiary, the second to
     * primary and the third to secondary. The last int is not stored.
     */
    public ResponseHandler(Object o1, Object o2, Object o3, int type, int unused) {
        kind = type;
        tertiary = o1;
        primary = o2;
        secondary = o3;
    }

    /**
     * Kind 8 keeps the reconciliation request in tertiary; any other kind keeps a status request
     * in secondary. Either way primary is the checkout payment whose session order id
     * dispatchResult compares against.
     */
    public ResponseHandler(CFDropCheckoutPayment checkoutPayment, ExecutorService executorService, int UIType) {
        kind = UIType;
        if(UIType == 8){
            primary = checkoutPayment;
            tertiary = new ReconRequest(executorService);
        }else{
            primary = checkoutPayment;
            secondary = new StatusRequest(executorService);
        }
    }

    /**
     * Kind 12: primary holds the config store, secondary the factory and tertiary the key.
     */
    public ResponseHandler(String key, ConfigStore store, ConfigFactory factory) {
        this.kind = 12;
        this.tertiary = key;
        this.primary = store;
        this.secondary = factory;
    }

    /**
     * Kind 15: primary is the event itself, secondary an independent clone of it, and tertiary an
     * empty list that clone() fills with copies.
     */
    public ResponseHandler(com.google.android.gms.internal.measurement.MeasurementEvent event) {
        this.kind = 15;
        this.primary = event;
        this.secondary = event.clone();
        this.tertiary = new ArrayList<>();
    }

    /**
     * Delegates with 0 as the int argument.
     */
    public ResponseHandler(String url, ClientSettings settings) {
        this(url, settings, 0);
    }

    /**
     * Kind 26: the first argument must be non-null and becomes primary. Tertiary is the shared
     * AppPreferences logger used by parseSettingsJson. The int argument is not stored.
     */
    public ResponseHandler(String email, ClientSettings loginModel, int androidVersion) {
        AppPreferences instance = AppPreferences.shared;
        this.kind = 26;
        if (email == null) {
            throw new IllegalArgumentException("url must not be null.");
        } else {
            tertiary = instance;
            secondary = loginModel;
            primary = email;
            return;
        }
    }

    /**
     * Kind 25: tertiary starts as an empty header map for putHeader and fetchSettingsResponse.
     */
    public ResponseHandler(String token, HashMap<String, String> authResponsePayload) {
        this.kind = 25;
        this.primary = token;
        this.secondary = authResponsePayload;
        this.tertiary = new HashMap();
    }

    /**
     * Kind 3: the pool and the parser list are checked for null before being stored. The stream is
     * wrapped in a rewinder over that pool so header parsing and decoding can each restart it.
     */
    public ResponseHandler(ArrayPool byteBufferEncoder, InputStream byteArrayPool, List parsers) {
        this.kind = 3;
        Preconditions.checkNotNull(byteBufferEncoder);
        this.secondary = byteBufferEncoder;
        Preconditions.checkNotNull(parsers);
        this.tertiary = (List) parsers;
        this.primary = new InputStreamRewinder(byteArrayPool, (ArrayPool) this.secondary);
    }

    /**
     * Kind 20: the hub is in primary, with empty lists in secondary and tertiary.
     */
    public ResponseHandler(EventHub hub) {
        this.kind = 20;
        this.secondary = new ArrayList();
        this.tertiary = new ArrayList();
        this.primary = hub;
    }

    /**
     * Only kinds 15 and 21 fill slots here. Kind 15 gets two empty events and an empty list; kind
     * 21 gets two buffer caches sized 1024 and 8192, with primary null. Any other kind, such as
     * the 9 used by parseRecon, leaves all three slots null for the caller to fill.
     */
    public ResponseHandler(int x) {
        this.kind = x;
        if (x != 15) {
            if (x != 21) {
                return;
            }
            this.primary = null;
            this.secondary = new BufferCache(1024);
            this.tertiary = new BufferCache(8192);
            return;
        }
        this.primary = new com.google.android.gms.internal.measurement.MeasurementEvent("", null, 0L);
        this.secondary = new com.google.android.gms.internal.measurement.MeasurementEvent("", null, 0L);
        this.tertiary = new ArrayList<>();
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is,
        // whether checked or not. The RuntimeException return type only lets callers write throw
        // at the call site.
        throw (T) thrown;
    }

}
