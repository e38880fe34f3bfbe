/*
 * Wraps a MeasurementClient: every instance method forwards its arguments to the delegate and
 * returns its result unchanged, so the class holds no state beyond that reference. The static
 * factories create a client from a Context, with or without origin, key, value and params, and
 * return the AppMeasurement that client gives back. EventInterceptor and EventListener are
 * callback types handed to the delegate. MeasurementParams holds string constants whose values
 * StringLookup sets when that nested class is initialized.
 */
package app.measurement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;
import androidx.annotation.Size;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.internal.measurement.MeasurementClient;
import com.google.android.gms.measurement.internal.MeasurementEventListener;
import com.google.android.gms.measurement.internal.MeasurementEventInterceptor;

import java.util.List;
import java.util.Map;

import velp.StringLookup;

@ShowFirstParty
@sdk.SdkApi
public class AppMeasurement {
  /**
   * Set once in the constructor and not null-checked; each public call goes through it.
   */
  private final MeasurementClient delegate;

  public AppMeasurement(MeasurementClient delegate) {
    this.delegate = delegate;
  }

  /**
   * The permissions named here must be declared in the manifest; the annotation lets lint check
   * callers but does nothing at run time. Passing null for all four options leaves them to
   * MeasurementClient.create's own handling.
   */
  @RequiresPermission(allOf = {"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE", "android.permission.WAKE_LOCK"})
  @ShowFirstParty
  @sdk.SdkApi
  @NonNull
  public static AppMeasurement create(@NonNull Context context) {
    return MeasurementClient.create(context, null, null, null, null).getAppMeasurement();
  }

  @RequiresPermission(allOf = {"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE", "android.permission.WAKE_LOCK"})
  @sdk.SdkApi
  @NonNull
  public static AppMeasurement createWithOptions(@NonNull Context context, @NonNull String origin, @NonNull String key, @Nullable String value, @NonNull Bundle params) {
    return MeasurementClient.create(context, origin, key, value, params).getAppMeasurement();
  }

  @ShowFirstParty
  @sdk.SdkApi
  public void setEventInterceptor(@NonNull AppMeasurement.EventInterceptor interceptor) {
    // Forwards to setEventInterceptor on the delegate, while registerEventInterceptor below goes
    // to a separate delegate method.
    this.delegate.setEventInterceptor(interceptor);
  }

  /**
   * Declared final, so subclasses cannot change how the enabled flag reaches the delegate.
   */
  public final void setMeasurementEnabled(boolean enabled) {
    this.delegate.setMeasurementEnabled(enabled);
  }

  @sdk.SdkApi
  public void setUserId(@NonNull @Size(min = 1L) String userId) {
    this.delegate.setUserId(userId);
  }

  @sdk.SdkApi
  public void setConditionalUserProperty(@NonNull @Size(min = 1L,max = 24L) String name, @Nullable String value, @Nullable Bundle params) {
    this.delegate.setConditionalUserProperty(name, value, params);
  }

  @sdk.SdkApi
  public void clearConditionalUserProperty(@NonNull @Size(min = 1L) String name) {
    this.delegate.clearConditionalUserProperty(name);
  }

  @sdk.SdkApi
  public long getSessionId() {
    return this.delegate.getSessionId();
  }

  @Nullable
  @sdk.SdkApi
  public String getAppInstanceId() {
    return this.delegate.getAppInstanceId();
  }

  @Nullable
  @sdk.SdkApi
  public String getGmpAppId() {
    return this.delegate.getGmpAppId();
  }

  @WorkerThread
  @sdk.SdkApi
  @NonNull
  public List<Bundle> getConditionalUserProperties(@Nullable String origin, @Nullable @Size(min = 1L,max = 23L) String namePrefix) {
    return this.delegate.getConditionalUserProperties(origin, namePrefix);
  }

  @Nullable
  @sdk.SdkApi
  public String getCurrentScreenName() {
    return this.delegate.getCurrentScreenName();
  }

  @Nullable
  @sdk.SdkApi
  public String getCurrentScreenClass() {
    return this.delegate.getCurrentScreenClass();
  }

  @Nullable
  @sdk.SdkApi
  public String getAppId() {
    return this.delegate.getAppId();
  }

  @WorkerThread
  @sdk.SdkApi
  public int getMaxUserProperties(@NonNull @Size(min = 1L) String origin) {
    return this.delegate.getMaxUserProperties(origin);
  }

  @WorkerThread
  @sdk.SdkApi
  @NonNull
  public Map<String, Object> getUserProperties(@Nullable String origin, @Nullable @Size(min = 1L,max = 24L) String namePrefix, boolean includeInternal) {
    return this.delegate.getUserProperties(origin, namePrefix, includeInternal);
  }

  @sdk.SdkApi
  public void logEvent(@NonNull String origin, @NonNull String name, @NonNull Bundle params) {
    this.delegate.logEvent(origin, name, params);
  }

  @sdk.SdkApi
  public void logEventWithTimestamp(@NonNull String origin, @NonNull String name, @NonNull Bundle params, long timestamp) {
    // Same as logEvent except that the caller supplies the timestamp, which is forwarded
    // untouched.
    this.delegate.logEventWithTimestamp(origin, name, params, timestamp);
  }

