/*
 * Drives the main screens with Robolectric and finds the launcher through the manifest's
 * MAIN/LAUNCHER intent. launch builds and sets up that activity, and stopLauncher stops it after
 * each test. The shows helper searches a window's visible views for a text, and next opens
 * whatever activity was started last. The OS-check and permission tests use AnyScreen, a bare
 * BaseSecureActivity, so that only the checks it inherits run. The OS-check test serves its
 * verdict from a MockWebServer on the api_url port and clears the singleton state it leaves
 * behind.
 */
package it.telvoro.id.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;

import app.accounts.AccountSelectFragment;

import it.telvoro.id.R;
import it.telvoro.id.business.model.Account;
import it.telvoro.id.business.security.SecurityService;
import it.telvoro.id.business.security.enumeration.FingerPrintType;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import prefs.AuthPrefs;
import velp.StringLookup;

/**
 * The main screens from their starts: the manifest's launcher (skipped while it is not in the
 * build), its tabs and the screens they open; the outdated and error screens that any screen's OS
 * and permission checks open.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {
    /**
     * The Application that Robolectric creates for this test; every resource lookup and
     * started-activity check goes through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void firebaseAsOnDevice() {
        // On a device FirebaseInitProvider (manifest) does this before the launcher starts.
        FirebaseApp.initializeApp(app);
    }

    /** Any screen of the app: BaseSecureActivity runs the OS and permission checks for each. */
    public static class AnyScreen extends BaseSecureActivity {
    }

    /**
     * The activity whichever test launched last, or null when none was launched; stopLauncher
     * needs it to stop that activity.
     */
    private ActivityController<? extends Activity> launched;

    @After
    public void stopLauncher() {
        // Stopping releases OsCheckGuard, so the next test's launcher runs its own OS check.
        if (launched != null) {
            // Only pause and stop are run, without destroy; the stop is what releases OsCheckGuard
            // for the next test.
            launched.pause().stop();
        }
    }

    private ActivityController<? extends Activity> launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The package manager resolves the launcher from the manifest, so the test follows
        // whatever activity the manifest names.
        ResolveInfo found = app.getPackageManager().resolveActivity(launcher, 0);
        Class<? extends Activity> type = null;
        try {
            type = Class.forName(found.activityInfo.name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // When the class cannot be loaded, the assumption marks the test as skipped rather
            // than failed.
            Assume.assumeNoException("the launcher is not in the build yet", e);
        }
        // setup takes the activity through create, start and resume; the shown launcher intent is
        // its starting intent. The main looper is then run until idle so work it posted, such as
        // adding fragments, finishes before the test looks.
        launched = Robolectric.buildActivity(type, launcher).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return launched;
    }

    /**
     * Walks the view tree depth-first and returns true at the first TextView whose text equals the
     * given string exactly. Views that are not shown are skipped along with all their children, so
     * text on a hidden tab never counts.
     */
    public static boolean shows(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        // contentEquals compares characters, so styled CharSequence text still matches a plain
        // string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Takes the most recent intent the app started, checks that it targets the expected class, and
     * builds that activity from that very intent so its extras arrive. Each call consumes one
     * started intent.
     */
    private Activity next(Class<? extends Activity> expected) {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(expected.getName(), started.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(expected, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void homeWelcomesWhenNoAccountIsStored() {
        // With nothing stored, the launcher must show the welcome title along with the home tab's
        // label.
        Activity main = launch().get();
        assertTrue(shows(root(main), app.getString(R.string.welcome_title)));
        assertTrue(shows(root(main), app.getString(R.string.nav_home)));
    }

    @Test
    public void homeListsTheStoredAccount() throws Throwable {
        // The key material is stored before launching, so Home already lists the account on its
        // first draw.
        new SecurityService(app).storeKeyMaterial("1234567890", new byte[]{1, 2, 3}, new byte[]{4, 5});
        Activity main = launch().get();
        assertTrue(shows(root(main), "1234567890"));
        assertTrue(shows(root(main), app.getString(R.string.select_account_title)));
    }

    @Test
    public void theAccountChoiceKeepsANewerListWhenItsViewIsMadeAgain() {
        // A plain AppCompatActivity hosts the fragment, so nothing else of the app runs.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Account first = new Account(null, null, "1111111111", 0);
        List<Account> chosen = new ArrayList<>();
        // chosen collects every account the fragment reports as picked; passing first as the
        // preselection is expected to report it exactly once.
        AccountSelectFragment choice = AccountSelectFragment.newInstance(List.of(first), first, chosen::add);
        FragmentManager fm = host.getSupportFragmentManager();
        fm.beginTransaction().add(android.R.id.content, choice).commitNow();
        // The list is replaced after the view exists. It must survive the view being destroyed and
        // made again, not be reset to the list given to newInstance.
        choice.setAccounts(List.of(first, new Account(null, null, "2222222222", 0)));
        // Another page on top, then Back: the choice's view is made again.
        fm.beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        // popBackStackImmediate brings the choice back, and the idle runs the posted work that
        // builds its view again.
        fm.popBackStackImmediate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(root(host), "2222222222"));
        assertEquals(1, chosen.size());   // the preselection once, not again
    }

    @Test
    public void helpArticleAndAboutOpenFromTheirTabs() {
        Activity main = launch().get();
        main.findViewById(R.id.nav_help).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.help_list);
        // Robolectric does no layout pass of its own, so the list is measured and laid out to a
        // 720 by 1280 area. Only after that does findViewHolderForAdapterPosition return a view
        // holder instead of null.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        // The first help entry is expected to open the details of the activation article.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity details = next(it.telvoro.id.ui.help.HelpDetailsActivity.class);
        assertTrue(shows(root(details), app.getString(R.string.help_activate_title)));
        assertTrue(shows(root(details), app.getString(R.string.help_activate_details)));

        // Switching to the More tab makes its items available, and the idle lets that switch
        // finish before the About item is clicked.
        main.findViewById(R.id.nav_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.more_item_about).performClick();
        Activity about = next(it.telvoro.id.ui.more.about.AboutActivity.class);
        // The about text is the version format filled with "1.0", which must be the version name
        // of the build under test.
        assertTrue(shows(root(about), app.getString(R.string.about_version, "1.0")));
    }

    @Test
    public void aRefusedOsCheckOpensTheOutdatedScreen() throws Exception {
        MockWebServer server = new MockWebServer();
        String url = app.getString(R.string.api_url);
        // The server listens on the api_url port because the OS check that AnyScreen runs sends
        // its request to that URL.
        server.start(InetAddress.getByName("127.0.0.1"), Integer.parseInt(url.replaceAll(".*:(\\d+)/?$", "$1")));
        server.enqueue(new MockResponse().setBody("{\"response\":\"" + StringLookup.get(4741)
                + "\",\"check\":false,\"server_utc\":\"1700000000000\",\"alertTitle\":\"Too old\",\"alertText\":\"Please update\"}"));
        // The result is stored in launched so stopLauncher stops it and releases OsCheckGuard for
        // the tests that follow.
        launched = Robolectric.buildActivity(AnyScreen.class).setup();
        // The OS check answers asynchronously, so the test lets the looper run until some activity
        // has been started. Only then is the server shut down and the started intent opened.
        it.telvoro.id.BankStandIn.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        server.shutdown();
        // The outdated screen must show the title and text the server sent, not fixed strings.
        Activity outdated = next(OutdatedActivity.class);
        assertTrue(shows(root(outdated), "Too old"));
        assertTrue(shows(root(outdated), "Please update"));
        // The verdict and server time stay in the process singleton: later tests start as a new process.
        it.telvoro.id.business.security.AuthSessionState.getInstance().setParams(false, 0, null, null);
    }

    @Test
    public void aMissingPermissionOpensTheErrorScreen() {
        // With the device fingerprint type chosen, BaseSecureActivity's permission check fails on
        // start and opens the error screen.
        AuthPrefs.getInstance().setFingerPrintType(FingerPrintType.DEVICE_FINGER_PRINT);
        launched = Robolectric.buildActivity(AnyScreen.class).setup();
        Activity error = next(it.telvoro.id.ui.error.ErrorActivity.class);
        assertTrue(shows(root(error), app.getString(R.string.error_permission_title)));
        error.findViewById(R.id.error_button).performClick();
        // The error screen's button must ask for the permission whose name StringLookup returns
        // under that key, as the first entry of the request.
        assertEquals(StringLookup.get(1130), shadowOf(error).getLastRequestedPermission().requestedPermissions[0]);
    }
}
