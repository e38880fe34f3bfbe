/*
 * Tests the scanned-code confirmation end to end against the bank server that BankStandIn starts.
 * setUp starts the bank, clears any server-time shift and activates the test licence with its code
 * and PIN. The test has the bank create a scan transaction and opens ScanConfirmationActivity with
 * its message. It then confirms with the PIN through the authentication dialog and PinActivity,
 * and finally posts the signature shown to the bank's check endpoint. tearDown stops the screen,
 * then the bank.
 */
package it.telvoro.id.ui;

import static it.telvoro.id.BankStandIn.CODE;
import static it.telvoro.id.BankStandIn.LICENCE;
import static it.telvoro.id.BankStandIn.PIN;
import static it.telvoro.id.BankStandIn.activate;
import static it.telvoro.id.BankStandIn.idleUntil;
import static it.telvoro.id.BankStandIn.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;


import it.telvoro.id.R;
import it.telvoro.id.ui.home.pin.PinActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.BankServer;
import velp.StringLookup;

/**
 * A request that the bank's website shows as a code (message type 3, from the server
 * stand-in) is shown, confirmed with the PIN, and the signature the app shows passes the bank's
 * check.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanConfirmationActivityTest {
    /**
     * The bank server each test starts and tearDown stops; the post helper sends requests to it.
     */
    private BankServer bank;
    /**
     * Kept in a field only so tearDown can take the screen through pause, stop and destroy.
     */
    private org.robolectric.android.controller.ActivityController<ScanConfirmationActivity> screen;
    private Application app;

    @Before
    public void setUp() throws Throwable {
        app = RuntimeEnvironment.getApplication();
        // The bank is started before activation, since activation talks to it.
        bank = it.telvoro.id.BankStandIn.startBank();
        // The phone in step with the bank (no server-time shift left by an earlier test).
        it.telvoro.id.business.security.AuthSessionState.getInstance().setParams(false, 0, null, null);
        // Activation gives the app its stored account and key material, without which the later
        // PIN step could not sign.
        activate(app, LICENCE, CODE, PIN);
    }

    @After
    public void tearDown() {
        // Stopping releases OsCheckGuard, so the next test's screens run their own OS check.
        if (screen != null) {
            // The screen is taken through destroy too. Stopping releases OsCheckGuard, which the
            // screens of the next test need.
            screen.pause().stop().destroy();
        }
        bank.stop();
    }

    @Test
    public void scannedRequestShowsAndConfirms() throws Throwable {
        // A one-element array, so post can hand back the HTTP status next to the parsed body.
        int[] status = new int[1];
        // The transaction is created with scan set to true. Its "message" field is the code that
        // Home would otherwise read with the camera. The bank must answer 201 Created.
        String message = post("/stand-in/licences/" + LICENCE + "/transactions",
                "{\"identifier\":\"S0001\",\"scan\":true,\"content\":[\"ACCESS\",\"@519=WEB 127.0.0.1\"]}", status)
                .get("message").getAsString();
        assertEquals(201, status[0]);

        // What HomeFragment hands over after scanning it.
        Intent scanned = new Intent(app, ScanConfirmationActivity.class).putExtra(StringLookup.get(996), message);
        // The intent carries the message under the StringLookup key that the activity reads its
        // input from.
        screen = Robolectric.buildActivity(ScanConfirmationActivity.class, scanned).setup();
        ScanConfirmationActivity activity = screen.get();
        // The content has a key-519 line, so the login header and title are expected rather than
        // the general ones.
        assertEquals(app.getString(R.string.transaction_header_login),
                ((TextView) activity.findViewById(R.id.header)).getText().toString());
        assertEquals(app.getString(R.string.transaction_confirm_login),
                ((TextView) activity.findViewById(R.id.title)).getText().toString());

        // Confirm -> the authentication dialog -> its PIN button -> PinActivity, which returns the PIN.
        activity.findViewById(R.id.confirm_button).performClick();
        // The authentication dialog may be shown through posted work, so the test lets the looper
        // run until one exists.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        android.app.Dialog authentication = ShadowDialog.getLatestDialog();
        authentication.findViewById(R.id.dialog_authenticate_enter_pin).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // Choosing the PIN button starts PinActivity for a result. The test checks the target,
        // then answers in PinActivity's place with RESULT_OK and the PIN under its StringLookup
        // key.
        ShadowActivity.IntentForResult pinRequest = shadow.getNextStartedActivityForResult();
        assertEquals(PinActivity.class.getName(), pinRequest.intent.getComponent().getClassName());
        shadow.receiveResult(pinRequest.intent, Activity.RESULT_OK, new Intent().putExtra(StringLookup.get(2258), PIN));
        // The next dialog after the authentication one is the result dialog whose message holds
        // the signature.
        idleUntil(() -> ShadowDialog.getLatestDialog() != authentication);

        String shown = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        // The signature is taken to be the last space-separated word of the message.
        String signature = shown.substring(shown.lastIndexOf(' ') + 1);
        // Formatting the response message with an empty argument and trimming gives its fixed
        // prefix, so the check does not depend on the signature's value.
        assertTrue(shown, shown.startsWith(app.getString(R.string.scan_confirmation_response_message, "").trim()));
        // The bank answers 200 only if the signature matches the transaction; this ties the value
        // shown to what the bank accepts.
        post("/stand-in/licences/" + LICENCE + "/transactions/S0001/check", "{\"signature\":\"" + signature + "\"}", status);
        assertEquals(200, status[0]);
    }
}
