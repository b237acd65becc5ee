/*
 * Parses hand-written JSON replies with plain Gson into the app's response classes. The tests
 * check how the getters map the server's keys: prefixed profile and offer fields, status numbers
 * mapped to enums, defaults for missing fields, news ordering, and response codes.
 */
package com.cydarex.cashcatapp.data.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cydarex.cashcatapp.data.entities.response.ConfigResponse;
import com.cydarex.cashcatapp.data.entities.response.CreateTransactionResponse;
import com.cydarex.cashcatapp.data.entities.response.FaqResponse;
import com.cydarex.cashcatapp.data.entities.response.NewsResponse;
import com.cydarex.cashcatapp.data.entities.response.OffersResponse;
import com.cydarex.cashcatapp.data.entities.response.ProfileResponse;
import com.cydarex.cashcatapp.data.entities.response.Response;
import com.cydarex.cashcatapp.data.entities.response.TransactionsResponse;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServerRepliesTest {
    private final Gson gson = new Gson();

    private <T> T reply(String payload, Class<T> type) {
        // Wraps a payload in an object that already carries success code 0. The payload must start
        // with a comma because it is appended after response_message, and an empty payload gives a
        // bare success reply.
        return gson.fromJson("{\"response_code\":0,\"response_message\":\"OK\"" + payload + "}", type);
    }

    @Test
    public void profileReadsPrefixedKeys() {
        UserProfile profile = reply(",\"profile\":{\"app_id\":\"u7\",\"id\":7,\"lastname\":\"Lee\",\"bdate\":\"1990-01-15\","
                + "\"balance\":150,\"c_code\":\"DE\",\"cash_course\":10}", ProfileResponse.class).getProfile();
        assertEquals("u7", profile.getUserId());
        assertEquals(7, profile.getServerId());
        assertEquals("Lee", profile.getLastName());
        assertEquals("DE", profile.getCountryCode());
        // The expected 1500 equals balance 150 times cash_course 10.
        assertEquals(1500, profile.getCasnips(), 0);
        // GregorianCalendar months are zero-based, so 0 is January. This is local midnight of
        // 1990-01-15, matching the bdate string.
        assertEquals(new GregorianCalendar(1990, 0, 15).getTimeInMillis(), profile.getBirthDate());
        // The reply has no city, yet getCity gives an empty string rather than null.
        assertEquals("", profile.getCity());

        long birthDate = new GregorianCalendar(2001, 11, 31).getTimeInMillis();
        profile.setBirthDate(birthDate);
        // A birth date set in milliseconds must come back unchanged after a Gson write and read.
        assertEquals(birthDate, gson.fromJson(gson.toJson(profile), UserProfile.class).getBirthDate());
        // ERROR_PROFILE carries no birth date or balance, and both getters give 0.
        assertEquals(0, UserProfile.ERROR_PROFILE.getBirthDate());
        assertEquals(0, UserProfile.ERROR_PROFILE.getCasnips(), 0);
    }

    @Test
    public void offersReadKeysStatusAndImage() {
        List<Offer> offers = reply(",\"offers\":[{\"o_id\":3,\"c_offer_name\":\"T\",\"c_offer_link\":\"https://x\","
                + "\"o_image\":\"img/a.png\",\"c_payout\":2.5,\"o_status\":1},{\"o_status\":2},{\"o_status\":9}]",
                OffersResponse.class).getOffers();
        assertEquals(3, offers.get(0).getOfferId());
        assertEquals("T", offers.get(0).getTitle());
        assertEquals("https://x", offers.get(0).getLink());
        assertEquals("http://img/a.png", offers.get(0).getImageUrl());
        assertEquals(2.5, offers.get(0).getCents(), 0);
        // o_status 1 gives Started and 2 gives Finished; an unknown value such as 9 gives Active.
        assertEquals(Offer.OfferStatus.Started, offers.get(0).getOfferStatus());
        assertEquals(Offer.OfferStatus.Finished, offers.get(1).getOfferStatus());
        assertEquals(Offer.OfferStatus.Active, offers.get(2).getOfferStatus());
    }

    @Test
    public void transactionsAreNeverNullAndOnlyStatusTwoIsClosed() {
        // With no transactions key the list is empty, not null, unlike the FAQ elements below.
        assertTrue(reply("", TransactionsResponse.class).getTransactions().isEmpty());
        List<Transaction> transactions = reply(",\"transactions\":[{\"source_name\":\"S\",\"payout\":5,\"status\":2},"
                + "{\"status\":1}]", TransactionsResponse.class).getTransactions();
        assertEquals("S", transactions.get(0).getSource());
        assertEquals(Transaction.TransactionStatus.Closed, transactions.get(0).getStatus());
        // Status 2 gives Closed and status 1 gives Open.
        assertEquals(Transaction.TransactionStatus.Open, transactions.get(1).getStatus());
    }

    @Test
    public void newsSortNewestFirstAndFaqReadsAnchor() {
        List<NewsItem> news = reply(",\"news\":[{\"id\":3,\"subject\":\"a\"},{\"id\":5},{\"id\":4}]", NewsResponse.class)
                .getElements();
        // NewsItem sorts newest first by id, so ids 3, 5, 4 become 5, 4, 3.
        Collections.sort(news);
        assertEquals(5, news.get(0).getId());
        assertEquals(3, news.get(2).getId());
        assertEquals("a", news.get(2).getTitle());
        FaqItem faq = reply(",\"faq\":[{\"anchor_id\":4,\"subject\":\"q\",\"body\":\"b\"}]", FaqResponse.class)
                .getElements().get(0);
        // anchor_id becomes the navigate position and body becomes the message.
        assertEquals(4, faq.getNavigatePosition());
        assertEquals("b", faq.getMessage());
        // Without a faq key the element list stays null, so callers must check for null.
        assertNull(reply("", FaqResponse.class).getElements());
    }

    @Test
    public void responseCodes() {
        assertTrue(reply("", Response.class).isSuccesfull());
        Response refused = gson.fromJson("{\"response_code\":4,\"response_message\":\"no\"}", Response.class);
        assertFalse(refused.isSuccesfull());
        assertEquals("no", refused.getResponseMessage());
        // createApiError builds a failed reply locally with code -2, no network involved.
        Response error = Response.createApiError("down");
        assertEquals(-2, error.getResponseCode());
        assertFalse(error.isSuccesfull());
        assertEquals(2, reply(",\"version_code\":2", ConfigResponse.class).getVersionCode());
        assertEquals("https://x", reply(",\"offer_link\":\"https://x\"", CreateTransactionResponse.class).getActionUrl());
    }
}
