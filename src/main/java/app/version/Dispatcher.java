package app.version;

import api.ApiCallback;
import api.ConnectionCallbacks;
import api.ConnectionFailedListener;
import api.RemoteCall;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.collection.ArrayMap;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import binder.BaseProxy;
import binder.ParcelCodec;

import binding.VendorItemBinding;

import client.ApiClient;
import client.BaseClient;
import client.BaseConnectionFailedListener;
import client.ParcelablePayload;
import client.ServiceInterface;
import client.ServiceProxy;

import clock.Clock;

import com.bumptech.glide.manager.l_2;
import com.bumptech.glide.manager.n_2;
import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.gms.internal.measurement.k3_2;

import deferral.DeferredState;
import deferral.PendingAction;

import digest.DigestHolder;
import digest.DigestPool;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import loader.DelegatingLoader;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.ModelLoader;

import loaders.DecodingLoader;

import net.CheckoutHost;
import net.HandlerExecutor;

import payment.CancellableCallback;
import payment.PaymentCallback;

import playservices.ConnectionStatus;
import playservices.PlayServicesUtil;

import recycle.ArrayPool;

import app.network.ResponseHandler;

import scheduling.ConfigValue;
import scheduling.Flag;
import scheduling.SchedulerConfig;

import state.ActionState;

import store.pocketmall.user.R;

import tasks.OnCanceledListener;
import tasks.TaskCompletion;

import telemetry.TelemetryClient;
import telemetry.TelemetryService;

import transport.Priority;

import view.DotsLoadingView;

/**
 * One class serves many roles. The constructor fixes kind and the type of delegate, and each
 * method casts delegate, so calling a method built for another role throws ClassCastException.
 */
