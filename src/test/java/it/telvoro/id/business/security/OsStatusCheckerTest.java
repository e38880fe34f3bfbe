/*
 * Tests OsStatusChecker against a MockWebServer on the api_url port. check starts the server and
 * queues exactly one answer. It runs checkOsStatus with a callback that raises a flag, lets the
 * looper run until the flag is set, and shuts the server down. Each test then reads the outcome
 * from the AuthSessionState singleton.
 */
package it.telvoro.id.business.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static it.telvoro.id.BankStandIn.idleUntil;

import app.constants3.CryptoFacade;

import it.telvoro.id.R;
import it.telvoro.id.business.util.OsStatusChecker;

import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import velp.StringLookup;

@RunWith(RobolectricTestRunner.class)
public class OsStatusCheckerTest {
    private static void check(MockWebServer server, MockResponse answer) throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(R.string.api_url);
        // The trailing port digits of api_url are used as the listening port, because
        // OsStatusChecker sends its request to that URL.
        server.start(InetAddress.getByName("127.0.0.1"), Integer.parseInt(url.replaceAll(".*:(\\d+)/?$", "$1")));
        server.enqueue(answer);
        AtomicBoolean done = new AtomicBoolean();
        // The callback only marks completion. It runs whether the answer is usable or not, which
        // is what lets the failure test below finish.
        new OsStatusChecker().checkOsStatus(RuntimeEnvironment.getApplication(), () -> done.set(true));
        idleUntil(done::get);
        // The server is shut down before the assertions, so it is released even when the state
        // checks fail afterwards.
        server.shutdown();
        assertTrue(done.get());
    }

    @Test
    public void storesTheServerTimeAndVerdict() throws Exception {
        check(new MockWebServer(), new MockResponse().setBody("{\"response\":\"" + StringLookup.get(4741)
                + "\",\"check\":false,\"server_utc\":\"1700000000000\",\"alertTitle\":\"Title\",\"alertText\":\"Text\"}"));
        // Because check is false, the OS is marked invalid, and the alert title and text are kept
        // for display.
        AuthSessionState state = AuthSessionState.getInstance();
        assertTrue(state.isOsInvalid());
        assertEquals("Title", state.getAlertTitle());
        assertEquals("Text", state.getAlertText());
        // The app reads the clock before the test does: a second may tick between the two reads.
        long lag = state.getTimestamp() - CryptoFacade.expandCounter(1700000000L);
        // server_utc is in milliseconds (1700000000000), and the expectation is built from the
        // same instant in seconds (1700000000) through CryptoFacade.expandCounter. A difference of
        // 1 is accepted because the clock may tick between the app's read and the test's read.
        assertTrue("shift off by " + lag, lag == 0 || lag == 1);
    }

    @Test
    public void aFailedCheckFallsBackToTheStoredVerdict() throws Exception {
        // A 500 has no usable verdict, so the test expects the state to still show the OS as
        // valid.
        check(new MockWebServer(), new MockResponse().setResponseCode(500));
        assertFalse(AuthSessionState.getInstance().isOsInvalid());
    }
}
