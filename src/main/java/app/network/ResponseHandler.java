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

import auth.PaymentModeListener;
import auth.TokenInfo;

import binder.ApiClient;
import binder.CancelToken;
import binder.CancelTokenProxy;
import binder.CancelTokenStub;

import bitmaps.BitmapResources;
import bitmaps.RecyclableStream;

import buffers.BufferCache;
import buffers.ByteArrayPool;
import buffers.ByteBufferInputStream;
import buffers.ByteBuffers;

import callbacks.ExecutorTask;
import callbacks.PaymentStatusCallback;

import checkout.CheckoutCallback;
import checkout.PaymentHelper;

import checkoutapi.ReconRequest;
import checkoutapi.StatusRequest;

import com.android.volley.toolbox.g_2;
import com.bumptech.glide.load.ImageHeaderParser;
import com.cashfree.pg.core.api.state.TxnState;
import com.cashfree.pg.core.api.utils.CFUtil;
import com.cashfree.pg.network.h_2;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;
import com.google.android.gms.internal.measurement.k3_2;
import com.google.android.gms.internal.measurement.n4_2;
import com.google.android.gms.location.LocationRequest;

import common.Features;
import common.InstallationIdProvider;
import common.InstallationIdStore;

import configstore.ConfigStore;

import crash.CrashSignal;
import crash.CrashThread;
import app.binding.FileList;

import app.version.Dispatcher;

import drawables.AnimatedDrawable;

import encoders.Encoder;
import encoders.EncodingException;
import encoders.ValueEncoder;

import encoding.EncodingWriter;

import events.EventHub;

import executors.RequestExecutor;

import fused.CurrentLocationRequest;
import fused.FusedLocationClient;
import fused.ResultBinder;

import http.AuthFailure;
import http.BackoffRetryStrategy;
import http.CacheEntry;
import http.ClientFailure;
import http.ConnectionFailure;
import http.HttpRequest;
import http.NetworkFailure;
import http.NetworkResult;
import http.PaymentModeViewHolder;
import http.RequestFailure;
import http.RetryStrategy;
import http.ServerFailure;
import http.TimeoutFailure;

import imaging.ByteBufferReader;
import imaging.DecodeOptions;

import inject.InstanceProvider;

import ipc.BinderProxy;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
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

import javax.net.ssl.HttpsURLConnection;

import listeners.ProviderListener;

import locationapi.ClientIdentities;
import locationapi.ClientList;
import locationapi.InternalLocationRequest;
import locationapi.LocationClient;
import locationapi.LocationListenerAdapter;
import locationapi.LocationService;
import locationapi.LocationSource;
import locationapi.ParcelHelper;
import locationapi.ResultForwarder;

import logger.PaymentLogger;

import logging.AppPreferences;

import app.eventbus.GoogleMapWrapper;

import models.VendorItemBinding;

import org.json.JSONException;
import org.json.JSONObject;

import persistence.Config;
import persistence.ContextProvider;
import persistence.Store;
import persistence.StoreBinding;

import pools.ArrayCache;
import pools.BitmapCache;

import recon.ConfigCallback;
import recon.ReconCallback;

import resources.ResourceHolder;

import scheduler.SchedulerConfig;

import scheduling.TaskScheduler;

import session.DialogLoginBinding;

import app.location.model.LocationPermissionHelper;

import storage.KeyValueStore;

import streams.ChunkReader;
import streams.InputSource;

import support.ApiHolder;
import support.ClientSettings;
import support.DefaultHandler;
import support.NetBankingModeView;
import util.ViewInflater;
import support.WalletModeView;

import tasks.CancellationToken;
import tasks.CompleteListener;
import tasks.CompletionSource;
import tasks.Task;

import tracking.MeasurementSink;

import transcode.ConfigFactory;
import transcode.HttpResponseData;
import transcode.Transcoder;

import app.constants.UiHelpers;

import work.TimeoutRegistry;

// Multi-role handler: "kind" selects the role, the three slots hold that role's state.
public final class ResponseHandler implements Transcoder, ReconCallback, h_2, CompleteListener, WalletModeView, InstanceProvider, ChunkReader {

    public static ResponseHandler instance;