  @Nullable
  @sdk.SdkApi
  public void setDefaultEventParameters(@NonNull Bundle params) {
    // Shares applyEventParameters with prepareEventParameters; false here and true there is the
    // only difference, and this method discards the delegate's result.
    this.delegate.applyEventParameters(params, false);
  }

  @Nullable
  @sdk.SdkApi
  public Bundle prepareEventParameters(@NonNull Bundle params) {
    return this.delegate.applyEventParameters(params, true);
  }

  @ShowFirstParty
  @sdk.SdkApi
  public void registerEventInterceptor(@NonNull AppMeasurement.EventInterceptor interceptor) {
    this.delegate.registerEventInterceptor(interceptor);
  }

  @sdk.SdkApi
  public void setConsent(@NonNull Bundle consent) {
    this.delegate.setConsent(consent);
  }

  @sdk.SdkApi
  public void setDefaultConsent(@NonNull Bundle consent) {
    this.delegate.setDefaultConsent(consent);
  }

  @sdk.SdkApi
  public void setCurrentScreen(@NonNull Activity activity, @Nullable @Size(min = 1L,max = 36L) String screenName, @Nullable @Size(min = 1L,max = 36L) String screenClass) {
    this.delegate.setCurrentScreen(activity, screenName, screenClass);
  }

  @WorkerThread
  @ShowFirstParty
  @sdk.SdkApi
  public void setOnEventListener(@NonNull AppMeasurement.EventListener listener) {
    this.delegate.setOnEventListener(listener);
  }

  @sdk.SdkApi
  public void setDataCollectionEnabled(@Nullable Boolean enabled) {
    // Accepts null and passes it through, while enableDataCollection below autoboxes a primitive
    // and so never passes null to the same delegate method.
    this.delegate.setDataCollectionEnabled(enabled);
  }

  @sdk.SdkApi
  public void enableDataCollection(boolean enabled) {
    this.delegate.setDataCollectionEnabled(enabled);
  }

  @sdk.SdkApi
  public void setUserProperty(@NonNull String origin, @NonNull String name, @NonNull Object value) {
    // The fourth argument to the delegate is always true on this path.
    this.delegate.setUserProperty(origin, name, value, true);
  }

  @ShowFirstParty
  @sdk.SdkApi
  public interface EventInterceptor extends MeasurementEventInterceptor {
    /**
     * Same signature as EventListener.onEvent, but the two extend different supertypes, so an
     * implementation of one is not accepted where the other is expected.
     */
    @Override
    @WorkerThread
    @ShowFirstParty
    @sdk.SdkApi
    void interceptEvent(@NonNull String origin, @NonNull String name, @NonNull Bundle params, long timestamp);
  }

  @ShowFirstParty
  @sdk.SdkApi
  public interface EventListener extends MeasurementEventListener {
    @Override
    @WorkerThread
    @ShowFirstParty
    @sdk.SdkApi
    void onEvent(@NonNull String origin, @NonNull String name, @NonNull Bundle params, long timestamp);
  }

  // The values of these constants are filled in at class load by StringLookup.
  @sdk.SdkApi
  public static final class MeasurementParams {
    /**
     * Declaring these as null makes them not compile-time constants, so callers read the field at
     * run time and see the value StringLookup.fill stores, not an inlined null.
     */
    @sdk.SdkApi
    @NonNull
    public static final String FIRST_PARAM = null;
    @sdk.SdkApi
    @NonNull
    public static final String SECOND_PARAM = null;
    @sdk.SdkApi
    @NonNull
    public static final String THIRD_PARAM = null;
    @sdk.SdkApi
    @NonNull
    public static final String FOURTH_PARAM = null;
    @sdk.SdkApi
    @NonNull
    public static final String FIFTH_PARAM = null;
    @sdk.SdkApi
    @NonNull
    public static final String SIXTH_PARAM = null;
    @sdk.SdkApi
    @NonNull
    public static final String SEVENTH_PARAM = null;
    @sdk.SdkApi
    @NonNull
    public static final String EIGHTH_PARAM = null;
    @sdk.SdkApi
    @NonNull
    public static final String NINTH_PARAM = null;
    @sdk.SdkApi
    @NonNull
    public static final String TENTH_PARAM = null;
    @sdk.SdkApi
    @NonNull
    public static final String ELEVENTH_PARAM = null;
    @sdk.SdkApi
    @NonNull
    public static final String TWELFTH_PARAM = null;
    @sdk.SdkApi
    @NonNull
    public static final String THIRTEENTH_PARAM = null;
    @sdk.SdkApi
    @NonNull
    public static final String FOURTEENTH_PARAM = null;
    @sdk.SdkApi
    @NonNull
    public static final String FIFTEENTH_PARAM = null;

    static {
      // Runs when MeasurementParams itself is initialized, which is separate from, and may come
      // later than, initialization of AppMeasurement.
      StringLookup.fill(AppMeasurement.MeasurementParams.class, 289);
    }

    /**
     * Private so the constants holder is never instantiated.
     */
    private MeasurementParams() {
    }
  }
}
