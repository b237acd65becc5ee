/*
 * Gson data holder for one transaction history entry. The start date stays as the raw server
 * string, and the status int is converted to TransactionStatus on each read.
 */
package com.cydarex.cashcatapp.data.entities;

import com.google.gson.annotations.SerializedName;

public class Transaction {
    @SerializedName(value = "source_name")
    private String source;
    @SerializedName(value = "payout")
    private double cents;
    @SerializedName(value = "start_date")
    private String startDate;
    @SerializedName(value = "status")
    private int status;

    public String getStartDate() {
        return startDate;
    }

    public String getSource() {
        return source;
    }

    public double getCents() {
        return cents;
    }

    public TransactionStatus getStatus() {
        TransactionStatus result;
        // Only status 2 counts as Closed. Any other value, such as 0 or 1, reads as Open.
        switch (status) {
            case 2:
                result = TransactionStatus.Closed;
                break;
            default:
                result = TransactionStatus.Open;
                break;
        }
        return result;
    }

    public enum TransactionStatus {
        Open,
        Closed
    }
}