    /**
     * Which slot holds what depends only on kind. Every method casts the slots to the types its
     * own role stored, so calling a method from another role fails with ClassCastException.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public int kind;
    public ResponseHandler(Context context, PaymentStatusCallback listener, ExecutorService executor) {
        this.kind = 0;
        this.primary = new RequestExecutor(context, executor);
        this.secondary = new ConfigFactory(19);
        tertiary = listener;
    }

    /**
     * Each call replaces the shared instance. Code holding an earlier reference keeps using the
     * old one.
     */
    public static synchronized void init(Context context, PaymentStatusCallback paymentResponse, ExecutorService executor) {
        instance = new ResponseHandler(context, paymentResponse, executor);
    }



    /**
     * BitmapDrawables are wrapped with the cache in primary and passed to the secondary
     * transcoder. AnimatedDrawables go unchanged to the tertiary one, and any other drawable
     * yields null.
     */
    @Override
    public final ResourceHolder transcode(ResourceHolder resource, DecodeOptions options) {
        Drawable drawable = (Drawable) resource.get();
        Transcoder transcoder;
        ResourceHolder transcoded;
        if (drawable instanceof BitmapDrawable) {
            transcoder = (Transcoder) this.secondary;
            transcoded = BitmapResources.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapCache) this.primary);
        } else if (drawable instanceof AnimatedDrawable) {
            transcoded = resource;
            transcoder = (Transcoder) tertiary;
        } else {
            return null;
        }
        return transcoder.transcode(transcoded, options);
    }

    public ResponseHandler(com.android.volley.toolbox.i_2 httpStack) {
        this(httpStack, new com.android.volley.toolbox.b());
    }

    /**
     * Kind 1 keeps the same stack in primary and secondary. performWithRetry reads it from
     * secondary and the byte pool from tertiary.
     */
    public ResponseHandler(com.android.volley.toolbox.i_2 httpStack, com.android.volley.toolbox.b bytePool) {
        this.kind = 1;
        this.secondary = httpStack;
        this.primary = httpStack;
        tertiary = bytePool;
    }


    /**
     * The handler's tertiary must be a Map, as the kind 25 constructor sets up. Headers whose
     * value is null are left out rather than sent empty.
     */
    public static void addCrashlyticsHeaders(ResponseHandler handler, LocationPermissionHelper requestData) {
        String appId = (String) requestData.permissions;
        putHeader(handler, "X-CRASHLYTICS-GOOGLE-APP-ID", appId);
        putHeader(handler, "X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        putHeader(handler, "X-CRASHLYTICS-API-CLIENT-VERSION", "18.2.1");
        putHeader(handler, "Accept", "application/json");
        putHeader(handler, "X-CRASHLYTICS-DEVICE-MODEL", (String) requestData.activity);
        putHeader(handler, "X-CRASHLYTICS-OS-BUILD-VERSION", (String) requestData.rationale);
        putHeader(handler, "X-CRASHLYTICS-OS-DISPLAY-VERSION", (String) requestData.resultCallback);
        putHeader(handler, "X-CRASHLYTICS-INSTALLATION-ID", ((InstallationIdStore) ((InstallationIdProvider) requestData.settingsClient)).getInstallationId());
    }

    public static void putHeader(ResponseHandler handler, String str, String str2) {
        if (str2 != null) {
            ((Map) handler.tertiary).put(str, str2);
        }
    }

    /**
     * Precondition: params must have at least one entry, because the first entry is taken without
     * a hasNext check. Values are not URL-encoded and a null value becomes "k=".
     */
    public static String appendQuery(String baseUrl, Map<String, String> params) {
        Iterator<Map.Entry<String, String>> entryIterator = params.entrySet().iterator();
        StringBuilder queryParamsBuilder = new StringBuilder();
        Map.Entry<String, String> entry = (Map.Entry) entryIterator.next();
        StringBuilder queryParam = new StringBuilder()
                .append(entry.getKey())
                .append("=")
                .append(entry.getValue() == null ? "" : entry.getValue());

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
        // Examples: "a" with {b=2} gives "a?b=2", "a?x=1" gives "a?x=1&b=2", and "a?x=1&" gives
        // "a?x=1&b=2" with no doubled "&".
        if (baseUrl.contains("?")) {
            if (!baseUrl.endsWith("&")) {
                queryParamsString = "&" + queryParamsString;
            }
            return ViewInflater.concat(baseUrl, queryParamsString);
        }
        return baseUrl + "?" + queryParamsString;
    }

    /**
     * The two version entries are stored even when null, but instance is added only when it is
     * neither null nor empty. Source is written as a decimal string.
     */
    public static HashMap buildMetadata(LocationPermissionHelper location) {
        HashMap hashMap = new HashMap();
        hashMap.put("build_version", (String) location.locationRequest);
        hashMap.put("display_version", (String) location.fusedListener);
        hashMap.put("source", Integer.toString(location.retryCount));
        String str = (String) location.tag;
        if (!TextUtils.isEmpty(str)) {
            hashMap.put("instance", str);
        }
        return hashMap;
    }

    /**
     * The result is a kind 9 holder: primary is the orderId, secondary the transactionId and
     * tertiary the TxnState.
     */
    public static ResponseHandler parseRecon(JSONObject response) {
        ResponseHandler reconResponse = new ResponseHandler(9);
        try {
            reconResponse.primary = response.getString("orderId");
            reconResponse.secondary = response.getString("transactionId");
            // TxnState.valueOf throws IllegalArgumentException for an unknown status, which is not
            // caught here; onResponse's catch handles it. After a JSONException, the fields set
            // before the missing key keep their values and the rest stay null.
            reconResponse.tertiary = TxnState.valueOf(response.getString("txStatus"));
        } catch (JSONException e) {
            PaymentLogger.getInstance().error("ReconResponse", e.getMessage());
        }
        return reconResponse;
    }

    /**
     * Kind 7 handles config and every other kind is treated as a recon response. For kind 7,
     * failures in this method are only logged and onConfigFailure is not called.
     */
    @Override
    public final void onResponse(byte[] response) {
        PaymentLogger cFLogger;
        String errMsg;
        switch (this.kind) {
            case 7:
                try {
                    // The raw text is stored before it is parsed, so even a body that cannot be
                    // parsed is persisted.
                    String configData = new String(response);
                    ((KeyValueStore) DialogLoginBinding.instance.store).put("config_data", configData);
                    JSONObject configJson = new JSONObject(configData);
                    VendorItemBinding configData2 = new VendorItemBinding(3, 0);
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
                    ReconCallback callback = (ReconCallback) this.secondary;
                    if (callback != null) {
                        ((ReconCallback) callback).dispatchResult(reconResponse);
                    }
                    return;
                } catch (Exception e) {
                    cFLogger = PaymentLogger.getInstance();
                    errMsg = e.getMessage();
                }
                break;
        }
        cFLogger.error("ConfigRequestHandler", "onResponse : " + errMsg);
    }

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
     * Kind 7 reports the error body to the config callback. If the body is not JSON, the failure
     * is still reported, with null. Other kinds treat any error as a cancellation.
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
     * Kind 0. getClass() forces a NullPointerException here if the factory slot is empty, before
     * any work is queued.
     */
    public final void submitRequest(String requestID, ButtonClickListener buttonClickListener) {
        ConfigFactory configFactory = (ConfigFactory) this.secondary;
        com.cashfree.pg.network.e_2 configListener = (com.cashfree.pg.network.e_2) this.tertiary;
        RequestExecutor executors = (RequestExecutor) this.primary;
        configFactory.getClass();
        RequestCallback callback = new RequestCallback(configFactory, buttonClickListener, executors, requestID, configListener);
        ((ExecutorService) executors.executorService).execute(new ExecutorTask(executors, requestID, callback, 1));
    }


    /**
     * Kind 2 decodes from the buffer, kind 3 from the pooled stream, and every other kind (kind 4)
     * from the file descriptor.
     */
    public final Bitmap decodeBitmap(BitmapFactory.Options options) {
        InputStream input;
        switch (this.kind) {
            case 2:
                ByteBuffer byteBuffer = ByteBuffers.prepare((ByteBuffer) this.primary);
                return BitmapFactory.decodeStream(new ByteBufferInputStream(byteBuffer), null, options);
            case 3:
                com.bumptech.glide.load.data.n_2 rewinder = (com.bumptech.glide.load.data.n_2) this.primary;
                RecyclableStream stream = (RecyclableStream) rewinder.b;
                // Rewinds to the stream's mark so header parsing done earlier on the same stream
                // does not cut off the bytes the decoder needs.
                stream.reset();
                input = stream;
                return BitmapFactory.decodeStream(input, null, options);
            default:
                ParcelFileDescriptor parcelFileDescriptor = ((com.bumptech.glide.load.data.n_2) this.tertiary).a();
                return BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);
        }
    }

    @Override
    public final void dispatchResult(ResponseHandler transactionResponse) {
        // A response for a different order is reported as a cancellation rather than as a result.
        if (!((String) transactionResponse.primary).equals(((CFDropCheckoutPayment) this.primary).getCfSession().getOrderId())) {
            notifyCancelled();
            return;
        }
        TxnState res = (TxnState) transactionResponse.tertiary;
        // SUCCESS leads to onSuccess, and CANCELLED, FAILED and FAILURE lead to onFailure. Every
        // other state is reported as pending.
        if (res == TxnState.SUCCESS) {
            ((CheckoutCallback) this.secondary).onSuccess();
        } else if (res == TxnState.CANCELLED || res == TxnState.FAILED || res == TxnState.FAILURE || res == TxnState.SUCCESS) {
            ((CheckoutCallback) this.secondary).onFailure();
        } else {
            ((CheckoutCallback) this.secondary).onPending();
        }
    }

    /**
     * Uses the direct binder call when the service reports the currentLocation feature, and a
     * one-shot update request otherwise. Both paths complete through the same ResultBinder.
     */
    @Override
    public final void accept(ApiClient client, Object result) {
        try {
            CurrentLocationRequest currentRequest = (CurrentLocationRequest) this.secondary;
            CancellationToken cancellationToken = (CancellationToken) this.tertiary;
            LocationClient locationClient = (LocationClient) client;
            CompletionSource completionSource = (CompletionSource) result;
            ResultBinder resultBinder = new ResultBinder(completionSource);
            if (locationClient.hasFeature(Features.currentLocation)) {
                // Ask the location service directly over the binder
                BinderProxy service = (LocationService) locationClient.getService();
                Parcel data = service.obtainParcel();
                ParcelHelper.writeParcelable(data, currentRequest);
                data.writeStrongBinder(resultBinder);
                Parcel reply = Parcel.obtain();
                // data is recycled on every path. reply is recycled here only on failure, because
                // on success it is still read for the cancel binder below.
                try {
                    service.remote.transact(87, data, reply, 0);
                    reply.readException();
                } catch (RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
                IBinder binder = reply.readStrongBinder();
                int stubCode = CancelTokenStub.code;
                CancelToken cancelToken;
                if (binder == null) {
                    cancelToken = null;
                } else {
                    // In the same process the local object is used directly; otherwise the binder
                    // is wrapped in a proxy. A null binder leaves no cancel token to forward.
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
                    cancelToken = localInterface instanceof CancelToken ? (CancelToken) localInterface : new CancelTokenProxy(binder);
                }
                reply.recycle();
                if (cancellationToken != null) {
                    cancellationToken.addCancelListener(new Dispatcher(26, cancelToken));
                }
            } else {
                // Fall back to a single-shot location update request
                AtomicReference reference = new AtomicReference<>();
                k3_2 cancelListener = new k3_2(24, locationClient, reference);
                LocationListenerAdapter listenerAdapter = new LocationListenerAdapter(resultBinder, cancelListener);
                Looper mainLooper = Looper.getMainLooper();
                if (mainLooper == null) {
                    com.bumptech.glide.c_2.k("Can't create handler inside thread that has not called Looper.prepare()",
                            Looper.myLooper() != null);
                    mainLooper = Looper.myLooper();
                }
                String simpleName = FusedLocationClient.class.getSimpleName();
                if (mainLooper == null) {
                    throw new NullPointerException("Looper must not be null");
                }
                NetBankingModeView listenerHolder = new NetBankingModeView(mainLooper, listenerAdapter, simpleName);
                // The reference is filled only after the holder exists; the cancel listener built
                // above reads it through this reference.
                reference.set(listenerHolder);
                if (cancellationToken != null) {
                    cancellationToken.addCancelListener(cancelListener);
                }
                LocationRequest request = new LocationRequest(102, 3600000L, 600000L, false, Long.MAX_VALUE,
                        Integer.MAX_VALUE, 0.0F, 0L, true);
                request.e(currentRequest.priority);
                request.d(0L);
                request.a(0L);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                long durationMillis = currentRequest.durationMillis;
                // Saturate instead of overflowing
                request.e = durationMillis <= Long.MAX_VALUE - elapsedRealtime ? durationMillis + elapsedRealtime : Long.MAX_VALUE;
                // A negative duration can still give a negative sum, so the expiry is clamped to
                // 0.
                if (request.e < 0L) {
                    request.e = 0L;
                }
                Object defaultClients = InternalLocationRequest.defaultClients;
                ClientList emptyClients = ClientIdentities.empty;
                LocationSource source = LocationSource.none;
                InternalLocationRequest internalRequest = new InternalLocationRequest(request, source, null, false, false, false,
                        null, false, false, null, Long.MAX_VALUE);
                internalRequest.forceUpdate = true;
                long interval = request.b;
                // max(0, interval) is larger than interval only when interval is negative, so only
                // a negative interval is rejected here.
                if ((0L < interval ? interval : 0L) > interval) {
                    long currentInterval = request.b;
                    long maxWaitTime = 0L < currentInterval ? currentInterval : 0L;
                    String message = new StringBuilder(120)
                            .append("could not set max age when location batching is requested, interval=").append(currentInterval)
                            .append("maxWaitTime=").append(maxWaitTime).toString();
                    throw new IllegalArgumentException(message);
                }
                internalRequest.maxUpdateAgeMillis = currentRequest.maxUpdateAgeMillis;
                locationClient.requestLocationUpdates(internalRequest, listenerHolder, new ResultForwarder(0, resultBinder));
            }
        } catch (Throwable thrown) {
            // Rethrows checked binder exceptions without declaring them.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void notifyCancelled() {
        // The cancellation is handed to the scheduler on the helper's default handler instead of
        // running on the calling thread.
        PaymentHelper paymentHelper = (PaymentHelper) tertiary;
        TaskScheduler moratoriumManager = paymentHelper.taskScheduler;
        paymentHelper.getClass();
        moratoriumManager.schedule(PaymentHelper.defaultHandler(), new Dispatcher(17, this), false);
    }

    /**
     * Only the expiration timestamp is required. primary and tertiary may be null.
     */
    public final TokenInfo buildDelta() {
        String str = "";
        if (this.secondary == null) {
            str = str.concat(" tokenExpirationTimestamp");
        }
        if (!str.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(str));
        }
        return new TokenInfo((String) this.primary, (Long) this.secondary, (PaymentModeListener) this.tertiary);
    }

    /**
     * Each missing name is appended with a leading space, so with all three absent the message is
     * "Missing required properties: delta maxAllowedDelay flags".
     */
    public final SchedulerConfig buildDelayFlags() {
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
            return new SchedulerConfig((Long) this.primary, (Long) this.secondary, (Set) this.tertiary);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * All three fields are required, and the message lists every missing one, not just the first.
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
     * Same rule: name, importance and frames must all be present.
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


    public ResponseHandler(ParcelFileDescriptor parcelFileDescriptor, List list, ArrayCache arrayPool) {
        this.kind = 4;
        com.bumptech.glide.d.c(arrayPool);
        this.primary = arrayPool;
        com.bumptech.glide.d.c(list);
        this.secondary = list;
        tertiary = new com.bumptech.glide.load.data.n_2(parcelFileDescriptor);
    }


    /**
     * The parser list sits in tertiary for kind 3 but in secondary for kinds 2 and 4. A kind 2
     * buffer that prepare returns as null reports UNKNOWN instead of failing.
     */
    public final ImageHeaderParser.ImageType parseImageType() throws IOException {
        switch (this.kind) {
            case 2:
                List parsers = (List) this.secondary;
                ByteBuffer wrap = ByteBuffers.prepare((ByteBuffer) this.primary);
                if (wrap == null) {
                    return ImageHeaderParser.ImageType.UNKNOWN;
                }
                return com.bumptech.glide.e_2.z(parsers, new ByteBufferReader(wrap, 0));
            case 3:
                List parsers2 = (List) this.tertiary;
                com.bumptech.glide.load.data.n_2 rewinder = (com.bumptech.glide.load.data.n_2) this.primary;
                RecyclableStream stream = (RecyclableStream) rewinder.b;
                stream.reset();
                return com.bumptech.glide.e_2.y((ArrayCache) this.secondary, stream, parsers2);
            default:
                return com.bumptech.glide.e_2.z((List) this.secondary, new GoogleMapWrapper(2, (com.bumptech.glide.load.data.n_2) this.tertiary, (ArrayCache) this.primary));
        }
    }

    /**
     * secondary is a one-element offset cursor into the primary buffer. It advances by readLength,
     * not by what read reports. Example: offset 0, a read of 100, then offset 100. The source is
     * closed even if the read throws.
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
            // Both timeouts are 10 seconds.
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
            // HttpURLConnection throws IOException here for error statuses, so those never reach
            // HttpResponseData. The stream and connection are still released in the finally block.
            inputStream = urlConnection.getInputStream();
            if (inputStream != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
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
     * Only 200 to 203 are parsed. Any other status, or a body that is not valid JSON, is logged
     * and yields null, so callers must handle null.
     */
    public final JSONObject parseSettingsJson(HttpResponseData settingsResponse) {
        int statusCode = settingsResponse.code;
        ((AppPreferences) tertiary).debug("Settings response code was: " + statusCode);
        String responseBody = (String) settingsResponse.body;
        JSONObject jsonObject = null;
        if (statusCode != 200 && statusCode != 201 && statusCode != 202 && statusCode != 203) {
            ((AppPreferences) tertiary).error("Settings request failed; (status: " + statusCode + ") from " + ((String) primary), null);
        } else {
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
     * A null object writes nothing. Encoders are looked up by the exact runtime class, so a
     * subclass without its own entry fails.
     */
    public final void encodeTo(Object obj, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        Map map = (Map) this.primary;
        Map map2 = (Map) this.secondary;
        ValueEncoder fallbackEncoder = (ValueEncoder) this.tertiary;
        EncodingWriter writer = new EncodingWriter(byteArrayOutputStream, map, map2, fallbackEncoder);
        if (obj != null) {
            Encoder encoder = (ValueEncoder) map.get(obj.getClass());
            if (encoder == null) {
                String className = String.valueOf(obj.getClass());
                // 15 is the length of "No encoder for ", so the builder needs no resize. Example
                // message: "No encoder for class java.lang.Integer".
                String message = ViewInflater.append(new StringBuilder(className.length() + 15), "No encoder for ", className);
                throw new EncodingException(message);
            }
            encoder.encode(obj, writer);
        }
    }


    /**
     * Kind 1. The loop repeats until a 2xx or 304 returns or a failure is thrown, and the failure
     * classification lives inside the catch. Exceptions thrown from the catch are not caught again
     * by it, so they leave the loop.
     */
    public final NetworkResult performWithRetry(HttpRequest request) {
        try {
            long startTime = SystemClock.elapsedRealtime();
            while (true) {
                Collections.emptyList();
                g_2 response = null;
                byte[] content = null;
                try {
                    CacheEntry cacheEntry = request.getCacheEntry();
                    Map headers;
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
                            // Locale.US keeps day and month names in English whatever the device
                            // locale is, and the zone is forced to GMT as the header format
                            // requires.
                            DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                            format.setTimeZone(TimeZone.getTimeZone("GMT"));
                            cacheHeaders.put("If-Modified-Since", format.format(new Date(lastModified)));
                        }
                        headers = cacheHeaders;
                    }
                    response = ((UiHelpers) this.secondary).performNetworkRequest(request, headers);
                    int statusCode = response.a;
                    List responseHeaders = response.e();
                    // A 304 returns without reading a body; the cached entry is what the caller
                    // gets.
                    if (statusCode == 304) {
                        return com.bumptech.glide.c_2.q(request, SystemClock.elapsedRealtime() - startTime, responseHeaders);
                    }
                    InputStream stream = response.c();
                    if (stream != null) {
                        content = com.bumptech.glide.c_2.r(stream, response.b, (com.android.volley.toolbox.b) this.tertiary);
                    } else {
                        content = new byte[0];
                    }
                    com.bumptech.glide.c_2.t(SystemClock.elapsedRealtime() - startTime, request, content, statusCode);
                    // Non-2xx statuses are turned into an IOException so they reach the same
                    // classification as transport errors below.
                    if (statusCode < 200 || statusCode > 299) {
                        throw new IOException();
                    }
                    return new NetworkResult(statusCode, content, false, SystemClock.elapsedRealtime() - startTime, responseHeaders);
                } catch (IOException e) {
                    // Failures are sorted by cause. Timeouts, auth codes, retryable 5xx,
                    // empty-bodied responses and allowed connection errors go on to the retry
                    // budget. Malformed URLs, other 4xx, non-retryable 5xx and disallowed
                    // connection errors throw at once.
                    GoogleMapWrapper retryInfo;
                    if (e instanceof SocketTimeoutException) {
                        retryInfo = new GoogleMapWrapper("socket", new TimeoutFailure());
                    } else {
                        if (e instanceof MalformedURLException) {
                            throw new RuntimeException("Bad URL " + request.getUrl(), e);
                        }
                        if (response != null) {
                            int statusCode = response.a;
                            PaymentModeViewHolder.logError("Unexpected response code %d for %s", statusCode, request.getUrl());
                            if (content != null) {
                                List responseHeaders = response.e();
                                NetworkResult result = new NetworkResult(statusCode, content, false,
                                        SystemClock.elapsedRealtime() - startTime, responseHeaders);
                                if (statusCode != 401 && statusCode != 403) {
                                    if (statusCode >= 400 && statusCode <= 499) {
                                        throw new ClientFailure(result);
                                    }
                                    if (statusCode < 500 || statusCode > 599 || !request.shouldRetryServerErrors()) {
                                        throw new ServerFailure(result);
                                    }
                                    retryInfo = new GoogleMapWrapper("server", new ServerFailure(result));
                                } else {
                                    retryInfo = new GoogleMapWrapper("auth", new AuthFailure(result));
                                }
                            } else {
                                retryInfo = new GoogleMapWrapper("network", new NetworkFailure());
                            }
                        } else {
                            if (!request.shouldRetryConnectionErrors()) {
                                throw new ConnectionFailure(e);
                            }
                            retryInfo = new GoogleMapWrapper("connection", new ConnectionFailure());
                        }
                    }
                    RetryStrategy retryPolicy = request.getRetryPolicy();
                    // This is read before the strategy is updated, so the retry and give-up
                    // markers show the timeout of the attempt that just failed.
                    int timeoutMs = request.getTimeoutMs();
                    try {
                        RequestFailure failure = (RequestFailure) retryInfo.second;
                        BackoffRetryStrategy strategy = (BackoffRetryStrategy) retryPolicy;
                        int attempts = ++strategy.attempts;
                        int currentTimeout = strategy.timeoutMs;
                        // The timeout grows by its own size times backoffMultiplier after every
                        // failure, even the one that gives up. With 2500 ms and a multiplier of
                        // 1.0 the next attempt gets 5000 ms, then 10000 ms. With a multiplier of 0
                        // it stays at 2500 ms.
                        strategy.timeoutMs = currentTimeout + (int) (currentTimeout * strategy.backoffMultiplier);
                        // attempts is incremented before the comparison, so maxRetries of 1 allows
                        // exactly one retry and the second failure gives up.
                        if (attempts > strategy.maxRetries) {
                            throw failure;
                        }
                    } catch (RequestFailure giveUp) {
                        request.addMarker(String.format("%s-timeout-giveup [timeout=%s]", (String) retryInfo.first,
                                Integer.valueOf(timeoutMs)));
                        throw giveUp;
                    }
                    request.addMarker(String.format("%s-retry [timeout=%s]", (String) retryInfo.first, Integer.valueOf(timeoutMs)));
                }
            }
        } catch (Throwable thrown) {
            // Rethrown unchecked so checked failures from the request pass through a method that
            // declares none.
            throw sneakyThrow(thrown);
        }
    }


    /**
     * Kind 15 copies deeply: the primary event and every list item are cloned. The copy's
     * secondary is a fresh clone of the copied primary, made by the constructor, not of this
     * secondary.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        switch (this.kind) {
            case 15:
                ResponseHandler copy = new ResponseHandler(((com.google.android.gms.internal.measurement.b) this.primary).clone());
                for (com.google.android.gms.internal.measurement.b item : (List<com.google.android.gms.internal.measurement.b>) this.tertiary) {
                    ((List) copy.tertiary).add(item.clone());
                }
                return copy;
            default:
                return super.clone();
        }
    }

    /**
     * The key is removed under the lock of the pending map itself. cancel(false) lets a timeout
     * task that is already running finish instead of interrupting it.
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
     * The store provider is called before the context is checked, and a null context is rejected.
     */
    @Override
    public final Object get() {
        Object store = ((InstanceProvider) this.primary).get();
        Config config = (Config) ((InstanceProvider) this.secondary).get();
        Context context = ((ContextProvider) this.tertiary).module.context;
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return new StoreBinding((Store) store, context);
    }

    /**
     * Arguments map straight across: primary, secondary, tertiary, then kind.
     */
    public ResponseHandler(Object o3, Object o4, Object o5, int i3) {
        kind = i3;
        primary = o3;
        secondary = o4;
        tertiary = o5;
    }

    /**
     * The argument order differs from the four-argument constructor: the first object goes to
     * tertiary, the second to primary and the third to secondary. The last int is ignored.
     */
    public ResponseHandler(Object o1, Object o2, Object o3, int type, int unused) {
        kind = type;
        tertiary = o1;
        primary = o2;
        secondary = o3;
    }

    /**
     * Kind 8 keeps a ReconRequest in tertiary and leaves secondary null. Any other kind keeps a
     * StatusRequest in secondary and leaves tertiary null.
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

    public ResponseHandler(String key, ConfigStore store, ConfigFactory factory) {
        this.kind = 12;
        this.tertiary = key;
        this.primary = store;
        this.secondary = factory;
    }

    /**
     * secondary is an independent clone, so later changes to the primary event do not reach it.
     */
    public ResponseHandler(com.google.android.gms.internal.measurement.b event) {
        this.kind = 15;
        this.primary = event;
        this.secondary = event.clone();
        this.tertiary = new ArrayList<>();
    }

    public ResponseHandler(String url, ClientSettings settings) {
        this(url, settings, 0);
    }

    public ResponseHandler(ApiHolder holder, k3_2 callbacks) {
        DefaultHandler handler = DefaultHandler.INSTANCE;
        this.kind = 13;
        this.primary = holder;
        this.secondary = callbacks;
        this.tertiary = handler;
    }

    /**
     * The first argument is the URL. A null value is rejected before any slot is set.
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
     * Kind 25 starts with an empty header map in tertiary for putHeader to fill.
     */
    public ResponseHandler(String token, HashMap<String, String> authResponsePayload) {
        this.kind = 25;
        this.primary = token;
        this.secondary = authResponsePayload;
        this.tertiary = new HashMap();
    }

    /**
     * All three slots are set before the listener is registered, so a callback arriving during q
     * already sees a complete object.
     */
    public ResponseHandler(n4_2 measurement, MeasurementSink sink) {
        this.kind = 19;
        this.primary = sink;
        this.secondary = measurement;
        ProviderListener listener = new ProviderListener(1, (ResponseHandler) this);
        this.tertiary = listener;
        measurement.q(listener);
    }

    /**
     * primary is built from secondary, so secondary must be assigned first.
     */
    public ResponseHandler(ArrayCache byteBufferEncoder, ByteArrayPool byteArrayPool, List parsers) {
        this.kind = 3;
        com.bumptech.glide.d.c(byteBufferEncoder);
        this.secondary = byteBufferEncoder;
        com.bumptech.glide.d.c(parsers);
        this.tertiary = (List) parsers;
        this.primary = new com.bumptech.glide.load.data.n_2(byteArrayPool, (ArrayCache) this.secondary);
    }

    public ResponseHandler(EventHub hub) {
        this.kind = 20;
        this.secondary = new ArrayList();
        this.tertiary = new ArrayList();
        this.primary = hub;
    }

    /**
     * Only kinds 15 and 21 set up slots here; every other kind, including kind 9 from parseRecon,
     * starts with all three null.
     */
    public ResponseHandler(int x) {
        this.kind = x;
        if (x != 15) {
            if (x != 21) {
                return;
            }
            this.primary = null;
            // Kind 21 gets buffer caches sized 1024 and 8192 and no primary.
            this.secondary = new BufferCache(1024);
            this.tertiary = new BufferCache(8192);
            return;
        }
        this.primary = new com.google.android.gms.internal.measurement.b("", null, 0L);
        this.secondary = new com.google.android.gms.internal.measurement.b("", null, 0L);
        this.tertiary = new ArrayList<>();
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
