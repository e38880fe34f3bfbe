/*
 * A callback invoked with the Account whose data changed.
 */
package callbacks;

import it.telvoro.id.business.model.Account;

public interface AccountChangeListener {
    void onAccountChanged(Account account);
}
