/*
 * Runs Home against the bank server from BankStandIn. setUp resets the cached ViewModel factory,
 * starts the bank, clears the time shift and activates the test licence. loginThroughHome taps the
 * account, asks for the PIN and gives PinActivity's result. It then waits until either the
 * transaction pages or another answer dialog is up. The tests approve, reject, send a signature
 * that is out of its time window, lock the token with wrong PINs and read a scan that is not a
 * message. Each step checks what the pages or dialogs show.
 */
package it.telvoro.id.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;


import static it.telvoro.id.BankStandIn.LICENCE;
import static it.telvoro.id.BankStandIn.CODE;
import static it.telvoro.id.BankStandIn.PIN;
import static it.telvoro.id.BankStandIn.activate;
import static it.telvoro.id.BankStandIn.idleUntil;

import it.telvoro.id.R;
import it.telvoro.id.business.security.AuthSessionState;
import it.telvoro.id.ui.home.transaction.TransactionPagesDialogFragment;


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
import it.telvoro.id.ui.home.pin.PinActivity;

/**
 * Against the bank's server stand-in (stubs/server/bank.json, licence 1234567890 with the
 * transactions T0001-T0003): an account activated the way the activation screens do it, then, on
 * Home, the account tapped and the PIN typed: the login of HomeViewModel, the transaction pages,
 * approve and reject.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionsTest {

    /**
     * Started by setUp and stopped by tearDown; the test transactions come from this server.
     */
    private BankServer bank;
    private Application app;

    @Before
    public void setUp() throws Throwable {
        app = RuntimeEnvironment.getApplication();
        // Robolectric makes a new Application per test (Android one per process): the factory
        // HomeFragment asks for must not keep the previous test's.
        java.lang.reflect.Field cached = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        cached.setAccessible(true);
        cached.set(null, null);
        // The bank is started before activation, since activation talks to it.
        bank = it.telvoro.id.BankStandIn.startBank();
        // The phone in step with the bank (no server-time shift left by an earlier test).
        it.telvoro.id.business.security.AuthSessionState.getInstance().setParams(false, 0, null, null);
        // Activating the licence stores the account that Home lists and taps.
        activate(app, LICENCE, CODE, PIN);
    }

    @After
    public void tearDown() {
        bank.stop();
        // The time shift is cleared again, because refusedSignatureShowsTheErrorAndKeepsThePage
        // leaves the singleton shifted by 3600.
        AuthSessionState.getInstance().setParams(false, 0, null, null);
    }

    /**
     * The user on Home taps the account, asks for the PIN in the authentication dialog and types
     * it (PinActivity's answer); returns the dialog that opens next (the pages, or an error).
     */
    private Dialog loginThroughHome(AppCompatActivity activity, String pin) throws Throwable {
        // The looper runs first so the account list is filled before a row is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView accounts = activity.findViewById(R.id.select_account_recycler);
        // The account is tapped at adapter position 1; another row comes first in this list.
        accounts.findViewHolderForAdapterPosition(1).itemView.performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog authentication = ShadowDialog.getLatestDialog();
        authentication.findViewById(R.id.dialog_authenticate_enter_pin).performClick();
        ShadowActivity.IntentForResult pinRequest = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PinActivity.class.getName(), pinRequest.intent.getComponent().getClassName());
        // The PIN goes back to the activity as PinActivity's result, under its StringLookup key.
        // This is what starts the login of HomeViewModel.
        shadowOf(activity).receiveResult(pinRequest.intent, Activity.RESULT_OK, new Intent().putExtra(StringLookup.get(2258), pin));
        // The login ends one of two ways. On success the pages fragment has its dialog; otherwise
        // some other dialog has replaced the authentication one. The wait covers both cases, so a
        // wrong PIN does not hang here.
        idleUntil(() -> pages(activity) != null && pages(activity).getDialog() != null || answered(authentication));
        TransactionPagesDialogFragment pages = pages(activity);
        // The pages dialog when it opened; otherwise the latest dialog, such as the error or the
        // lock message.
        return pages != null ? pages.getDialog() : ShadowDialog.getLatestDialog();
    }

    /** A dialog other than the authentication and the progress dialog is up. */
    private boolean answered(Dialog authentication) {
        Dialog latest = ShadowDialog.getLatestDialog();
        // A dialog counts only if it is showing, is not the authentication dialog and has a
        // message view.
        TextView message = latest == authentication || !latest.isShowing() ? null : latest.findViewById(android.R.id.message);
        // A message equal to server_request is taken to be the progress dialog, so waiting goes on
        // until the real answer shows.
        return message != null && !app.getString(R.string.server_request).contentEquals(message.getText());
    }

    private static TransactionPagesDialogFragment pages(AppCompatActivity activity) {
        // The "home" tag is the one that home() and the scan test give when adding HomeFragment.
        // The pages are a child of that fragment, tagged with their class's simple name.
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("home");
        return (TransactionPagesDialogFragment) home.getChildFragmentManager()
                .findFragmentByTag(TransactionPagesDialogFragment.class.getSimpleName());
    }

    private static AppCompatActivity home() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches HomeFragment right away, so its child fragment manager exists before
        // any lookup.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment(), "home").commitNow();
        return activity;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void loginShowsPagesApproveAndRejectLeaveTheList() throws Throwable {
        AppCompatActivity activity = home();
        Dialog dialog = loginThroughHome(activity, PIN);
        ViewPager2 pager = dialog.findViewById(R.id.transaction_pages);
        // The bank holds three transactions for the licence, so three pages are expected and the
        // empty hint stays hidden.
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(View.GONE, dialog.findViewById(R.id.no_transactions_hint).getVisibility());
        // T0001, a payment: the general texts (its type comes from the hidden code switch).
        assertEquals(app.getString(R.string.transaction_header_general), text(dialog, R.id.header));
        assertEquals(app.getString(R.string.transaction_confirm_general), text(dialog, R.id.title));

        dialog.findViewById(R.id.confirm_button).performClick();
        // Approving removes the page once the bank accepts it, so the count goes from 3 to 2
        // asynchronously.
        idleUntil(() -> pager.getAdapter().getItemCount() == 2);
        assertEquals(2, pager.getAdapter().getItemCount());
        // T0002 carries the login key (id 519): the login texts.
        assertEquals(app.getString(R.string.transaction_header_login), text(dialog, R.id.header));
        // Rejecting the now-current T0002 goes through the same way, from 2 to 1.
        dialog.findViewById(R.id.reject_button).performClick();
        idleUntil(() -> pager.getAdapter().getItemCount() == 1);
        assertEquals(1, pager.getAdapter().getItemCount());
        // The pages are dismissed, so the next login opens a new pages fragment that reads the
        // bank's list again.
        pages(activity).dismiss();

        // The next login lists what the bank still holds: T0003 alone.
        Dialog next = loginThroughHome(activity, PIN);
        assertEquals(1, ((ViewPager2) next.findViewById(R.id.transaction_pages)).getAdapter().getItemCount());
    }

    @Test
    public void refusedSignatureShowsTheErrorAndKeepsThePage() throws Throwable {
        AppCompatActivity activity = home();
        Dialog dialog = loginThroughHome(activity, PIN);
        ViewPager2 pager = dialog.findViewById(R.id.transaction_pages);
        // The phone's time shift (what the OS check keeps) an hour off the bank's: the signature
        // falls outside the windows the bank checks.
        AuthSessionState.getInstance().setParams(false, 3600, null, null);
        dialog.findViewById(R.id.confirm_button).performClick();
        // The refusal opens a new dialog above the pages; its message must contain the
        // validate-error prefix and the HTTP status 400.
        idleUntil(() -> ShadowDialog.getLatestDialog() != dialog);
        String message = text(ShadowDialog.getLatestDialog(), android.R.id.message);
        assertTrue(message, message.startsWith(app.getString(R.string.transaction_validate_error)));
        assertTrue(message, message.contains("400"));
        // After a refusal the page count stays at 3 and the confirm button is enabled again, so
        // the user can retry.
        assertEquals(3, pager.getAdapter().getItemCount());
        assertTrue(dialog.findViewById(R.id.confirm_button).isEnabled());
    }

    @Test
    public void wrongPinIsRefusedAndRepeatedWrongPinsLock() throws Throwable {
        AppCompatActivity activity = home();
        Dialog shown = loginThroughHome(activity, "000000");
        // Up to three more wrong PINs follow the first, four in all, stopping once the lock
        // message shows. Until then no pages may open.
        for (int i = 0; i < 3 && !isLocked(shown); i++) {
            assertTrue(pages(activity) == null);
            shown = loginThroughHome(activity, "000000");
        }
        assertTrue(isLocked(shown));
        // Locked: the right PIN no longer opens the token.
        assertTrue(isLocked(loginThroughHome(activity, PIN)));
        assertTrue(pages(activity) == null);
    }

    @Test
    public void aScanWithNothingToOpenShowsTheAccountsAgain() throws Throwable {
        // The controller is kept so the activity can be paused and resumed around the scanner's
        // result.
        org.robolectric.android.controller.ActivityController<AppCompatActivity> controller =
                Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment(), "home").commitNow();
        // The camera permission is granted before the click, so the scan button starts the scanner
        // rather than asking for permission.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.scan_button_start).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        controller.pause().stop();   // the scanner on top; it reads a code that is no message
        // The scanner's answer carries a text that is no message, given under its StringLookup key
        // while the activity is stopped, as happens when the scanner sits on top.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(StringLookup.get(1010), "not a message"));
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // After resuming with an unusable scan, Home must show the account list again.
        assertTrue(activity.findViewById(R.id.select_account_recycler).isShown());
    }

    private boolean isLocked(Dialog dialog) {
        // True only for a dialog that is showing and whose message is exactly
        // workflow_locked_message. A null dialog counts as not locked.
        return dialog != null && dialog.isShowing()
                && app.getString(R.string.workflow_locked_message).contentEquals(
                ((TextView) dialog.findViewById(android.R.id.message)).getText());
    }
}
