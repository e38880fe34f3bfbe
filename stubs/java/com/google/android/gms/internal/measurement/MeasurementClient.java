package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.measurement.internal.MeasurementEventListener;
import com.google.android.gms.measurement.internal.MeasurementEventInterceptor;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.measurement.AppMeasurement;

/**
 * Stand-in for the measurement SDK's internal client that app.measurement.AppMeasurement delegates to
 * (play-services-measurement, which is not served). Only the members AppMeasurement calls: nothing is
 * measured or sent, setters do nothing and getters return empty values.
 */
public class MeasurementClient {

    public static MeasurementClient create(Context context, String origin, String key, String value, Bundle params) {
        return new MeasurementClient();
    }

    public AppMeasurement getAppMeasurement() {
        return new AppMeasurement(this);
    }

    public void setEventInterceptor(MeasurementEventInterceptor interceptor) {
    }

    public void registerEventInterceptor(MeasurementEventInterceptor interceptor) {
    }

    public void setOnEventListener(MeasurementEventListener listener) {
    }

    public void setMeasurementEnabled(boolean enabled) {
    }

    public void setDataCollectionEnabled(Boolean enabled) {
    }

    public void setUserId(String userId) {
    }

    public void setConditionalUserProperty(String name, String value, Bundle params) {
    }

    public void clearConditionalUserProperty(String name) {
    }

    public long getSessionId() {
        return 0L;
    }

    public String getAppInstanceId() {
        return null;
    }

    public String getGmpAppId() {
        return null;
    }

    public String getCurrentScreenName() {
        return null;
    }

    public String getCurrentScreenClass() {
        return null;
    }

    public String getAppId() {
        return null;
    }

    public List<Bundle> getConditionalUserProperties(String origin, String namePrefix) {
        return Collections.emptyList();
    }

    public int getMaxUserProperties(String origin) {
        return 0;
    }

    public Map<String, Object> getUserProperties(String origin, String namePrefix, boolean includeInternal) {
        return Collections.emptyMap();
    }

    /**
     * play-services-measurement records a logged event for upload to Google Analytics; this stub
     * drops it, so no event leaves the device.
     */
    public void logEvent(String origin, String name, Bundle params) {
    }

    public void logEventWithTimestamp(String origin, String name, Bundle params, long timestamp) {
    }

    public Bundle applyEventParameters(Bundle params, boolean store) {
        return null;
    }

    public void setConsent(Bundle consent) {
    }

    public void setDefaultConsent(Bundle consent) {
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClass) {
    }

    /**
     * The measurement SDK keeps a user property and reports it with later events; this stub drops
     * it, so getUserProperties stays empty.
     */
    public void setUserProperty(String origin, String name, Object value, boolean internal) {
    }
}
