/*
 * Gives integration tests a bank server and a way to drive the app's network calls on
 * Robolectric's main thread. startBank starts the server from stubs/server/bank.json on port 8089;
 * call and idleUntil turn a Retrofit callback into a returned Response by idling the main looper;
 * activate chains the three activation steps through SecurityService and CryptoFacade; pushes and
 * post speak plain HTTP to the same server's extra endpoints.
 */
package it.telvoro.id;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.constants3.CryptoFacade;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import it.telvoro.id.business.network.LicenseApiClient;
import it.telvoro.id.business.network.response.ActivationStep1Response;
import it.telvoro.id.business.network.response.ActivationStep2Response;
import it.telvoro.id.business.network.response.ActivationStep3Response;
import it.telvoro.id.business.security.DeviceFingerprintProvider;
import it.telvoro.id.business.security.SecurityService;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import results.CredentialResult;
import results.LookupResult;
import results.TokenSession;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Test helper: the app's server calls run to their answer on Robolectric's main thread, an account
 * activated against the bank's server stand-in, and the stand-in's own back-office calls.
 */
public final class BankStandIn {
    public static final String LICENCE = "1234567890";
    public static final String CODE = "ABCD1234";
    public static final String PIN = "715926";

    private BankStandIn() {
    }

    /** The stand-in on R.string.api_url's port; waits while another run on this machine holds it. */
    public static server.BankServer startBank() throws Exception {
        // Tries up to 301 times, one second apart, about five minutes in all, before the
        // BindException goes to the caller.
        for (int i = 0; ; i++) {
            try {
                return server.BankServer.start(java.nio.file.Paths.get("stubs/server/bank.json"), 8089);
            } catch (java.net.BindException e) {
                if (i >= 300) {
                    throw e;
                }
                Thread.sleep(1000);
            }
        }
    }

    /** Runs a server call and idles the main thread until its answer arrives. */
    public static <T> Response<T> call(Consumer<Callback<T>> request) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        // Whichever outcome arrives, response or failure, goes into one reference, so non-null
        // means done.
        request.accept(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                result.set(response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                result.set(t);
            }
        });
        // On Android, Retrofit delivers callbacks on the main thread, which Robolectric runs only
        // when it is idled.
        idleUntil(() -> result.get() != null);
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        // If no answer came within idleUntil's bound, the reference is still null and null is
        // returned.
        @SuppressWarnings("unchecked")
        Response<T> response = (Response<T>) result.get();
        return response;
    }

    public static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about ten seconds of sleeping; it returns quietly when
        // time runs out.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle runs anything posted after the final check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Activation as the screens do it: step 1's message opens a session (requestChallengeData),
     * whose proof goes with step 2; step 2's message gives the token under the PIN
     * (verifyServerResponse), stored with storeKeyMaterial; step 3 sends its first OTP.
     */
    public static void activate(Application app, String licence, String code, String pin) throws Throwable {
        LicenseApiClient api = LicenseApiClient.getInstance();
        Response<ActivationStep1Response> step1 = call(cb -> api.activationStep1(licence, code, cb));
        // The step-1 image becomes a lookup that both the session and the proof below draw on.
        LookupResult first = CryptoFacade.createLookup(step1.body().getImage());
        SecurityService service = new SecurityService(app);
        TokenSession session = service.requestChallengeData(first);
        // The proof combines the session's key and state bytes, the body of step 1's raw message
        // and the device's primary fingerprint.
        String proof = CryptoFacade.deriveKeyHandle(session.getKeyBytes(), session.getStateBytes(),
                first.getRawMessage().body, (byte) 1, new DeviceFingerprintProvider(app).getPrimaryFingerprint())
                .getData().value;
        Response<ActivationStep2Response> step2 = call(cb -> api.activationStep2(licence, code, proof, cb));
        CredentialResult token = service.verifyServerResponse(pin, CryptoFacade.createLookup(step2.body().getImage()), session);
        // Storing comes before signing: the OTP below is made from the licence and PIN alone.
        service.storeKeyMaterial(licence, token.getKeyBytes(), token.getStateBytes());
        String otp = service.signPushRequest(licence, pin).getPayload();
        Response<ActivationStep3Response> step3 = call(cb -> api.activationStep3(licence, code, otp, cb));
        assertTrue(step3.isSuccessful());
    }

    /** The push messages that the stand-in's push service holds for a token (README). */
    public static com.google.gson.JsonArray pushes(String token) throws Exception {
        // The token goes into the query string as given, with no URL encoding.
        try (InputStream in = new URL("http://127.0.0.1:8089/stand-in/push?token=" + token).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("messages");
        }
    }

    /** A back-office call of the stand-in (README): its HTTP status and JSON answer. */
    public static JsonObject post(String path, String json, int[] status) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // status is an out parameter: the caller's array receives the HTTP code.
        status[0] = c.getResponseCode();
        // HttpURLConnection throws from getInputStream for 4xx and 5xx answers, so their JSON body
        // is read from the error stream.
        try (InputStream in = status[0] < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
