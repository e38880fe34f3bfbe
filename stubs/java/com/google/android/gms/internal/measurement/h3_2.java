package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.measurement.internal.e6;
import com.google.android.gms.measurement.internal.f6;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.measurement.AppMeasurement;

/**
 * Stand-in for the measurement SDK's internal client that app.measurement.AppMeasurement delegates to
 * (play-services-measurement, which is not served). Only the members AppMeasurement calls: nothing is
 * measured or sent, setters do nothing and getters return empty values.
 */
public class h3_2 {

    public static h3_2 C(Context context, String origin, String key, String value, Bundle params) {
        return new h3_2();
    }

    public AppMeasurement z() {
        return new AppMeasurement(this);
    }

    public void o(f6 interceptor) {
    }

    public void b(f6 interceptor) {
    }

    public void j(e6 listener) {
    }

    public void h(boolean enabled) {
    }

    public void k(Boolean enabled) {
    }

    public void Q(String userId) {
    }

    public void R(String name, String value, Bundle params) {
    }

    public void S(String name) {
    }

    public long x() {
        return 0L;
    }

    public String F() {
        return null;
    }

    public String H() {
        return null;
    }

    public String I() {
        return null;
    }

    public String J() {
        return null;
    }

    public String K() {
        return null;
    }

    public List<Bundle> L(String origin, String namePrefix) {
        return Collections.emptyList();
    }

    public int w(String origin) {
        return 0;
    }

    public Map<String, Object> M(String origin, String namePrefix, boolean includeInternal) {
        return Collections.emptyMap();
    }

    public void U(String origin, String name, Bundle params) {
    }

    public void V(String origin, String name, Bundle params, long timestamp) {
    }

    public Bundle y(Bundle params, boolean store) {
        return null;
    }

    public void d(Bundle consent) {
    }

    public void e(Bundle consent) {
    }

    public void g(Activity activity, String screenName, String screenClass) {
    }

    public void n(String origin, String name, Object value, boolean internal) {
    }
}
