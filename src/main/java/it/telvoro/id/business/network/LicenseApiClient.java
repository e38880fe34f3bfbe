/*
 * Builds and holds one shared client for the backend API. init reads the base URL resource, a
 * device id and a snapshot of OS and build values. The constructor then builds a certificate
 * pinner and two Retrofit proxies over OkHttp clients that differ only in timeout, and both
 * proxies deliver callbacks on the main thread. Each public method assembles a JsonObject body
 * where needed, picks a proxy and enqueues the call, so results reach the caller's Callback
 * asynchronously. getInstance throws until init has run, and the device id goes out as the traceId
 * header of every request.
 */
package it.telvoro.id.business.network;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.google.gson.JsonObject;
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDK;
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException;

import it.telvoro.id.R;
import it.telvoro.id.business.model.Account;
import it.telvoro.id.business.model.AuthenticationMethod;
import it.telvoro.id.business.network.response.ActivationStep1Response;
import it.telvoro.id.business.network.response.ActivationStep2Response;
import it.telvoro.id.business.network.response.ActivationStep3Response;
import it.telvoro.id.business.network.response.NotificationResponse;
import it.telvoro.id.business.network.response.OsResponse;
import it.telvoro.id.business.network.response.RegistrationResponse;
import it.telvoro.id.business.network.response.RejectTransactionResponse;
import it.telvoro.id.business.network.response.TransactionListResponse;
import it.telvoro.id.business.network.response.UnregistrationResponse;
import it.telvoro.id.business.network.response.ValidateTransactionResponse;
import it.telvoro.id.business.security.AuthSessionState;
import it.telvoro.id.business.security.DeviceBindingException;
import it.telvoro.id.business.security.DeviceFingerprintProvider;
import it.telvoro.id.business.security.enumeration.FingerPrintType;
import it.telvoro.id.business.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import login.LoginCallback;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import prefs.AuthPrefs;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import velp.StringLookup;

public class LicenseApiClient {

    private static final String TAG = null;

    static {
        // Runs once when the class is loaded, so it precedes every StringLookup.get call in this
        // class, including those in the static helpers that init uses.
        StringLookup.initClass(LicenseApiClient.class, 409);
    }

    /**
     * Null until init runs; each init call replaces it with a newly built client.
     */
    private static LicenseApiClient instance;
    /**
     * The five-second client is used only by checkOs; every other call goes through longTimeoutApi
     * and its sixty-second client.
     */
    private final LicenseApi shortTimeoutApi;
    private final LicenseApi longTimeoutApi;
    private final CertificatePinner certificatePinner;

    /**
     * Holds the device id that init reads from AuthPrefs, so every request of this instance
     * carries the same traceId rather than one per call.
     */
    private final String traceId;

    /**
     * These values are captured once by init and sent by checkOs; later calls do not re-read them.
     */
    private final String osName;
    private final String osVersion;
    private final String deviceModel;
    private final String manufacturer;
    private final long buildTime;
    private final String buildVersion;
    private final String securityPatch;
    private final int sdkVersion;
    private final String secureElement;

