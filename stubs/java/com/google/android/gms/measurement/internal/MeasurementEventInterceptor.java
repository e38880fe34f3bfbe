package com.google.android.gms.measurement.internal;

import android.os.Bundle;

/**
 * Stand-in for the measurement SDK's event-interceptor interface (play-services-measurement, which is not
 * served) that AppMeasurement.EventInterceptor extends; only the member that it overrides.
 */
public interface MeasurementEventInterceptor {
    void interceptEvent(String origin, String name, Bundle params, long timestamp);
}
