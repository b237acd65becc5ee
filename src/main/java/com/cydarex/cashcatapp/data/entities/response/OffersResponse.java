/*
 * Response holding the offer list, read from the JSON key offers by field name.
 */
package com.cydarex.cashcatapp.data.entities.response;

import com.cydarex.cashcatapp.data.entities.Offer;

import java.util.List;

public class OffersResponse extends Response {
    private List<Offer> offers;

    public List<Offer> getOffers() {
        return offers;
    }
}