    private LicenseApiClient(String apiUrl, String traceId, String osVersion, String osName, String deviceModel,
                             String manufacturer, long buildTime, String buildVersion, String securityPatch, int sdkVersion,
                             String secureElement, Context context) {
        this.traceId = traceId;

        this.osVersion = osVersion;
        this.osName = osName;
        this.deviceModel = deviceModel;
        this.manufacturer = manufacturer;
        this.buildTime = buildTime;
        this.buildVersion = buildVersion;
        this.securityPatch = securityPatch;
        this.sdkVersion = sdkVersion;
        this.secureElement = secureElement;
        // Must run before createHttpClient, which reads this field; in the other order, both
        // clients would be handed the field's still-null value.
        certificatePinner = createCertificatePinner(context);
        // Each client applies its value, in seconds, to connect, read and write alike. For
        // example, a server that pauses ten seconds mid-response fails a checkOs call but not a
        // login.
        OkHttpClient shortTimeoutClient = createHttpClient(5);
        OkHttpClient longTimeoutClient = createHttpClient(60);

        final Retrofit shortTimeoutRetrofit = new Retrofit.Builder()
                .baseUrl(apiUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(shortTimeoutClient)
                .callbackExecutor(androidx.core.content.ContextCompat.getMainExecutor(context))
                .build();


        final Retrofit longTimeoutRetrofit = new Retrofit.Builder()
                .baseUrl(apiUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(longTimeoutClient)
                // Answers on the main thread, as Retrofit gives them on Android (a JVM host such as
                // Robolectric would otherwise run the callbacks, and their LiveData posts, elsewhere).
                .callbackExecutor(androidx.core.content.ContextCompat.getMainExecutor(context))
                .build();

        // Both proxies expose every endpoint, so the proxy a method chooses is what sets its
        // timeout.
        shortTimeoutApi = shortTimeoutRetrofit.create(LicenseApi.class);
        longTimeoutApi = longTimeoutRetrofit.create(LicenseApi.class);
    }

    private static String getOsName() {
        return StringLookup.get(2852);
    }

    private static long getBuildTime() {
        return Build.TIME;
    }

    private static String getBuildVersion() {
        return Build.DISPLAY;
    }

    /**
     * Reads pins from the asset file named by a string resource and binds each one to the domain
     * taken from another resource. A failure to open or read the file is only logged, and the
     * pinner is still built with the lines read before it: none if the file could not be opened.
     */
    private CertificatePinner createCertificatePinner(Context context) {
        String closeExceptionMessage = StringLookup.get(2853);

        final String domain = context.getString(R.string.certificate_pinning_api_domain);
        final String pinningCertFileName = context.getString(R.string.certificate_pinning_cert_file);
        final CertificatePinner.Builder certificatePinnerBuilder = new CertificatePinner.Builder();

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(pinningCertFileName),
                    StandardCharsets.UTF_8));
            String line;
            // One pin per line of the asset file
            while ((line = reader.readLine()) != null) {
                // Lines are neither trimmed nor skipped, so each one, blank lines included, is
                // passed to add behind the same looked-up prefix.
                certificatePinnerBuilder.add(domain, StringLookup.get(2854) + line);
            }
        } catch (final IOException e) {
            Log.d(TAG, StringLookup.get(2855) + e.getMessage());
        } finally {
            // Closing in finally releases the reader on both the normal path and the failed one; a
            // close error is only logged.
            if (reader != null) {
                try {
                    reader.close();
                } catch (final IOException e) {
                    Log.d(TAG, closeExceptionMessage + e.getMessage());
                }
            }
        }