public final class Dispatcher implements pool.ObjectFactory, loader.DataDecoder, LoaderFactory,
    encode.Encoder, n_2, PaymentCallback, checkout.CheckoutListener, factory.ProviderFactory,
    client.StatusCallbacks, RemoteCall, client.BaseConnectionCallbacks, BaseConnectionFailedListener, OnCanceledListener, ApiCallback {
  public volatile static Dispatcher INSTANCE = null;
  public final int kind;
  public final Object delegate;

  /**
   * Type 9 wraps a kind-8 Dispatcher pointing back at this one. Type 12 wraps a kind-10 Dispatcher
   * holding a DigestPool. Every other type gets an empty HashSet.
   */
  public Dispatcher(int type) {
    kind = type;
    if (type != 9) {
      if (type != 12) {
        delegate = new HashSet<>();
        return;
      }
      delegate = new Dispatcher((Object) null);
      return;
    }
    delegate = new Dispatcher(8, this);
  }

  public Dispatcher(Context context) {
    kind = 20;
    Object preferences;
    try {
      AtomicBoolean initFlag = PlayServicesUtil.initFlag;
      Context gmsContext = null;
      try {
        gmsContext = context.createPackageContext("com.google.android.gms", 3);
      } catch (PackageManager.NameNotFoundException e) {
        // package missing: no preferences
      }
      // A missing package or any other failure leaves delegate null. Callers must handle having no
      // preferences.
      preferences = gmsContext == null ? null : gmsContext.getSharedPreferences("google_ads_flags", 0);
    } catch (Throwable t) {
      Log.w("GmscoreFlag", "Error while getting SharedPreferences ", t);
      preferences = null;
    }
    delegate = preferences;
  }

  public Dispatcher(int type, Object obj) {
    kind = type;
    delegate = obj;
  }

  @Override
  public Object get() {
    Clock clock = (Clock) ((di.Provider) delegate).get();
    k3_2 builder = new k3_2(18);

    Priority defaultPriority = Priority.DEFAULT;
    ResponseHandler defaultConfig = new ResponseHandler(10);
    Set defaultFlags = Collections.emptySet();
    if (defaultFlags == null) {
      throw new NullPointerException("Null flags");
    }
    defaultConfig.flags = defaultFlags;
    defaultConfig.primary = 30000L;
    defaultConfig.secondary = 86400000L;
    ConfigValue defaultValue = defaultConfig.build();
    ((Map) builder.c).put(defaultPriority, defaultValue);

    Priority highestPriority = Priority.HIGHEST;
    ResponseHandler highestConfig = new ResponseHandler(10);
    Set highestFlags = Collections.emptySet();
    if (highestFlags == null) {
      throw new NullPointerException("Null flags");
    }
    highestConfig.flags = highestFlags;
    highestConfig.primary = 1000L;
    highestConfig.secondary = 86400000L;
    ConfigValue highestValue = highestConfig.build();
    ((Map) builder.c).put(highestPriority, highestValue);

    Priority lowPriority = Priority.VERY_LOW;
    ResponseHandler lowConfig = new ResponseHandler(10);
    Set emptyFlags = Collections.emptySet();
    if (emptyFlags == null) {
      throw new NullPointerException("Null flags");
    }
    lowConfig.flags = emptyFlags;
    lowConfig.primary = 86400000L;
    lowConfig.secondary = 86400000L;
    Flag[] deviceFlags = {Flag.NETWORK_UNMETERED, Flag.DEVICE_IDLE};
    Set lowFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(deviceFlags)));
    if (lowFlags == null) {
      throw new NullPointerException("Null flags");
    }
    // This replaces the empty flags set earlier. Only VERY_LOW carries the NETWORK_UNMETERED and
    // DEVICE_IDLE conditions.
    lowConfig.flags = lowFlags;
    ConfigValue lowValue = lowConfig.build();
    ((Map) builder.c).put(lowPriority, lowValue);

    builder.b = clock;
    // The clock is stored before the null check, but a null clock still throws before any config
    // is built.
    if (clock == null) {
      throw new NullPointerException("missing required property: clock");
    }

    // Every Priority value needs a map entry here. Adding a Priority without configuring it above
    // makes this throw.
    if (((Map) builder.c).keySet().size() < Priority.values().length) {
      throw new IllegalStateException("Not all priorities have been configured");
    }

    Map values = (Map) builder.c;
    // The filled map goes to the result and the builder gets a fresh one, so later builder use
    // cannot alter the returned config.
    builder.c = new HashMap<>();
    Clock configuredClock = (Clock) builder.b;
    return new SchedulerConfig(configuredClock, values);
  }

  @Override
  public void onReportStatus(ConnectionStatus ex) {
    BaseClient dialogFragment = (BaseClient) delegate;

    // Code 0 requests the service with the client's scopes. Any other code goes to failedListener,
    // and is dropped when none is set.
    if (ex.code == 0) {
      dialogFragment.requestService(null, dialogFragment.getScopes());
      return;
    }

    BaseConnectionFailedListener listener = dialogFragment.failedListener;

    if (listener != null) {
      listener.onConnectionFailed(ex);
    }
  }

  @Override
  public void onResult(VendorItemBinding binding) {
    // Only ActionState type 1 counts as success. Every other type reports failure.
    boolean isStart = ((ActionState) binding.item).type == 1;

    PaymentCallback delegate = (PaymentCallback) ((ResponseHandler) this.delegate).secondary;

    if (isStart) {
      delegate.onSuccess();
    } else {
      delegate.onFailure();
    }
  }

  @Override
  public void onErrorResponse(CFErrorResponse cfErrorResponse) {
    ((PaymentCallback) ((ResponseHandler) delegate).secondary).onError();
  }

  @Override
  public void onCanceled() {
    ServiceInterface service = (ServiceInterface) delegate;
    try {
      BaseProxy proxy = (ServiceProxy) service;
      Parcel parcel = proxy.obtainData();
      try {
        // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed. A RemoteException is
        // swallowed, so cancelling never throws.
        proxy.remote.transact(2, parcel, null, 1);
      } finally {
        parcel.recycle();
      }
    } catch (RemoteException e) {}
  }

  @Override
  public void accept(ApiClient apiClient, Object completion) {
    try {
      Parcelable payload = (ParcelablePayload) delegate;
      BaseClient telemetryClient = (TelemetryClient) apiClient;
      TaskCompletion task = (TaskCompletion) completion;
      BaseProxy service = (TelemetryService) telemetryClient.getService();
      Parcel parcel = Parcel.obtain();
      parcel.writeInterfaceToken(service.descriptor);
      int flags = ParcelCodec.flags;
      // a leading 0/1 marks whether the payload follows
      if (payload == null) {
        parcel.writeInt(0);
      } else {
        parcel.writeInt(1);
        payload.writeToParcel(parcel, 0);
      }
      try {
        service.remote.transact(1, parcel, null, 1);
      } finally {
        parcel.recycle();
      }
      task.setResult(null);
    } catch (Throwable undeclared) {
      // Checked exceptions such as RemoteException propagate unchanged rather than wrapped.
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public void onConnectionSuspended(int i) {
    ((ConnectionCallbacks) delegate).onConnectionSuspended(i);
  }

  @Override
  public void onConnected() {
    ((ConnectionCallbacks) delegate).onConnected();
  }

  @Override
  public void onSuccess() {
    PaymentCallback callback = ((CancellableCallback) delegate).callback;
    callback.onSuccess();
  }

  /**
   * Error and failure cancel the wrapper after notifying, but success does not.
   */
  @Override
  public void onError() {
    CancellableCallback wrapper = (CancellableCallback) delegate;
    wrapper.callback.onError();
    wrapper.cancel();
  }

  @Override
  public void onFailure() {
    CancellableCallback wrapper = (CancellableCallback) delegate;
    wrapper.callback.onFailure();
    wrapper.cancel();
  }

  @Override
  public void onConnectionFailed(ConnectionStatus ex) {
    ((ConnectionFailedListener) delegate).onConnectionFailed(ex);
  }

  @Override
  public Object create() {
    try {
      // Every Java platform must provide SHA-256, so this catch wraps an unexpected case as
      // unchecked.
      return new DigestHolder(MessageDigest.getInstance("SHA-256"));
    } catch (NoSuchAlgorithmException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Input must start with "data:image" and its header before the first comma must end with
   * ";base64", as in "data:image/png;base64,...". Base64.decode with flags 0 throws
   * IllegalArgumentException on malformed data.
   */
  public static ByteArrayInputStream decodeDataUrl(String dataUrl) {
    if (!dataUrl.startsWith("data:image")) {
      throw new IllegalArgumentException("Not a valid image data URL.");
    }

    int commaIndex = dataUrl.indexOf(',');

    if (commaIndex == -1) {
      throw new IllegalArgumentException("Missing comma in data URL.");
    }

    if (!dataUrl.substring(0, commaIndex).endsWith(";base64")) {
      throw new IllegalArgumentException("Not a base64 image data URL.");
    }

    byte[] decodedBytes = Base64.decode(dataUrl.substring(commaIndex + 1), 0);

    return new ByteArrayInputStream(decodedBytes);
  }

  public void setResult(deferral.Result result) {
    DeferredState state = (DeferredState) delegate;
    // The value is stored before the queued actions run, so each action already sees it.
    // Afterwards the queue is emptied and source released.
    state.value = result;
    for (PendingAction action : (LinkedList<PendingAction>) state.queue) {
      deferral.Result current = state.value;
      action.run();
    }
    state.queue.clear();
    state.source = null;
  }

  @Override
  public ModelLoader build(LoaderRegistry registry) {
    int kind = this.kind;
    Object delegate = this.delegate;
    // Kind 9 builds a DelegatingLoader and every other kind a DecodingLoader. Both require
    // delegate to be a Dispatcher.
    switch (kind) {
      case 9:
        return new DelegatingLoader(1, (Dispatcher) delegate);
      default:
        return new DecodingLoader((Dispatcher) delegate);
    }
  }

  @Override
  public boolean encode(Object obj, File file, encode.Options options) {
    InputStream stream = (InputStream) obj;
    ArrayPool arrayPool = (ArrayPool) delegate;
    // A 65536-byte buffer is borrowed and always returned to the pool in finally, on success or
    // failure.
    byte[] buffer = (byte[]) arrayPool.get(byte[].class, 65536);
    boolean success = false;
    OutputStream out = null;
    try {
      out = new FileOutputStream(file);
      int read;
      while ((read = stream.read(buffer)) != -1) {
        out.write(buffer, 0, read);
      }
      // Closing inside try makes a failed close count as failure. The close in finally covers the
      // exception path.
      out.close();
      success = true;
    } catch (IOException e) {
      // Level 3 is Log.DEBUG, so failures return false and are logged only when debug logging is
      // enabled.
      if (Log.isLoggable("StreamEncoder", 3)) {
        Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
      }
    } finally {
      if (out != null) {
        try {
          out.close();
        } catch (IOException e) {}
      }
      arrayPool.put(buffer);
    }
    return success;
  }

  public void deliverResponse(CheckoutHost request, net.Response response, android.support.v4.media.i_2 runnable) {
    // The request is marked delivered before the response is posted, so the executor task already
    // sees the delivered state.
    request.markDelivered();
    request.addMarker("post-response");
    ((Executor) delegate).execute(new android.support.v4.media.h_2(request, response, runnable, 1, 0));
  }

  public Dispatcher(Object ignored) {
    kind = 10;
    DigestPool pool = new DigestPool(this);
    delegate = pool;
  }

  public Set snapshotSet() {
    // Callers get a read-only view, but the underlying set is still the one held in delegate.
    synchronized ((Set) delegate) {
      return Collections.unmodifiableSet((Set) delegate);
    }
  }

  public Object queryValues() {
    j3_2 source = (j3_2) delegate;
    Cursor cursor = source.a.query(source.b, j3_2.h, null, null, null);
    if (cursor == null) {
      return Collections.emptyMap();
    }
    try {
      int count = cursor.getCount();
      if (count == 0) {
        return Collections.emptyMap();
      }
      Map values;
      // Up to 256 rows use an ArrayMap. Larger results use a HashMap sized to the row count with
      // load factor 1.0, so filling it never resizes.
      if (count <= 256) {
        values = new ArrayMap<>(count);
      } else {
        values = new HashMap<>(count, 1.0F);
      }
      while (cursor.moveToNext()) {
        // Column 0 is the key and column 1 the value. With a duplicate key, the later row wins.
        values.put(cursor.getString(0), cursor.getString(1));
      }
      return values;
    } finally {
      cursor.close();
    }
  }

  public String toString() {
    int kind = this.kind;
    Object delegate = this.delegate;
    // Only kinds 13 and 14 append their delegate. Other kinds use the default Object text.
    switch (kind) {
      case 13:
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append("{fragment=");
        sb.append((l_2) delegate);
        sb.append("}");
        return sb.toString();
      case 14:
        StringBuilder sb2 = new StringBuilder();
        sb2.append(super.toString());
        sb2.append("{fragment=");
        sb2.append((com.bumptech.glide.manager.w_2) delegate);
        sb2.append("}");
        return sb2.toString();
      default:
        return super.toString();
    }
  }

  public Dispatcher(Handler handler) {
    kind = 2;
    delegate = new HandlerExecutor(handler);
  }

  public Dispatcher(AppCompatImageView appCompatImageView, CFTheme cFTheme)
  {
    this.kind = 15;

    this.delegate = appCompatImageView;

    // ColorStateList uses the first matching state, so enabled must come before disabled. Colors
    // pair with states by index.
    final var states = new int[][]{
            {android.R.attr.state_enabled}, // enabled
            {-android.R.attr.state_enabled}, // disabled
    };

    final var colors = new int[]{
            Color.parseColor(cFTheme.getPrimaryTextColor()),
            -1 // white
    };

    appCompatImageView.setSupportImageTintList(new ColorStateList(states, colors));
  }

  public Dispatcher(DotsLoadingView dotsLoadingView, int style) {
    this.kind = style;

    this.delegate = dotsLoadingView;
  }

  public void animateUp() {
    var animatedVectorDrawableCompat = AnimatedVectorDrawableCompat.create(((AppCompatImageView) delegate).getContext(), R.drawable.cf_avd_up_to_down);

    ((AppCompatImageView) delegate).setImageDrawable(animatedVectorDrawableCompat);

    // The drawable is read back from the view after setting it, and cast to Animatable so it can
    // be started.
    var animatable = (Animatable) ((AppCompatImageView) delegate).getDrawable();
    animatable.start();
  }

  public void animateDown() {
    var animatedVectorDrawableCompat = AnimatedVectorDrawableCompat.create(((AppCompatImageView) delegate).getContext(), R.drawable.cf_avd_down_to_up);

    ((AppCompatImageView) delegate).setImageDrawable(animatedVectorDrawableCompat);

    var animatable = (Animatable) ((AppCompatImageView) delegate).getDrawable();
    animatable.start();
  }

  // rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast is erased, so the original throwable is thrown as-is. The
    // RuntimeException return type lets callers write throw sneakyThrow(t).
    throw (T) thrown;
  }
}
