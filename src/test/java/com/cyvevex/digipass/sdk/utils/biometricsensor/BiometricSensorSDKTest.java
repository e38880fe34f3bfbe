/*
 * Drives BiometricSensorSDK against Robolectric's fingerprint manager shadow. setUp grants the
 * fingerprint permission and reports sensor hardware, and each test chooses whether a finger is
 * enrolled. The listener turns every callback into a short string in heard, so one list comparison
 * checks both which events came and their order.
 */
package com.cyvevex.digipass.sdk.utils.biometricsensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.hardware.fingerprint.FingerprintManager;

import com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated.LegacyFingerprintAuthenticator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BiometricSensorSDKTest {
    private Application app;
    private ShadowFingerprintManager sensor;
    private final List<String> heard = new ArrayList<>();
    /**
     * Failure and error entries carry their code, so the list also pins the code each callback
     * receives.
     */
    private final BiometricSensorSDKListener listener = new BiometricSensorSDKListener() {
        public void onFingerprintScanSucceeded() { heard.add("succeeded"); }
        public void onFingerprintScanFailed(int code, String message) { heard.add("failed " + code); }
        public void onFingerprintScanError(int code, String message) { heard.add("error " + code); }
        public void onFingerprintScanCancelled() { heard.add("cancelled"); }
        public void onFingerprintFallbackCalled() { heard.add("fallback"); }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        // The shadow behind the application's FingerprintManager, through which the tests enrol
        // fingers and end scans.
        sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
    }

    @Test
    public void verifyUserFingerprintReportsTheSensor() throws Exception {
        sensor.setHasEnrolledFingerprints(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BiometricSensorSDK.verifyUserFingerprint(listener, activity);

        sensor.authenticationFails();
        // A failed touch does not end the scan, so the success after it still reaches the
        // listener.
        sensor.authenticationSucceeds();
        assertEquals(List.of("failed -5214", "succeeded"), heard);
    }

    @Test
    public void aRunningScanRefusesASecondOneUntilStopped() throws Exception {
        sensor.setHasEnrolledFingerprints(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BiometricSensorSDK.verifyUserFingerprint(listener, activity);
        try {
            // The scan started just above is still running, so this second call throws.
            BiometricSensorSDK.verifyUserFingerprint(listener, activity);
            fail();
        } catch (BiometricSensorSDKException e) {
            assertEquals(-5209, e.getErrorCode());
        }
        // Stopping frees the sensor, so the next call is accepted.
        BiometricSensorSDK.stopUserFingerprintVerification();
        BiometricSensorSDK.verifyUserFingerprint(listener, activity);
        // The stopped scan's cancel arrives late, as the sensor sends it: the new scan goes on.
        LegacyFingerprintAuthenticator.getInstance().onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_CANCELED, "");
        sensor.authenticationSucceeds();
        // Only the new scan's success is heard: the late cancel gave neither a cancelled nor an
        // error entry.
        assertEquals(List.of("succeeded"), heard);
    }

    @Test
    public void fingerprintIsUsableOnlyWithAnEnrolledFinger() throws Exception {
        sensor.setHasEnrolledFingerprints(false);
        // With hardware and permission set in setUp, enrolment alone flips the answer.
        assertFalse(BiometricSensorSDK.isUserFingerprintUsable(app));
        sensor.setHasEnrolledFingerprints(true);
        assertTrue(BiometricSensorSDK.isUserFingerprintUsable(app));
    }
}
