/*
 * A multi-purpose adapter whose behaviour depends on which constructor built it: kind is a tag and
 * delegate holds the object that most methods cast and forward to. A method only works when
 * delegate has the type it casts to, so callers must pair each method with the matching
 * constructor; any other pairing throws ClassCastException. It covers a scheduler-config provider,
 * payment and Google API callback forwarding, a SHA-256 digest factory, a stream-to-file encoder,
 * a content-provider reader and image-view tinting and animation. decodeDataUrl is static and uses
 * no instance state.
 */
package app.version;

import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.collection.ArrayMap;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import app.binding.VendorItemBinding;

import com.google.android.datatransport.runtime.time.Clock;

import com.bumptech.glide.manager.RequestManagerFragment;
import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.pool.FactoryPools;
import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.google.android.gms.internal.measurement.ConfigurationContentSource;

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
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;

import net.HandlerExecutor;

import payment.CancellableCallback;
import payment.PaymentCallback;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.BaseGmsClient;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import app.network.ResponseHandler;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig.ConfigValue;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig.Flag;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import scheduling.SchedulerConfigValues;

import state.ActionState;

import store.pocketmall.user.R;

import com.google.android.datatransport.Priority;

import view.DotsLoadingView;

public final class Dispatcher implements FactoryPools.Factory, Encoder, PaymentCallback, checkout.CheckoutListener, Provider,
    BaseGmsClient.BaseConnectionCallbacks, BaseGmsClient.BaseOnConnectionFailedListener {
  public volatile static Dispatcher INSTANCE = null;
  /**
   * Tag set by each constructor; toString reads it, giving 13 and 14 their own formats.
   */
  public final int kind;
  /**
   * Its runtime type depends on the constructor: a set, another Dispatcher, shared preferences, a
   * pool, an executor, a view or whatever the two-argument constructor receives.
   */
  public final Object delegate;

  /**
   * Type 9 wraps a new kind-8 Dispatcher that points back at this one; type 12 nests a kind-10
   * Dispatcher holding a DigestPool; every other value, for example 3, gets an empty HashSet,
   * which is what snapshotSet expects.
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

  /**
   * Reads the google_ads_flags preferences from the Google Play services package context; a
   * missing package or any Throwable leaves delegate null rather than failing construction.
   */
  public Dispatcher(Context context) {
    kind = 20;
    Object preferences;
    try {
      Context gmsContext = null;
      try {
        gmsContext = context.createPackageContext("com.google.android.gms", 3);
      } catch (PackageManager.NameNotFoundException e) {
        // package missing: no preferences
      }
      // The null check matters because a NameNotFoundException leaves gmsContext null and falls
      // through to here.
      preferences = gmsContext == null ? null : gmsContext.getSharedPreferences("google_ads_flags", Context.MODE_PRIVATE);
    } catch (Throwable t) {
      Log.w("GmscoreFlag", "Error while getting SharedPreferences ", t);
      preferences = null;
    }
    delegate = preferences;
  }

  public Dispatcher(int type, Object delegate) {
    kind = type;
    this.delegate = delegate;
  }

  /**
   * Builds a datatransport SchedulerConfig with one ConfigValue each for DEFAULT, HIGHEST and
   * VERY_LOW. delegate must be a Provider of Clock. Each ResponseHandler is filled with two
   * numbers and a flag set, then buildDelayFlags turns it into the value stored under its
   * priority.
   */
  @Override
  public Object get() {
    Clock clock = (Clock) ((Provider) delegate).get();
    SchedulerConfigValues builder = new SchedulerConfigValues(18);

    Priority defaultPriority = Priority.DEFAULT;
    ResponseHandler defaultConfig = new ResponseHandler(10);
    Set defaultFlags = Collections.emptySet();
    if (defaultFlags == null) {
      throw new NullPointerException("Null flags");
    }
    defaultConfig.tertiary = defaultFlags;
    defaultConfig.primary = 30000L;
    // 86400000 equals 24 × 60 × 60 × 1000, the same second value used for all three priorities.
    defaultConfig.secondary = 86400000L;
    ConfigValue defaultValue = defaultConfig.buildDelayFlags();
    ((Map) builder.values).put(defaultPriority, defaultValue);

    Priority highestPriority = Priority.HIGHEST;
    ResponseHandler highestConfig = new ResponseHandler(10);
    Set highestFlags = Collections.emptySet();
    if (highestFlags == null) {
      throw new NullPointerException("Null flags");
    }
    highestConfig.tertiary = highestFlags;
    // HIGHEST gets 1000 here against 30000 for DEFAULT and 86400000 for VERY_LOW.
    highestConfig.primary = 1000L;
    highestConfig.secondary = 86400000L;
    ConfigValue highestValue = highestConfig.buildDelayFlags();
    ((Map) builder.values).put(highestPriority, highestValue);

    Priority lowPriority = Priority.VERY_LOW;
    ResponseHandler lowConfig = new ResponseHandler(10);
    Set emptyFlags = Collections.emptySet();
    if (emptyFlags == null) {
      throw new NullPointerException("Null flags");
    }
    lowConfig.tertiary = emptyFlags;
    lowConfig.primary = 86400000L;
    lowConfig.secondary = 86400000L;
    // Only VERY_LOW carries device conditions: unmetered network and device idle.
    Flag[] deviceFlags = {Flag.NETWORK_UNMETERED, Flag.DEVICE_IDLE};
    Set lowFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(deviceFlags)));
    if (lowFlags == null) {
      throw new NullPointerException("Null flags");
    }
    // Replaces the empty set assigned above, so VERY_LOW is built with the two device flags.
    lowConfig.tertiary = lowFlags;
    ConfigValue lowValue = lowConfig.buildDelayFlags();
    ((Map) builder.values).put(lowPriority, lowValue);

    // The clock is stored before the check, so a Provider returning null fails here with a named
    // NullPointerException.
    builder.clock = clock;
    if (clock == null) {
      throw new NullPointerException("missing required property: clock");
    }

    // Passes only when the three keys put above cover every Priority constant; an unconfigured
    // constant makes build stop here.
    if (((Map) builder.values).keySet().size() < Priority.values().length) {
      throw new IllegalStateException("Not all priorities have been configured");
    }

    Map values = (Map) builder.values;
    // The filled map is detached and the builder gets an empty one, so the entries below come only
    // from the local copy.
    builder.values = new HashMap<>();
    Clock configuredClock = (Clock) builder.clock;
    SchedulerConfig.Builder config = SchedulerConfig.builder().setClock(configuredClock);
    // Copies each priority and value pair into the SchedulerConfig builder before build.
    values.forEach((priority, value) -> config.addConfig((Priority) priority, (ConfigValue) value));
    return config.build();
  }

  /**
   * delegate must be a ResponseHandler whose secondary field holds a PaymentCallback. An
   * ActionState of type 1 reports success; any other type, such as 0 or 2, reports failure, so
   * onError is never reached from here.
   */
  @Override
  public void onResult(VendorItemBinding binding) {
    boolean isStart = ((ActionState) binding.item).type == 1;

    PaymentCallback delegate = (PaymentCallback) ((ResponseHandler) this.delegate).secondary;

    if (isStart) {
      delegate.onSuccess();
    } else {
      delegate.onFailure();
    }
  }

  /**
   * Payment SDK errors go to onError on the same callback that onResult uses.
   */
  @Override
  public void onErrorResponse(CFErrorResponse cfErrorResponse) {
    ((PaymentCallback) ((ResponseHandler) delegate).secondary).onError();
  }

  /**
   * The three Google API callbacks here and below forward unchanged; delegate must implement the
   * matching listener interface.
   */
  @Override
  public void onConnectionSuspended(int i) {
    ((ConnectionCallbacks) delegate).onConnectionSuspended(i);
  }

  @Override
  public void onConnected(Bundle bundle) {
    ((ConnectionCallbacks) delegate).onConnected(bundle);
  }

  /**
   * Success only notifies, while onError and onFailure below also cancel the wrapper after
   * notifying, so the callback runs before cancel.
   */
  @Override
  public void onSuccess() {
    PaymentCallback callback = ((CancellableCallback) delegate).callback;
    callback.onSuccess();
  }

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
  public void onConnectionFailed(ConnectionResult ex) {
    ((GoogleApiClient.OnConnectionFailedListener) delegate).onConnectionFailed(ex);
  }

  /**
   * Factory for a pool: each call wraps a fresh SHA-256 MessageDigest, and a missing algorithm
   * surfaces as an unchecked RuntimeException.
   */
  @Override
  public Object create() {
    try {
      return new DigestHolder(MessageDigest.getInstance("SHA-256"));
    } catch (NoSuchAlgorithmException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Input must start with "data:image" and its header before the first comma must end with
   * ";base64", as in "data:image/png;base64,...". Base64.decode with DEFAULT flags throws
   * IllegalArgumentException on malformed data.
   */
  public static ByteArrayInputStream decodeDataUrl(String dataUrl) {
    if (!dataUrl.startsWith("data:image")) {
      throw new IllegalArgumentException("Not a valid image data URL.");
    }

    // Only the first comma splits the string, e.g. "data:image/png;base64,iVBO" gives index 21,
    // header "data:image/png;base64" and payload "iVBO".
    int commaIndex = dataUrl.indexOf(',');

    if (commaIndex == -1) {
      throw new IllegalArgumentException("Missing comma in data URL.");
    }

    // The ";base64" check looks at the header only, so commas later in the payload do not affect
    // it.
    if (!dataUrl.substring(0, commaIndex).endsWith(";base64")) {
      throw new IllegalArgumentException("Not a base64 image data URL.");
    }

    byte[] decodedBytes = Base64.decode(dataUrl.substring(commaIndex + 1), Base64.DEFAULT);

    return new ByteArrayInputStream(decodedBytes);
  }

  /**
   * Glide Encoder that copies an InputStream into file using a 65536-byte (64 × 1024) buffer
   * borrowed from the ArrayPool held in delegate. Returns true only after the copy and the first
   * close both succeed; an IOException anywhere returns false. The input stream is left open for
   * the caller.
   */
  @Override
  public boolean encode(Object data, File file, Options options) {
    InputStream stream = (InputStream) data;
    ArrayPool arrayPool = (ArrayPool) delegate;
    byte[] buffer = arrayPool.get(65536, byte[].class);
    boolean success = false;
    OutputStream out = null;
    try {
      out = new FileOutputStream(file);
      int read;
      while ((read = stream.read(buffer)) != -1) {
        out.write(buffer, 0, read);
      }
      out.close();
      success = true;
    } catch (IOException e) {
      // Failures return false and are logged only when debug logging is enabled.
      if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
        Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
      }
    } finally {
      if (out != null) {
        try {
          // Closes again on every path so a failure mid-copy still releases the file; a second
          // close of an already closed FileOutputStream does nothing.
          out.close();
        } catch (IOException e) {}
      }
      // Returns the buffer to the pool in finally so it is reused whether the copy succeeded or
      // not.
      arrayPool.put(buffer);
    }
    return success;
  }

  /**
   * Kind 10; the pool receives this instance, which is the object whose create method makes digest
   * holders.
   */
  public Dispatcher(Object ignored) {
    kind = 10;
    DigestPool pool = new DigestPool(this);
    delegate = pool;
  }

  /**
   * Locks the set only while wrapping it; the result is a read-only view, not a copy, so later
   * changes to the set show through it.
   */
  public Set snapshotSet() {
    synchronized ((Set) delegate) {
      return Collections.unmodifiableSet((Set) delegate);
    }
  }

  /**
   * delegate must be a ConfigurationContentSource. Queries its URI for COLUMNS and maps column 0
   * to column 1 for each row. A null cursor or zero rows gives an immutable empty map. A duplicate
   * key keeps the value from the later row.
   */
  public Object queryValues() {
    ConfigurationContentSource source = (ConfigurationContentSource) delegate;
    Cursor cursor = source.resolver.query(source.uri, ConfigurationContentSource.COLUMNS, null, null, null);
    if (cursor == null) {
      return Collections.emptyMap();
    }
    try {
      int count = cursor.getCount();
      if (count == 0) {
        return Collections.emptyMap();
      }
      Map values;
      // Up to 256 rows use a compact ArrayMap; larger results use a HashMap sized to the row count
      // with load factor 1.0, so e.g. 300 rows fit without resizing.
      if (count <= 256) {
        values = new ArrayMap<>(count);
      } else {
        values = new HashMap<>(count, 1.0F);
      }
      while (cursor.moveToNext()) {
        values.put(cursor.getString(0), cursor.getString(1));
      }
      return values;
    } finally {
      // Runs on every return and exception, so the cursor is always closed once obtained.
      cursor.close();
    }
  }

  public String toString() {
    int kind = this.kind;
    Object delegate = this.delegate;
    // Kinds 13 and 14 append the delegate fragment, giving e.g. "Dispatcher@1a2b{fragment=...}";
    // every other kind gives the plain Object form.
    switch (kind) {
      case 13:
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append("{fragment=");
        sb.append((RequestManagerFragment) delegate);
        sb.append("}");
        return sb.toString();
      case 14:
        StringBuilder sb2 = new StringBuilder();
        sb2.append(super.toString());
        sb2.append("{fragment=");
        sb2.append((SupportRequestManagerFragment) delegate);
        sb2.append("}");
        return sb2.toString();
      default:
        return super.toString();
    }
  }

  /**
   * Kind 2: delegate is an executor wrapping the given handler.
   */
  public Dispatcher(Handler handler) {
    kind = 2;
    delegate = new HandlerExecutor(handler);
  }

  /**
   * Kind 15: tints the image with the theme's primary text color when enabled and white when
   * disabled. Color.parseColor throws IllegalArgumentException on a color string it cannot parse,
   * and that happens before the tint is set.
   */
  public Dispatcher(AppCompatImageView appCompatImageView, CFTheme cFTheme)
  {
    this.kind = 15;

    this.delegate = appCompatImageView;

    // ColorStateList picks the first state set that matches, so enabled is tested before disabled.
    final var states = new int[][]{
            {android.R.attr.state_enabled}, // enabled
            {-android.R.attr.state_enabled}, // disabled
    };

    final var colors = new int[]{
            Color.parseColor(cFTheme.getPrimaryTextColor()),
            Color.WHITE
    };

    appCompatImageView.setSupportImageTintList(new ColorStateList(states, colors));
  }

  /**
   * kind takes the caller's style value as is, so it may collide with the tags set by other
   * constructors.
   */
  public Dispatcher(DotsLoadingView dotsLoadingView, int style) {
    this.kind = style;

    this.delegate = dotsLoadingView;
  }

  /**
   * Needs the kind-15 view delegate. Sets a new animated vector from cf_avd_up_to_down, then reads
   * it back through getDrawable and starts it; each call restarts with a fresh drawable.
   */
  public void animateUp() {
    var animatedVectorDrawableCompat = AnimatedVectorDrawableCompat.create(((AppCompatImageView) delegate).getContext(), R.drawable.cf_avd_up_to_down);

    ((AppCompatImageView) delegate).setImageDrawable(animatedVectorDrawableCompat);

    var animatable = (Animatable) ((AppCompatImageView) delegate).getDrawable();
    animatable.start();
  }

  /**
   * Same steps as animateUp using cf_avd_down_to_up.
   */
  public void animateDown() {
    var animatedVectorDrawableCompat = AnimatedVectorDrawableCompat.create(((AppCompatImageView) delegate).getContext(), R.drawable.cf_avd_down_to_up);

    ((AppCompatImageView) delegate).setImageDrawable(animatedVectorDrawableCompat);

    var animatable = (Animatable) ((AppCompatImageView) delegate).getDrawable();
    animatable.start();
  }

}
