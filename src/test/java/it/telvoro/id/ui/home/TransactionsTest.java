package it.telvoro.id.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.constants3.CryptoFacade;

import static it.telvoro.id.BankStandIn.LICENCE;
import static it.telvoro.id.BankStandIn.CODE;
import static it.telvoro.id.BankStandIn.PIN;
import static it.telvoro.id.BankStandIn.activate;
import static it.telvoro.id.BankStandIn.call;
import static it.telvoro.id.BankStandIn.idleUntil;

import it.telvoro.id.R;
import it.telvoro.id.business.model.Account;
import it.telvoro.id.business.network.LicenseApiClient;
import it.telvoro.id.business.network.response.ActivationStep1Response;
import it.telvoro.id.business.network.response.ActivationStep2Response;
import it.telvoro.id.business.network.response.ActivationStep3Response;
import it.telvoro.id.business.network.response.TransactionItemResponse;
import it.telvoro.id.business.network.response.TransactionListResponse;
import it.telvoro.id.business.security.AuthSessionState;
import it.telvoro.id.business.security.DeviceFingerprintProvider;
import it.telvoro.id.business.security.SecurityService;
import it.telvoro.id.ui.home.transaction.TransactionPagesDialogFragment;
import it.telvoro.id.ui.home.transaction.TransactionsModel;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import results.CredentialResult;
import results.LookupResult;
import results.TokenSession;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import server.BankServer;

/**
 * Jobs 4-6 against the bank's server stand-in (stubs/server/bank.json, licence 1234567890 with the
 * transactions T0001-T0003): an account activated the way the activation screens do it, then the
 * login of HomeViewModel, the transaction pages, approve and reject.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionsTest {

    private BankServer bank;
    private Application app;

    @Before
    public void setUp() throws Throwable {
        app = RuntimeEnvironment.getApplication();
        bank = BankServer.start(Paths.get("stubs/server/bank.json"), 8089);
        activate(app, LICENCE, CODE, PIN);
    }

    @After
    public void tearDown() {
        bank.stop();
        AuthSessionState.getInstance().setParams(false, 0, null, null);
    }

    private Account account() throws Throwable {
        return new SecurityService(app).listAccounts().get(0);
    }

    /** HomeViewModel's login with this PIN; the states it posts, up to the last one. */
    private List<HomeState> login(HomeViewModel viewModel, String pin) throws Throwable {
        List<HomeState> states = new ArrayList<>();
        viewModel.getLoginState().observeForever(states::add);
        viewModel.login(account(), pin, it.telvoro.id.business.model.AuthenticationMethod.PIN);
        idleUntil(() -> !states.isEmpty() && !(states.get(states.size() - 1) instanceof HomeState.ProgressState));
        return states;
    }

    /** Logs in and shows the pages the way HomeFragment does; returns the open dialog. */
    private Dialog showPages(AppCompatActivity activity, HomeViewModel viewModel) throws Throwable {
        List<HomeState> states = login(viewModel, PIN);
        HomeState.TransactionsState list = (HomeState.TransactionsState) states.get(states.size() - 1);
        TransactionPagesDialogFragment pages = TransactionPagesDialogFragment.create(new TransactionsModel(
                list.getAccessToken(), list.getAccount(), list.getPin(), list.getTransactions(), list.getVirtualLicense()));
        pages.show(activity.getSupportFragmentManager(), "pages");
        idleUntil(() -> pages.getDialog() != null);
        return pages.getDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static List<String> pendingAtBank(TransactionsModelHolder session) throws Throwable {
        Response<TransactionListResponse> listed = call(cb -> LicenseApiClient.getInstance()
                .getTransactions(session.accessToken, session.virtualLicense, cb));
        List<String> ids = new ArrayList<>();
        for (TransactionItemResponse item : listed.body().getTransactions()) {
            ids.add(item.getIdentifier());
        }
        return ids;
    }

    private static final class TransactionsModelHolder {
        final String accessToken;
        final String virtualLicense;

        TransactionsModelHolder(HomeState.TransactionsState state) {
            accessToken = state.getAccessToken();
            virtualLicense = state.getVirtualLicense();
        }
    }

    @Test
    public void loginShowsPagesApproveAndRejectLeaveTheList() throws Throwable {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeViewModel viewModel = new HomeViewModel(app);
        Dialog dialog = showPages(activity, viewModel);
        ViewPager2 pager = dialog.findViewById(R.id.transaction_pages);
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(View.GONE, dialog.findViewById(R.id.no_transactions_hint).getVisibility());
        // T0001, a payment: the general texts (its type comes from the hidden code switch).
        assertEquals(app.getString(R.string.transaction_header_general), text(dialog, R.id.header));
        assertEquals(app.getString(R.string.transaction_confirm_general), text(dialog, R.id.title));

        dialog.findViewById(R.id.confirm_button).performClick();
        idleUntil(() -> pager.getAdapter().getItemCount() == 2);
        assertEquals(2, pager.getAdapter().getItemCount());
        // T0002 carries the login key (id 519): the login texts.
        assertEquals(app.getString(R.string.transaction_header_login), text(dialog, R.id.header));
        dialog.findViewById(R.id.reject_button).performClick();
        idleUntil(() -> pager.getAdapter().getItemCount() == 1);
        assertEquals(1, pager.getAdapter().getItemCount());

        HomeState.TransactionsState state = (HomeState.TransactionsState) viewModel.getLoginState().getValue();
        assertEquals(List.of("T0003"), pendingAtBank(new TransactionsModelHolder(state)));
    }

    @Test
    public void refusedSignatureShowsTheErrorAndKeepsThePage() throws Throwable {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeViewModel viewModel = new HomeViewModel(app);
        Dialog dialog = showPages(activity, viewModel);
        ViewPager2 pager = dialog.findViewById(R.id.transaction_pages);
        // The phone's time shift (what the OS check keeps) an hour off the bank's: the signature
        // falls outside the windows the bank checks.
        AuthSessionState.getInstance().setParams(false, 3600, null, null);
        dialog.findViewById(R.id.confirm_button).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(error);
        String message = ((TextView) error.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.startsWith(app.getString(R.string.transaction_validate_error)));
        assertTrue(message, message.contains("400"));
        assertEquals(3, pager.getAdapter().getItemCount());
        assertTrue(dialog.findViewById(R.id.confirm_button).isEnabled());
    }

    @Test
    public void wrongPinIsRefusedAndRepeatedWrongPinsLock() throws Throwable {
        HomeViewModel viewModel = new HomeViewModel(app);
        List<HomeState> states = login(viewModel, "000000");
        assertEquals(HomeState.HomeEvent.ClosedEvent.INSTANCE, states.get(states.size() - 1));
        for (int i = 0; i < 3 && !(viewModel.getLoginState().getValue() instanceof HomeState.HomeEvent.WorkflowLockedEvent); i++) {
            viewModel.login(account(), "000000", it.telvoro.id.business.model.AuthenticationMethod.PIN);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(HomeState.HomeEvent.WorkflowLockedEvent.INSTANCE, viewModel.getLoginState().getValue());
        // Locked: the right PIN no longer opens the token.
        viewModel.login(account(), PIN, it.telvoro.id.business.model.AuthenticationMethod.PIN);
        assertEquals(HomeState.HomeEvent.WorkflowLockedEvent.INSTANCE, viewModel.getLoginState().getValue());
    }
}