        return certificatePinnerBuilder.build();
    }

    /**
     * An exception while building is logged and rethrown unchecked, which aborts the constructor
     * and therefore init.
     */
    private OkHttpClient createHttpClient(int timeoutDuration) {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(timeoutDuration, TimeUnit.SECONDS)
                    .readTimeout(timeoutDuration, TimeUnit.SECONDS)
                    .writeTimeout(timeoutDuration, TimeUnit.SECONDS)
                    .certificatePinner(certificatePinner);

            return builder.build();
        } catch (final Exception e) {
            Logger.log(Logger.Type.ERROR, StringLookup.get(2856),
                    StringLookup.get(2857));

            throw new RuntimeException(e);
        }
    }

    private static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    private static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Throws rather than building lazily, because building needs a Context that this method does
     * not take.
     */
    public static LicenseApiClient getInstance() {
        if (instance == null) {
            throw new RuntimeException(StringLookup.get(2858));
        }

        return instance;
    }

    /**
     * Reads the per-app locale list on every call, so a change made after init shows up in the
     * next request. The result is always one of two looked-up codes: an empty list, or a first
     * locale whose language equals the first code, gives that code, and any other first locale
     * gives the second code.
     */
    private String getLanguage() {
        final LocaleListCompat appLocales = AppCompatDelegate.getApplicationLocales();
        return appLocales.isEmpty() || appLocales.get(0).getLanguage().equals(StringLookup.get(2859)) ? StringLookup.get(2859) :
                StringLookup.get(2860);
    }

    private static String getOsVersion() {
        return String.valueOf(Build.VERSION.RELEASE);
    }

    private static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Opens secure storage with a looked-up name, the device fingerprint and the iteration number
     * held by AuthSessionState, and reports whether that storage is hardware-protected. After
     * logging, a DeviceBindingException or SecureStorageSDKException falls through to the same
     * value as unprotected storage, so the server cannot tell a failed check from storage without
     * hardware protection.
     */
    private static String getSecureElement(Context context) {
        try {
            final DeviceFingerprintProvider deviceFingerprintProvider = new DeviceFingerprintProvider(context);
            return SecureStorageSDK.init(StringLookup.get(2861),
                    deviceFingerprintProvider.getFingerprintOf(FingerPrintType.FINGER_PRINT), AuthSessionState
                            .getInstance().getIterationNumber(), context).isSecureHardwareProtected()
                    ? StringLookup.get(2862) : StringLookup.get(2865);
        } catch (final DeviceBindingException | SecureStorageSDKException e) {
            Logger.log(Logger.Type.ERROR, StringLookup.get(2863), StringLookup.get(2864));
        }

        return StringLookup.get(2865);
    }

    private static String getSecurityPatch() {
        return Build.VERSION.SECURITY_PATCH;
    }

    /**
     * Reads the base URL resource and the device id, samples the Build values through the static
     * helpers, and stores a new client in instance, replacing any earlier one.
     */
    public static void init(Context context) {
        final String apiUrl = context.getString(R.string.api_url);
        final String deviceId = AuthPrefs.getInstance().getOrCreateDeviceId();
        instance = new LicenseApiClient(apiUrl, deviceId, getOsVersion(), getOsName(), getDeviceModel(),
                getManufacturer(), getBuildTime(), getBuildVersion(), getSecurityPatch(), getSdkVersion(),
                getSecureElement(context), context);
    }

    /**
     * Besides the fields fixed at init, this method reads two values on each call: the fingerprint
     * type's value from AuthPrefs, sent as device_fingerprint, and the current language.
     */
    public void checkOs(Context context, Callback<OsResponse> callback) {
        final DeviceFingerprintProvider deviceFingerprintProvider = new DeviceFingerprintProvider(context);
        shortTimeoutApi.checkOs(traceId,
                        StringLookup.get(2866),
                osVersion,
                osName,
                deviceModel,
                manufacturer,
                buildTime,
                buildVersion,
                securityPatch,
                sdkVersion,
                AuthPrefs.getInstance().getFingerPrintType().getValue(),
                secureElement,
                getLanguage())
                .enqueue(callback);
    }

    public void getTransactions(String accessToken, String vlicense,
                                Callback<TransactionListResponse> callback) {
        longTimeoutApi.getTransactions(traceId, accessToken, vlicense).enqueue(callback);
    }

    /**
     * Unlike checkOs, this method reads the OS release, manufacturer, model and SDK level from
     * Build at call time instead of using the fields stored at init. loginCallback goes straight
     * to enqueue, so it receives the LoginResponse or the failure.
     */
    public void login(Account account, AuthenticationMethod authenticationMethod,
                             String serverToken, LoginCallback loginCallback) {
        final JsonObject loginRequest = new JsonObject();
        final String license = account.getLicense();
        loginRequest.addProperty(StringLookup.get(2867), license);
        loginRequest.addProperty(StringLookup.get(2868), serverToken);
        loginRequest.addProperty(StringLookup.get(2869), getLanguage());
        loginRequest.addProperty(StringLookup.get(2870),
                StringLookup.get(2871));
        loginRequest.addProperty(StringLookup.get(2872), account.getUsername());
        loginRequest.addProperty(StringLookup.get(2873), account.getVirtualLicense());
        loginRequest.addProperty(StringLookup.get(2874), authenticationMethod.getValue());
        loginRequest.addProperty(StringLookup.get(2875),
                StringLookup.get(2876));
        loginRequest.addProperty(StringLookup.get(2877), Build.VERSION.RELEASE);
        loginRequest.addProperty(StringLookup.get(2878), Build.MANUFACTURER);
        loginRequest.addProperty(StringLookup.get(2879), Build.MODEL);
        // Boxing selects JsonObject's Number overload, so the SDK level goes out as a JSON number
        // rather than a string.
        Integer sdkInt = Build.VERSION.SDK_INT;
        loginRequest.addProperty(StringLookup.get(2880), sdkInt);

        longTimeoutApi.login(traceId, loginRequest).enqueue(loginCallback);
    }

    public void activationStep1(String licenseKey, String activationCode,
                                Callback<ActivationStep1Response> callback) {
        final JsonObject activationStep1Request = new JsonObject();
        activationStep1Request.addProperty(StringLookup.get(2881), activationCode);

        longTimeoutApi.activationStep1(traceId, licenseKey, activationStep1Request).enqueue(callback);
    }

    public void activationStep2(String licenseKey, String userRef, String password,
                                Callback<ActivationStep2Response> callback) {
        final JsonObject activationStep2Request = new JsonObject();
        activationStep2Request.addProperty(StringLookup.get(2882), userRef);
        activationStep2Request.addProperty(StringLookup.get(2883), password);

        longTimeoutApi.activationStep2(traceId, licenseKey, activationStep2Request).enqueue(callback);
    }

    /**
     * Takes the same inputs as step 2 and builds its body the same way, under its own looked-up
     * key names, before the PATCH to step3.
     */
    public void activationStep3(String licenseKey, String userRef, String password,
                                Callback<ActivationStep3Response> callback) {
        final JsonObject activationStep3Request = new JsonObject();
        activationStep3Request.addProperty(StringLookup.get(2884), userRef);
        activationStep3Request.addProperty(StringLookup.get(2885), password);

        longTimeoutApi.activationStep3(traceId, licenseKey, activationStep3Request).enqueue(callback);
    }

    /**
     * tokenDevice is the only body property; deviceId goes in the path and the access token in a
     * header.
     */
    public void register(String accessToken, String vlicense, String deviceId, String tokenDevice,
                         Callback<RegistrationResponse> callback) {
        final JsonObject registrationRequest = new JsonObject();
        registrationRequest.addProperty(StringLookup.get(2886), tokenDevice);

        longTimeoutApi.register(traceId, accessToken, vlicense, deviceId, registrationRequest).enqueue(callback);
    }

    public void rejectTransaction(String accessToken, String vlicense, String transactionIdentifier,
                                  Callback<RejectTransactionResponse> callback) {
        longTimeoutApi.rejectTransaction(traceId, accessToken, vlicense, transactionIdentifier).enqueue(callback);
    }

    /**
     * Sends no body, so the DELETE is identified by the access token, the vlicense and the
     * deviceId alone.
     */
    public void unregister(String accessToken, String vlicense, String deviceId,
                           Callback<UnregistrationResponse> callback) {
        longTimeoutApi.unregister(traceId, accessToken, vlicense, deviceId).enqueue(callback);
    }

    /**
     * The license and the push token, coded as an OTP of the license's token, go into the body;
     * the header carries the client's trace id.
     */
    public void sendNotification(String license, String otpCode,
                                 Callback<NotificationResponse> callback) {
        final JsonObject notificationRequest = new JsonObject();
        notificationRequest.addProperty(StringLookup.get(2887), license);
        notificationRequest.addProperty(StringLookup.get(2888), otpCode);
        // Adds the OS name stored at init as a third property, alongside the two named in the
        // comment above.
        notificationRequest.addProperty(StringLookup.get(2889), osName);

        longTimeoutApi.sendNotification(this.traceId, notificationRequest).enqueue(callback);
    }

    /**
     * The challenge is the only body property, whereas rejectTransaction sends no body at all.
     */
    public void validateTransaction(String accessToken, String vlicense, String transactionIdentifier, String challenge,
                                    Callback<ValidateTransactionResponse> callback) {
        final JsonObject validateTransactionRequest = new JsonObject();
        validateTransactionRequest.addProperty(StringLookup.get(2890), challenge);

        longTimeoutApi.validateTransaction(traceId, accessToken, vlicense, transactionIdentifier,
                validateTransactionRequest).enqueue(callback);
    }

}
