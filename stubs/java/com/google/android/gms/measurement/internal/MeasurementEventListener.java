package com.google.android.gms.measurement.internal;

import android.os.Bundle;

/**
 * Stand-in for the measurement SDK's event-listener interface (play-services-measurement, which is not
 * served) that AppMeasurement.EventListener extends; only the member that it overrides.
 */
public interface MeasurementEventListener {
    void onEvent(String origin, String name, Bundle params, long timestamp);
}
