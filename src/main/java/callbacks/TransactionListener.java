/*
 * Reports a Transaction's outcome through separate completed and failed callbacks.
 */
package callbacks;

import it.telvoro.id.business.model.Transaction;

public interface TransactionListener {
    void onTransactionCompleted(Transaction transaction);
    void onTransactionFailed(Transaction transaction);
}
