/*
 * Drives the accounts screen under Robolectric with one account activated against a local
 * BankServer loaded from stubs/server/bank.json, covering push on and off, the PIN change, the
 * list after recreation, and deletion. Every action goes through the same helpers: choose opens a
 * row's popup menu and fires an item, confirm presses a dialog's positive button, and enterPin
 * answers the authentication prompt through a real PinActivity whose result is fed back to the
 * screen. Between steps the main looper is idled. Waits on background work use
 * BankStandIn.idleUntil with a condition on AuthPrefs or the server's records. The screen field
 * must always point at the live AccountsActivity, since every helper reads it.
 */
package it.telvoro.id.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.PushServiceToken;
import com.google.gson.JsonObject;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import it.telvoro.id.BankStandIn;
import it.telvoro.id.R;
import it.telvoro.id.business.notification.RvsFirebaseMessagingServiceTest;
import it.telvoro.id.business.security.SecurityService;
import it.telvoro.id.business.util.PushTokenSync;
import it.telvoro.id.ui.MainActivity;
import it.telvoro.id.ui.MainScreensTest;
import it.telvoro.id.ui.dialog.FingerprintDialogFragment;
import it.telvoro.id.ui.home.pin.PinActivity;
import it.telvoro.id.ui.more.accounts.AccountChangeActivity;
import it.telvoro.id.ui.more.accounts.AccountListFragment;
import it.telvoro.id.ui.more.accounts.AccountsActivity;
import prefs.AuthPrefs;
import server.BankServer;
import velp.StringLookup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Managing a stored account on the accounts screen, against the bank's server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * The PIN the account is activated with in setUp; enterPin with any other value is a failed
     * login, as deleteAccount shows with 97531.
     */
    private static final String PIN = "13579";
    /**
     * AuthPrefs.isScopedFlag and the server's records are both looked up by this key.
     */
    private static final String LICENCE = BankStandIn.LICENCE;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Started from bank.json before each test and stopped after it.
     */
    private BankServer bank;
    /**
     * The activity the helpers act on; tests that build a new AccountsActivity assign it here so
     * menus and results reach the new instance.
     */
    private AccountsActivity screen;

    @Before
    public void setUp() throws Throwable {
        bank = BankServer.start(Paths.get("stubs/server/bank.json"), 8089);
        // The account is activated before the screen is built, so the list has a row for it when
        // first laid out.
        BankStandIn.activate(RuntimeEnvironment.getApplication(), LICENCE, BankStandIn.CODE, PIN);
        screen = Robolectric.buildActivity(AccountsActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // bank stays null when BankServer.start threw, so only a started server is stopped.
        if (bank != null) bank.stop();
    }

    /**
     * Four phases: the launcher registers the token, a transaction posted to the server becomes a
     * notification whose tap opens a dialog, deactivation removes the token on the server, and
     * activation registers it again and keeps the flag set after a refreshed token.
     */
    @Test
    public void pushFromTheLauncherThenOffAndOn() throws Throwable {
        // A new account has push on: the launcher's MainActivity sends the device's token, which the bank keeps.
        PushServiceToken.give(context, "device-push-token");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The scoped flag for the licence is set once registration completes, and only then are
        // the server's tokens read.
        BankStandIn.idleUntil(() -> AuthPrefs.getInstance().isScopedFlag(LICENCE));
        // pushTokens' values hold the tokens; after one registration its first value is the token
        // given above.
        assertEquals("device-push-token", bank.records().byKey(LICENCE).pushTokens.values().iterator().next());

        // The back office's transaction reaches the push service for that token; its notice opens MainActivity.
        BankStandIn.post("/stand-in/licences/" + LICENCE + "/transactions",
                "{\"identifier\":\"T9\",\"origin\":\"web\",\"content\":[\"a=1\"]}", new int[1]);
        // The first push recorded for the token; its data object holds the fields the app's
        // messaging service receives.
        JsonObject data = BankStandIn.pushes("device-push-token").get(0).getAsJsonObject().getAsJsonObject("data");
        List<String> pairs = new ArrayList<>();
        // Flattens the data into alternating keys and values, the form receive takes:
        // {"x":"1","y":"2"} becomes [x, 1, y, 2].
        data.entrySet().forEach(e -> Collections.addAll(pairs, e.getKey(), e.getValue().getAsString()));
        NotificationManager manager = RvsFirebaseMessagingServiceTest.receive(pairs.toArray(new String[0]));
        // The notification's content intent is a PendingIntent; its shadow gives back the Intent
        // it wraps, which is what a tap would start.
        Intent tapped = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        // The extras must carry the posted identifier T9 and origin web under the keys the app
        // looks up.
        assertEquals("T9", tapped.getStringExtra(StringLookup.get(1037)));
        assertEquals("web", tapped.getStringExtra(StringLookup.get(1038)));
        // Starting MainActivity with the tapped intent is what opens the push dialog checked
        // below.
        Robolectric.buildActivity(MainActivity.class, tapped).setup();
        idle();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertEquals(context.getString(R.string.push_message_text), text.getText().toString());

        // Deactivation asks for confirmation and then the PIN; activation further down asks only
        // for the PIN.
        choose(R.id.push_deactivate);
        confirm();
        enterPin(PIN);
        // The cleared flag marks the end of deactivation, after which the server must hold no
        // token for the licence.
        BankStandIn.idleUntil(() -> !AuthPrefs.getInstance().isScopedFlag(LICENCE));
        assertTrue(bank.records().byKey(LICENCE).pushTokens.isEmpty());
        // The row's menu swaps its items with the flag: only push_activate is visible while push
        // is off.
        Menu menu = openMenu().getMenu();
        assertTrue(menu.findItem(R.id.push_activate).isVisible());
        assertFalse(menu.findItem(R.id.push_deactivate).isVisible());

        choose(R.id.push_activate);
        enterPin(PIN);
        // The server's token list filling again marks the end of activation.
        BankStandIn.idleUntil(() -> !bank.records().byKey(LICENCE).pushTokens.isEmpty());
        assertEquals("device-push-token", bank.records().byKey(LICENCE).pushTokens.values().iterator().next());
        // After registering, the app drops its token for a fresh one (PushTokenSync.startSync); the
        // push service hands it, and the app's next start confirms it to the bank (refreshToken).
        BankStandIn.idleUntil(() -> heldToken() == null);
        // A second token is handed only after the first was dropped, so refreshToken sends the new
        // one and sets the flag again.
        PushServiceToken.give(context, "device-push-token-2");
        new PushTokenSync(new SecurityService(context)).refreshToken();
        BankStandIn.idleUntil(() -> AuthPrefs.getInstance().isScopedFlag(LICENCE));
        assertTrue(openMenu().getMenu().findItem(R.id.push_deactivate).isVisible());
    }

    /**
     * Two accounts with push on; deactivating one must leave the other's flag and menu untouched.
     */
    @Test
    @Config(qualifiers = "h1200dp")   // both accounts' rows on the screen
    public void pushOffForOneAccountLeavesTheOther() throws Throwable {
        BankStandIn.activate(RuntimeEnvironment.getApplication(), "2222222222", "WXYZ9876", PIN);
        PushServiceToken.give(context, "device-push-token");
        // refreshToken registers the token for both accounts; the wait below needs both flags set.
        new PushTokenSync(new SecurityService(context)).refreshToken();
        BankStandIn.idleUntil(() -> AuthPrefs.getInstance().isScopedFlag(LICENCE) && AuthPrefs.getInstance().isScopedFlag("2222222222"));
        // Rebuilt so the list holds both rows; screen now points at the new activity that the
        // helpers use.
        screen = Robolectric.buildActivity(AccountsActivity.class).setup().get();

        choose(R.id.push_deactivate);   // the first row's account
        confirm();
        enterPin(PIN);
        // Stops as soon as either flag clears; the exclusive or below then asserts that exactly
        // one did.
        BankStandIn.idleUntil(() -> !AuthPrefs.getInstance().isScopedFlag(LICENCE) || !AuthPrefs.getInstance().isScopedFlag("2222222222"));
        assertTrue(AuthPrefs.getInstance().isScopedFlag(LICENCE) ^ AuthPrefs.getInstance().isScopedFlag("2222222222"));
        // Row 1 is the account switched off, row 2 the one still on.
        assertTrue(openMenu(1).getMenu().findItem(R.id.push_activate).isVisible());
        assertTrue(openMenu(2).getMenu().findItem(R.id.push_deactivate).isVisible());
    }

    /**
     * The new PIN must pass the change screen's checks, after which the old PIN fails to log in
     * and the new one succeeds.
     */
    @Test
    public void changePin() throws Throwable {
        AccountChangeActivity change = startChange(PIN);
        // All keypad pages sit in the view pager; type only presses visible, enabled buttons, so
        // it always types on the current page.
        View pages = change.findViewById(R.id.viewpager);

        type(pages, "11111");   // weak: refused, still the first page
        assertEquals(context.getString(R.string.account_change_pin_weak), ShadowToast.getTextOfLatestToast());
        type(pages, "24680");
        type(pages, "24681");   // not the same: refused
        assertEquals(context.getString(R.string.pins_not_equal), ShadowToast.getTextOfLatestToast());
        // After the mismatch, one retyped 24680 is enough to reach the page with the proceed
        // button.
        type(pages, "24680");
        pages.findViewById(R.id.fingerprint_button_proceed).performClick();
        assertEquals(context.getString(R.string.account_change_success), ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());

        // The old PIN no longer logs in (no change screen); the new one does and the change screen opens.
        choose(R.id.change_pin);
        enterPin(PIN);
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Succeeds only if the new PIN now passes the login, since startChange asserts that the
        // change screen opens.
        startChange("24680");
    }

    /**
     * Recreation simulates a configuration change; the list fragment must not be added twice, and
     * its header, row menu and back handling must still work.
     */
    @Test
    public void rotatedListKeepsItsTextsMenuAndBack() throws Throwable {
        ActivityController<AccountsActivity> controller = Robolectric.buildActivity(AccountsActivity.class).setup();
        controller.recreate();
        // recreate replaces the activity, so the new instance is fetched and stored in screen for
        // the helpers.
        screen = controller.get();
        idle();
        // A second AccountListFragment would mean the fragment was added again on top of the
        // restored one.
        long lists = screen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AccountListFragment).count();
        assertEquals(1, lists);
        RecyclerView list = screen.findViewById(R.id.accounts);
        // Child 0 of the list is the header row; account rows start at child 1, which is why
        // openMenu counts rows from 1.
        assertTrue(MainScreensTest.shows(list.getChildAt(0), context.getString(R.string.account_list_title)));
        assertTrue(openMenu().getMenu().findItem(R.id.push_activate).isVisible());   // the push flag kept
        choose(R.id.delete);   // the menu reaches the activity: its confirmation opens
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Dismissed without confirming, so the account remains for the rest of the test.
        ShadowDialog.getLatestDialog().dismiss();

        // Back from the add-account page returns to the list; from the list it leaves.
        screen.findViewById(R.id.btn_add_account).performClick();
        idle();
        screen.onBackPressed();
        idle();
        assertFalse(screen.isFinishing());
        // list was found before the add-account page opened; it being shown again proves the list
        // is back on screen.
        assertTrue(list.isShown());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    /**
     * A wrong PIN must leave the account in place; the right one deletes it and closes the screen.
     */
    @Test
    public void deleteAccount() throws Throwable {
        choose(R.id.delete);
        confirm();
        // 97531 differs from PIN, so the login fails and the stored accounts stay at one.
        enterPin("97531");
        assertEquals(1, new SecurityService(context).listAccounts().size());

        choose(R.id.delete);
        confirm();
        enterPin(PIN);
        assertEquals(0, new SecurityService(context).listAccounts().size());
        assertEquals(context.getString(R.string.account_delete_success), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());   // no account left
    }

    /**
     * Wraps the reflective read of the held token so the BooleanSupplier lambdas given to
     * idleUntil, which cannot throw checked exceptions, can call it; a reflective failure fails
     * the test.
     */
    private static String heldToken() {
        try {
            return PushServiceToken.held();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Change PIN from the menu with the given PIN: the login passes and the change screen opens. */
    private AccountChangeActivity startChange(String pin) throws Throwable {
        // The menu item leads to the PIN prompt; the change screen is started only after a
        // successful login.
        choose(R.id.change_pin);
        enterPin(pin);
        // peek does not consume the intent, so the wait leaves it for getNextStartedActivity
        // below.
        BankStandIn.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AccountChangeActivity.class.getName(), next.getComponent().getClassName());
        // Built by hand from the recorded intent, since Robolectric records started activities
        // without launching them.
        AccountChangeActivity change = Robolectric.buildActivity(AccountChangeActivity.class, next).setup().get();
        idle();
        return change;
    }

    private PopupMenu openMenu() {
        return openMenu(1);
    }

    /** The menu of a row (1: the first account). */
    private PopupMenu openMenu(int row) {
        // A row's menu button gives way to a countdown for 10 seconds after each use of the token.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        RecyclerView list = screen.findViewById(R.id.accounts);
        // The child index equals the row number because child 0 is the header; the row must be
        // laid out for getChildAt to return it.
        list.getChildAt(row).findViewById(R.id.btn_preferences).performClick();
        // The button shows a popup; ShadowPopupMenu keeps the most recent one.
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    /**
     * Choosing a hidden item, such as push_activate while push is on, fails at the visibility
     * assert instead of acting.
     */
    private void choose(int item) {
        PopupMenu menu = openMenu();
        assertTrue(menu.getMenu().findItem(item).isVisible());
        // The item is picked by calling the popup's click listener through its shadow; the idle
        // that follows lets the dialog or prompt it opens appear.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        idle();
    }

    /**
     * Presses OK on the most recent dialog, which must be an androidx AlertDialog for the cast,
     * then idles so its action runs.
     */
    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The authentication prompt's PIN button, the PIN typed on the PIN screen, its answer back. */
    private void enterPin(String pin) throws InterruptedException {
        // The last FingerprintDialogFragment in the manager is taken as the current prompt.
        FingerprintDialogFragment prompt = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof FingerprintDialogFragment) {
                prompt = (FingerprintDialogFragment) f;
            }
        }
        // Choosing PIN over fingerprint starts PinActivity; its intent is then taken from the
        // screen's recorded started activities.
        prompt.getDialog().findViewById(R.id.dialog_authenticate_enter_pin).performClick();
        Intent asked = shadowOf(screen).getNextStartedActivity();
        PinActivity pinScreen = Robolectric.buildActivity(PinActivity.class, asked).setup().get();
        idle();
        type(pinScreen.getWindow().getDecorView(), pin);
        // receiveResult pairs the PIN screen's code and data with the request by the same intent,
        // as if the screen had returned them.
        shadowOf(screen).receiveResult(asked, shadowOf(pinScreen).getResultCode(), shadowOf(pinScreen).getResultIntent());
        idle();
        // The sleep gives work started by the result 200 ms to post to the main looper; the second
        // idle then runs whatever it posted.
        Thread.sleep(200);
        idle();
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the digits on the visible keypad. */
    private static void type(View root, String digits) {
        // Each digit's button is looked up afresh, and the idle after each press lets it be
        // handled before the next lookup.
        for (char digit : digits.toCharArray()) {
            find(root, String.valueOf(digit)).performClick();
            idle();
        }
        // The final 200 ms of looper time lets delayed work after the last digit run before the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Depth-first search in child order for a visible, enabled Button whose text equals text;
     * returns null when none matches, so keys hidden on another page are never pressed.
     */
    private static Button find(View view, String text) {
        if (view instanceof Button && view.isShown() && view.isEnabled() && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
