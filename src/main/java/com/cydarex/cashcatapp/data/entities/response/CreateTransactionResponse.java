/*
 * Response that adds the offer_link URL, exposed through getActionUrl, to the inherited code and
 * message.
 */
package com.cydarex.cashcatapp.data.entities.response;

import com.google.gson.annotations.SerializedName;

public class CreateTransactionResponse extends Response {
    @SerializedName(value = "offer_link")
    private String actionUrl;

    public String getActionUrl() {
        return actionUrl;
    }
}
