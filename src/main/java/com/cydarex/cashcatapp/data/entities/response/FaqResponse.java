/*
 * Response holding the FAQ list under the faq key. getElements returns the field as it is, without
 * substituting an empty list.
 */
package com.cydarex.cashcatapp.data.entities.response;

import com.cydarex.cashcatapp.data.entities.FaqItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FaqResponse extends Response {
    @SerializedName(value = "faq")
    private List<FaqItem> elements;

    public List<FaqItem> getElements() {
        return elements;
    }
}
