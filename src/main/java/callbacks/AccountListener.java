package callbacks;

import it.telvoro.id.business.model.Account;

/**
 * Implementers must handle all four events; each receives the affected Account.
 */
public interface AccountListener {

    void onPushActivationRequested(Account account);

    // One contract: AccountAdapter's menu calls these four and AccountsActivity implements them.
    void onPushDeactivationRequested(Account account);

    void onAccountUpdated(Account account);

    void onAccountRemoved(Account account);
}
