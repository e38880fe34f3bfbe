package callbacks;

import it.telvoro.id.business.model.Account;

/**
 * Implementers must handle all four events; each receives the affected Account.
 */
public interface AccountListener {

    void onAccountSelected(Account account);

    void onAccountAdded(Account account);

    void onAccountUpdated(Account account);

    void onAccountRemoved(Account account);
}
