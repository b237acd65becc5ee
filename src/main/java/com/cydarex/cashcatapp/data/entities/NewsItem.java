/*
 * Gson data holder for one news entry, mapping subject and body onto title and message.
 */
package com.cydarex.cashcatapp.data.entities;

import com.google.gson.annotations.SerializedName;

public class NewsItem implements Comparable<NewsItem> {
    private int id;
    @SerializedName(value = "subject")
    private String title;
    @SerializedName(value = "body")
    private String message;
    private long created;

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

    @Override
    public int compareTo(NewsItem newsItem) {
        // Sorts by id in descending order. Comparing id 5 against id 3 gives 3 - 5 = -2, so id 5
        // sorts before id 3.
        return newsItem.id - id;
    }
}
