/*
 * Tests LicenseApiClient against a MockWebServer bound on loopback to the port taken from
 * R.string.api_url, so the client's real requests land in the test. The setup starts the server
 * before the client singleton is fetched, and the teardown shuts it down after each test. Each
 * test enqueues canned answers, fires client calls whose Retrofit callbacks are built by into,
 * then reads the recorded requests back in arrival order through take. A response is only awaited,
 * via await, when the test checks what reached the callback. Every request must carry the stored
 * device id in its traceId header.
 */
package it.telvoro.id.business.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static it.telvoro.id.BankStandIn.idleUntil;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import it.telvoro.id.business.model.Account;
import it.telvoro.id.business.model.AuthenticationMethod;
import it.telvoro.id.business.network.response.ActivationStep1Response;
import it.telvoro.id.business.network.response.LoginResponse;
import it.telvoro.id.business.util.LoginResultDispatcher;

import java.util.concurrent.atomic.AtomicReference;

import login.LoginCallback;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import prefs.AuthPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.telvoro.id.R;
import it.telvoro.id.business.security.SecurityService;
import velp.StringLookup;

/**
 * Each server call of the client, against a local server on the port that R.string.api_url names.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenseApiClientTest {
    /**
     * One server per test instance; JUnit makes a new instance for each test, so every test starts
     * with an empty queue of answers and recorded requests.
     */
    private final MockWebServer server = new MockWebServer();
    private LicenseApiClient client;
    /**
     * The device id that AuthPrefs creates on first use and returns afterwards; take compares
     * every request's traceId header against it.
     */
    private String deviceId;

    @Before
    public void setUp() throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(R.string.api_url);
        // The regex keeps only the trailing port digits of the configured URL, with or without a
        // final slash, so a URL ending in ":8080/" yields 8080. The server must listen there
        // because the client is built on that URL and is not given the server's address.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), Integer.parseInt(url.replaceAll(".*:(\\d+)/?$", "$1")));
        // The client is fetched only after the server is up, so whatever it connects to is already
        // listening.
        client = LicenseApiClient.getInstance();
        deviceId = AuthPrefs.getInstance().getOrCreateDeviceId();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Lets the main looper run through idleUntil until the callback from into has stored a
     * response, then returns that response. Without this wait, result.get() could still be null
     * when the test reads it.
     */
    private static <T> Response<T> await(AtomicReference<Response<T>> result) throws InterruptedException {
        idleUntil(() -> result.get() != null);
        return result.get();
    }

    /**
     * Adapts a Retrofit callback into a holder that await can poll. A successful exchange,
     * including an HTTP error status, arrives in onResponse and is stored; a transport failure is
     * never stored and is rethrown as an AssertionError instead.
     */
    private static <T> Callback<T> into(AtomicReference<Response<T>> result) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                result.set(response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                throw new AssertionError(t);
            }
        };
    }

    private RecordedRequest take(String method, String path) throws InterruptedException {
        // takeRequest blocks until the next request arrives and returns requests in arrival order.
        // The method, path and traceId checks therefore belong to whichever call was made before
        // this take.
        RecordedRequest request = server.takeRequest();
        assertEquals(method, request.getMethod());
        assertEquals(path, request.getRequestUrl().encodedPath());
        assertEquals(deviceId, request.getHeader("traceId"));
        return request;
    }

    /**
     * Reads the whole request body as UTF-8 and parses it as one JSON object; a request with no
     * JSON object body would fail here.
     */
    private static JsonObject body(RecordedRequest request) {
        return JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
    }

    @Test
    public void everyCallReachesItsEndpoint() throws Exception {
        // Ten canned "ok" answers, one for each of the ten client calls below; a missing answer
        // would leave a call without a response.
        for (int i = 0; i < 10; i++) {
            server.enqueue(new MockResponse().setBody("{\"response\":\"ok\"}"));
        }
        // Each call gets a throwaway holder because only the outgoing request is checked here.
        // Each take waits for its request before the next call starts, so the recorded order
        // matches the call order.
        client.activationStep1("LK1", "AC1", into(new AtomicReference<>()));
        assertEquals("AC1", body(take("PATCH", "/activation/api/licenses/LK1/step1app")).get(StringLookup.get(2881)).getAsString());
        client.activationStep2("LK1", "U1", "P1", into(new AtomicReference<>()));
        JsonObject step2 = body(take("PATCH", "/activation/api/licenses/LK1/step2app"));
        assertEquals("U1", step2.get(StringLookup.get(2882)).getAsString());
        assertEquals("P1", step2.get(StringLookup.get(2883)).getAsString());
        client.activationStep3("LK1", "U1", "P1", into(new AtomicReference<>()));
        assertEquals("P1", body(take("PATCH", "/activation/api/licenses/LK1/step3")).get(StringLookup.get(2885)).getAsString());
        // register and unregister carry the access token as a header rather than in the body, so
        // both are checked through getHeader.
        client.register("AT", "VL", "D1", "TOKEN", into(new AtomicReference<>()));
        RecordedRequest register = take("PATCH", "/oob/api/licenses/VL/instances/D1/register");
        assertEquals("AT", register.getHeader("access_token"));
        assertEquals("TOKEN", body(register).get(StringLookup.get(2886)).getAsString());
        client.unregister("AT", "VL", "D1", into(new AtomicReference<>()));
        assertEquals("AT", take("DELETE", "/oob/api/licenses/VL/instances/D1/register").getHeader("access_token"));
        client.getTransactions("AT", "VL", into(new AtomicReference<>()));
        take("GET", "/oob/api/licenses/VL/transactions");
        client.validateTransaction("AT", "VL", "T1", "SIG", into(new AtomicReference<>()));
        assertEquals("SIG", body(take("PATCH", "/oob/api/licenses/VL/transactions/T1/validate")).get(StringLookup.get(2890)).getAsString());
        client.rejectTransaction("AT", "VL", "T1", into(new AtomicReference<>()));
        // A reject sends nothing but its path, so the recorded body has zero bytes.
        assertEquals(0, take("PATCH", "/oob/api/licenses/VL/transactions/T1/reject").getBodySize());
        client.sendNotification("LIC", "OTP", into(new AtomicReference<>()));
        JsonObject notification = body(take("PATCH", "/oob/api/licenses/notification"));
        assertEquals("LIC", notification.get(StringLookup.get(2887)).getAsString());
        assertEquals("OTP", notification.get(StringLookup.get(2888)).getAsString());
        client.checkOs(RuntimeEnvironment.getApplication(), into(new AtomicReference<>()));
        // checkOs sends its data as a query parameter on a GET, so the os_name value is read from
        // the URL rather than from a body.
        assertEquals(StringLookup.get(2866), take("GET", "/oob/api/checkos").getRequestUrl().queryParameter("os_name"));
    }

    @Test
    public void loginSendsTheAccountAndHandsOnTheAnswer() throws Throwable {
        // The first answer is a successful login: the expected response value plus an access
        // token, which must come out of the LoginCallback wrapper unchanged in the parsed
        // LoginResponse.
        server.enqueue(new MockResponse().setBody("{\"response\":\"" + StringLookup.get(1705)
                + "\",\"access_token\":\"AT\",\"vlicense\":\"VL\"}"));
        AtomicReference<Response<LoginResponse>> result = new AtomicReference<>();
        Account account = new Account("user", "VL0", "1234567890", 0);
        client.login(account, AuthenticationMethod.PIN, "OTP",
                new LoginCallback(new SecurityService(RuntimeEnvironment.getApplication()), "1234567890", into(result)));
        JsonObject login = body(take("POST", "/oob/api/licenses/login"));
        assertEquals("1234567890", login.get(StringLookup.get(2867)).getAsString());
        assertEquals("OTP", login.get(StringLookup.get(2868)).getAsString());
        assertEquals(AuthenticationMethod.PIN.getValue(), login.get(StringLookup.get(2874)).getAsInt());
        assertEquals("AT", await(result).body().getAccessToken());

        // A refusal (the bank's wrong-OTP answer) has an esito and no response field.
        server.enqueue(new MockResponse().setBody("{\"esito\":\"" + StringLookup.get(2645) + "\",\"errorMessage\":\"E\"}"));
        // The second login reuses the same account and gets the refusal answer. Its parsed body is
        // handed to LoginResultDispatcher, and the callback below records which branch that body
        // reached.
        AtomicReference<Response<LoginResponse>> refused = new AtomicReference<>();
        client.login(account, AuthenticationMethod.PIN, "OTP",
                new LoginCallback(new SecurityService(RuntimeEnvironment.getApplication()), "1234567890", into(refused)));
        AtomicReference<String> error = new AtomicReference<>();
        // The first branch records "success" and the second records the message followed by the
        // lock flag. The expected "E false" means the refusal reached onError with errorMessage
        // "E" and did not ask for a lock.
        LoginResultDispatcher.dispatch(await(refused).body(), new LoginResultDispatcher.LoginCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                error.set("success");
            }

            @Override
            public void onError(String message, boolean shouldLock) {
                error.set(message + " " + shouldLock);
            }
        });
        assertEquals("E false", error.get());
    }

    @Test
    public void anErrorStatusReachesTheCallback() throws Exception {
        // A 422 status is still an HTTP response, so Retrofit calls onResponse rather than
        // onFailure. isSuccessful() is false and no body is parsed, which is why body() is null.
        server.enqueue(new MockResponse().setResponseCode(422).setBody("{}"));
        AtomicReference<Response<ActivationStep1Response>> result = new AtomicReference<>();
        client.activationStep1("LK1", "BAD", into(result));
        Response<ActivationStep1Response> response = await(result);
        assertFalse(response.isSuccessful());
        assertEquals(422, response.code());
        assertNull(response.body());
    }
}
