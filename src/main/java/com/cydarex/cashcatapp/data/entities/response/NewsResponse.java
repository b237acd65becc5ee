/*
 * Response holding the news list under the news key. getElements returns the field as it is,
 * without substituting an empty list.
 */
package com.cydarex.cashcatapp.data.entities.response;

import com.cydarex.cashcatapp.data.entities.NewsItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsResponse extends Response {
    @SerializedName(value = "news")
    private List<NewsItem> elements;

    public List<NewsItem> getElements() {
        return elements;
    }
}
