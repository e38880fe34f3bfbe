/*
 * Drives account activation through the app's own screens against a BankServer started from
 * stubs/server/bank.json on the port named in R.string.api_url, then checks the server's records
 * and the stored accounts. openChoice and openDirect walk from WelcomeFragment to the registration
 * activities, submit and typePin fill in their pages, and await idles until the background work
 * the screens start has landed. The website flow calls the bank's activation API directly with
 * OkHttp to play the website's part, while scan feeds scanner results back. The last two tests
 * drive PinActivity alone, with and without a fingerprint sensor.
 */
package it.telvoro.id.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import it.telvoro.id.R;
import it.telvoro.id.business.model.Account;
import it.telvoro.id.business.security.SecurityService;
import it.telvoro.id.business.util.OsStatusChecker;
import it.telvoro.id.ui.home.WelcomeFragment;
import it.telvoro.id.ui.home.pin.PinActivity;
import it.telvoro.id.ui.wizard.PinFragment;
import server.BankRecords;
import server.BankServer;
import velp.StringLookup;

/**
 * Activating an account against the bank's server stand-in (stubs/server/bank.json holds licence
 * 1234567890 with code ABCD1234), the way a user goes through the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationTest {
    private static BankServer server;
    /**
     * The port the server reports; website uses it to reach the activation API.
     */
    private static int port;

    /** One server for the class, on the port that R.string.api_url names. */
    @Before
    public void startServer() throws Exception {
        // The static field keeps later tests from starting a second server.
        if (server == null) {
            String url = RuntimeEnvironment.getApplication().getString(R.string.api_url);
            // The port is the digits after the last colon of api_url, with an optional trailing
            // slash, so a value ending in :8080/ gives 8080; without a port the regex leaves the
            // whole string and parseInt throws.
            server = BankServer.start(Paths.get("stubs/server/bank.json"), Integer.parseInt(url.replaceAll(".*:(\\d+)/?$", "$1")));
            port = server.port();
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Idles until done holds, then checks it once more so a condition that never became true
        // fails here.
        it.telvoro.id.BankStandIn.idleUntil(done);
        assertTrue(done.getAsBoolean());
    }

    private static void typePin(Fragment page, String pin) {
        // Key ids indexed by digit: c - '0' maps '7' to 7 and so to R.id.pin_7; any non-digit
        // character falls outside the array.
        int[] keys = {R.id.pin_0, R.id.pin_1, R.id.pin_2, R.id.pin_3, R.id.pin_4, R.id.pin_5, R.id.pin_6, R.id.pin_7, R.id.pin_8, R.id.pin_9};
        for (char c : pin.toCharArray()) {
            page.requireView().findViewById(keys[c - '0']).performClick();
        }
        // Two seconds of looper time lets what follows the last digit, such as the pager moving,
        // run before the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // Takes the next intent the activity started, checks that it targets type, and builds that
        // activity from it, since started activities are only recorded.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Home with no account shows WelcomeFragment; its button opens the registration-type choice. */
    private static Activity openChoice() throws InterruptedException {
        // The OS check that the app's start runs (BaseSecureActivity) takes the server's time.
        java.util.concurrent.atomic.AtomicBoolean checked = new java.util.concurrent.atomic.AtomicBoolean();
        // The callback only sets a flag; await waits for it before any screen is built.
        new OsStatusChecker().checkOsStatus(RuntimeEnvironment.getApplication(), () -> checked.set(true));
        await(checked::get);
        // A bare AppCompatActivity hosts WelcomeFragment; commitNow adds it at once so its button
        // exists for the click that follows.
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, WelcomeFragment.newInstance()).commitNow();
        home.findViewById(R.id.welcome_button_activate).performClick();
        Activity choice = started(home, RegistrationTypeSelectionActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return choice;
    }

    /**
     * Choice screen first, then its direct-registration button; the idle lets the new activity's
     * first page settle.
     */
    private DirectRegistrationActivity openDirect() throws InterruptedException {
        Activity choice = openChoice();
        choice.findViewById(R.id.direct_registration).performClick();
        DirectRegistrationActivity direct = started(choice, DirectRegistrationActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return direct;
    }

    /**
     * Fills the licence key and activation code fields and presses next; callers then wait on the
     * outcome.
     */
    private static void submit(DirectRegistrationActivity direct, String key, String code) {
        ((TextView) direct.findViewById(R.id.license_key)).setText(key);
        ((TextView) direct.findViewById(R.id.registration_code)).setText(code);
        direct.findViewById(R.id.next).performClick();
    }

    /**
     * Runs the direct flow's pages in order: 0 the codes, 1 the new PIN, 2 its repeat, 3
     * fingerprint, 4 finish.
     */
    @Test
    public void directActivationFromTheWelcomeButtonToTheFinishPage() throws Throwable {
        DirectRegistrationActivity direct = openDirect();
        submit(direct, "1234567890", "ABCD1234");
        // The server's acceptance of key and code moves the pager to page 1.
        await(() -> direct.binding.registrationViewpager.getCurrentItem() == 1);

        typePin(direct.pinFragment1, "12345");
        // 12345 is refused with registration_pin_weak, and the pager stays on page 1.
        assertEquals(direct.getString(R.string.registration_pin_weak), ShadowToast.getTextOfLatestToast());
        assertEquals(1, direct.binding.registrationViewpager.getCurrentItem());

        typePin(direct.pinFragment1, "13579");
        assertEquals(2, direct.binding.registrationViewpager.getCurrentItem());
        // A repeat that differs sends the user back to page 1 with pins_not_equal, so both PINs
        // are typed again.
        typePin(direct.pinFragment2, "24680");
        assertEquals(direct.getString(R.string.pins_not_equal), ShadowToast.getTextOfLatestToast());
        assertEquals(1, direct.binding.registrationViewpager.getCurrentItem());

        typePin(direct.pinFragment1, "13579");
        typePin(direct.pinFragment2, "13579");
        assertEquals(3, direct.binding.registrationViewpager.getCurrentItem());

        // No fingerprint under Robolectric: the page offers Proceed, which activates without it.
        direct.fingerprintFragment.requireView().findViewById(R.id.fingerprint_button_proceed).performClick();
        // Page 4 shows once activation has completed, after which the server records the licence
        // as ACTIVE.
        await(() -> direct.binding.registrationViewpager.getCurrentItem() == 4);
        BankRecords.Licence licence = server.records().byKey("1234567890");
        assertEquals(BankRecords.Stage.ACTIVE, licence.stage);

        // The keys are stored under the token's serial, and the login in the background stored the
        // virtual licence that the server answered (read back in its masked form).
        await(() -> {
            try {
                // A new service each time: one reads the storage file as it stands when made.
                List<Account> accounts = new SecurityService(direct.getApplicationContext()).listAccounts();
                return accounts.size() == 1 && accounts.get(0).getVirtualLicense() != null;
            } catch (Throwable e) {
                return false;
            }
        });
        // Read again from a fresh SecurityService so the check sees the file as written after the
        // wait.
        assertEquals(licence.serial, new SecurityService(direct.getApplicationContext()).listAccounts().get(0).getLicense());

        direct.finishFragment.requireView().findViewById(R.id.finish_button_ok).performClick();
        // The finish page's OK ends the activity.
        assertTrue(direct.isFinishing());
    }

    /**
     * A key and code the server refuses leave the user on page 0, with a dialog and an error under
     * the code field.
     */
    @Test
    public void wrongActivationCodeShowsTheRefusal() throws Exception {
        DirectRegistrationActivity direct = openDirect();
        submit(direct, "2222222222", "WRONG999");
        await(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(direct.getString(R.string.activation_data_invalid), message.getText().toString());
        TextInputLayout code = direct.findViewById(R.id.registration_code_container);
        assertEquals(StringLookup.get(2033), String.valueOf(code.getError()));
        assertEquals(0, direct.binding.registrationViewpager.getCurrentItem());
    }

    /** The bank's website: step 1 gives the activation message it shows; step 2 takes the code typed. */
    private static okhttp3.Response website(String step, int field, String value, int field2, String value2) throws Exception {
        // Body fields are named through StringLookup; field2 is added only when value2 is not
        // null, since step 1 sends one field and steps 2 and 3 send two.
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        body.addProperty(StringLookup.get(field), value);
        if (value2 != null) {
            body.addProperty(StringLookup.get(field2), value2);
        }
        // A PATCH to the local server for licence 2222222222 only; step picks the stage in the
        // path.
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url("http://127.0.0.1:" + port + "/activation/api/licenses/2222222222/" + step)
                .patch(okhttp3.RequestBody.create(body.toString(), okhttp3.MediaType.get("application/json")))
                .build();
        // A synchronous call on the test thread; the response is returned open for the caller to
        // read.
        return new okhttp3.OkHttpClient().newCall(request).execute();
    }

    /** The scan page's button, and the scanner's answer: the code seen. */
    private static void scan(Activity web, String code) {
        // The start button launches the scanner for a result; that recorded intent is answered
        // with RESULT_OK and the code under the looked-up key, as a scanner would.
        web.findViewById(R.id.scan_button_start).performClick();
        Intent scan = shadowOf(web).getNextStartedActivityForResult().intent;
        shadowOf(web).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(StringLookup.get(3309), code));
    }

    /**
     * The website flow in full: step 1 gives the message the app scans, the app's code answers
     * step 2, whose message is scanned too, and the app's OTP completes step 3.
     */
    @Test
    public void websiteActivationByScanningTheCode() throws Throwable {
        // The image field of step 1's answer is the activation message for the app to scan; 0 and
        // null leave out the second field.
        String message = com.google.gson.JsonParser.parseString(website("step1app", 2881, "WXYZ9876", 0, null).body().string())
                .getAsJsonObject().get("image").getAsString();

        Activity choice = openChoice();
        choice.findViewById(R.id.website_registration).performClick();
        WebsiteRegistrationActivity web = started(choice, WebsiteRegistrationActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Camera permission is granted before the scan so the start button launches the scanner.
        shadowOf(web.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        scan(web, message);
        await(() -> web.binding.registrationViewpager.getCurrentItem() == 1);

        typePin(web.pinFragment1, "13579");
        typePin(web.pinFragment2, "13579");
        web.fingerprintFragment.requireView().findViewById(R.id.fingerprint_button_proceed).performClick();
        // A second of looper time lets activation reach page 4, which shows the code to type on
        // the website.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(4, web.binding.registrationViewpager.getCurrentItem());
        String code = ((TextView) web.findViewById(R.id.otp_text)).getText().toString();

        // The code shown is the answer to the scanned message: the bank's step 2 accepts it and
        // shows the token's message, scanned on page 0; the OTP shown then ends the bank's step 3.
        String token;
        try (okhttp3.Response step2 = website("step2app", 2882, "WXYZ9876", 2883, code)) {
            assertEquals(200, step2.code());
            token = com.google.gson.JsonParser.parseString(step2.body().string()).getAsJsonObject().get("image").getAsString();
        }
        web.findViewById(R.id.otp_button_ok).performClick();
        // OK on page 4 returns to the scan page for the second message.
        assertEquals(0, web.binding.registrationViewpager.getCurrentItem());
        scan(web, token);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The second scan also ends on page 4, now showing the OTP for step 3.
        assertEquals(4, web.binding.registrationViewpager.getCurrentItem());
        String otp = ((TextView) web.findViewById(R.id.otp_text)).getText().toString();
        try (okhttp3.Response step3 = website("step3", 2884, "WXYZ9876", 2885, otp)) {
            assertEquals(200, step3.code());
        }
        // Step 3 makes the licence ACTIVE on the server, and the stored account carries its
        // serial.
        assertEquals(BankRecords.Stage.ACTIVE, server.records().byKey("2222222222").stage);
        assertEquals(server.records().byKey("2222222222").serial,
                new SecurityService(web.getApplicationContext()).listAccounts().get(0).getLicense());
        web.findViewById(R.id.otp_button_ok).performClick();
        // The second OK, after step 3, ends the activity instead of returning to page 0.
        assertTrue(web.isFinishing());
    }

    /**
     * PinActivity alone, with the licence extra and the boolean extra false: the keypad is shown
     * at once, and a typed PIN finishes it with RESULT_OK and the PIN in the result.
     */
    @Test
    public void pinActivityReturnsThePinTyped() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PinActivity.class)
                .putExtra(StringLookup.get(2261), "1234567890").putExtra(StringLookup.get(2262), false);
        PinActivity activity = Robolectric.buildActivity(PinActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The activity's first fragment is the PinFragment holding the keypad.
        PinFragment page = (PinFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.insert_area_view).getVisibility());
        typePin(page, "13579");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("13579", shadowOf(activity).getResultIntent().getStringExtra(StringLookup.get(2258)));
        // The result's boolean extra stays false when the PIN was typed.
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra(StringLookup.get(2257), false));
        assertTrue(activity.isFinishing());
    }

    /**
     * With a sensor holding enrolled fingerprints and the boolean extra true, the keypad starts
     * hidden while the scan runs.
     */
    @Test
    public void pinActivityWithFingerprintLeftAtOnceThenASensorErrorGivesTheKeypad() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Permission, hardware and enrolled fingerprints are all set, so the app starts a scan.
        shadowOf(app).grantPermissions(android.Manifest.permission.USE_FINGERPRINT);
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setHasEnrolledFingerprints(true);
        Intent intent = new Intent(app, PinActivity.class)
                .putExtra(StringLookup.get(2261), "1234567890").putExtra(StringLookup.get(2262), true);

        // Back at once, within the keypad's 150 ms re-enable and with the scan on: nothing of it runs later.
        ActivityController<PinActivity> left = Robolectric.buildActivity(PinActivity.class, intent).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        // Any exception from work the destroyed instance left behind would surface during this
        // idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Opened again, it scans; the sensor's error leaves the keypad, and the PIN typed is returned.
        PinActivity activity = Robolectric.buildActivity(PinActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PinFragment page = (PinFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // While scanning, the keypad area is GONE.
        assertEquals(View.GONE, page.requireView().findViewById(R.id.insert_area_view).getVisibility());
        // The callback the app passed to authenticate, read from the shadow's static field so the
        // test can report the sensor error itself.
        FingerprintManager.AuthenticationCallback scan = ReflectionHelpers.getStaticField(ShadowFingerprintManager.class, "pendingCallback");
        scan.onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE, "sensor error");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the error the keypad area is VISIBLE again and takes the PIN.
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.insert_area_view).getVisibility());
        typePin(page, "13579");
        assertEquals("13579", shadowOf(activity).getResultIntent().getStringExtra(StringLookup.get(2258)));
    }
}
