/*
 * With no initializer or setter here, getTransactions returns null until the field is set
 * elsewhere.
 */
package it.telvoro.id.business.network.response;

import java.util.List;

public class TransactionListResponse extends BaseResponse {

    private List<TransactionItemResponse> transactions;

    public List<TransactionItemResponse> getTransactions() {
        return transactions;
    }
}
