/*
 * Gson data holder for one FAQ entry. @SerializedName maps the JSON keys anchor_id, subject and
 * body onto differently named fields, while id and created match by field name.
 */
package com.cydarex.cashcatapp.data.entities;

import com.google.gson.annotations.SerializedName;

public class FaqItem {
    @SerializedName(value = "anchor_id")
    private int navigatePosition;
    private int id;
    @SerializedName(value = "subject")
    private String title;
    @SerializedName(value = "body")
    private String message;
    private long created;

    public int getNavigatePosition() {
        return navigatePosition;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public long getCreated() {
        return created;
    }
}
