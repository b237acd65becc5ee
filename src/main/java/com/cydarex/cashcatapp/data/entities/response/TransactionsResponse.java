/*
 * Response holding the transaction history. getTransactions returns an immutable empty list when
 * the key was absent, so callers can iterate without a null check.
 */
package com.cydarex.cashcatapp.data.entities.response;

import com.cydarex.cashcatapp.data.entities.Transaction;

import java.util.Collections;
import java.util.List;

public class TransactionsResponse extends Response {
    private List<Transaction> transactions;

    public List<Transaction> getTransactions() {
        return transactions == null ? Collections.<Transaction>emptyList() : transactions;
    }
}
