/*
 * Wraps each server call as one HTTP POST whose JSON reply Gson turns into the Response subclass
 * that the call names, such as ProfileResponse for sign-in and profile. Each public method only
 * picks the endpoint name, the reply class and the form fields, then hands them to post. post
 * never throws: any failure comes back as an API error Response, so callers check isSuccesfull
 * before casting.
 */
package com.cydarex.cashcatapp.serverside;

import com.cydarex.cashcatapp.data.entities.Offer;
import com.cydarex.cashcatapp.data.entities.UserProfile;
import com.cydarex.cashcatapp.data.entities.response.ConfigResponse;
import com.cydarex.cashcatapp.data.entities.response.CreateTransactionResponse;
import com.cydarex.cashcatapp.data.entities.response.OffersResponse;
import com.cydarex.cashcatapp.data.entities.response.ProfileResponse;
import com.cydarex.cashcatapp.data.entities.response.Response;
import com.cydarex.cashcatapp.util.IoUtils;
import com.google.gson.Gson;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Calls the server on the calling (background) thread. Each call is one form-encoded POST to the
 * base URL plus the call's name; the session cookie is kept by the default CookieHandler.
 */
public class ApiManager {
    /** The base URL is the system property api.url; by default the stand-in server on this machine. */
    private static final String DEFAULT_API_URL = "http://127.0.0.1:8080/";
    /**
     * Gson works in both directions: profiles go out as JSON inside a form field, and replies come
     * back as JSON.
     */
    private final Gson gson = new Gson();

    public Response signIn(String email, String password) {
        return post("sign_in", ProfileResponse.class, "email", email, "password", password);
    }

    public Response getProfile() {
        return post("profile", ProfileResponse.class);
    }

    public Response updateProfile(UserProfile profile) {
        return post("update_profile", Response.class, "profile", gson.toJson(profile));
    }

    public Response changePassword(UserProfile profile, String oldPassword, String newPassword) {
        return post("change_password", Response.class, "profile", gson.toJson(profile), "old_password", oldPassword,
                "new_password", newPassword);
    }

    public Response loadConfig() {
        return post("config", ConfigResponse.class);
    }

    public Response requestPayout(String cents) {
        return post("payout", Response.class, "amount", cents);
    }

    public Response getOffers() {
        return post("offers", OffersResponse.class);
    }

    public Response createTransaction(Offer offer) {
        // The numeric offer id is sent as its decimal text.
        return post("create_transaction", CreateTransactionResponse.class, "offer_id",
                String.valueOf(offer.getOfferId()));
    }

    /**
     * The names and values alternate in nameValues. A failed connection or an unreadable reply
     * gives Response.createApiError.
     */
    private Response post(String name, Class<? extends Response> responseClass, String... nameValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < nameValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(nameValues[i]).append('=')
                        .append(URLEncoder.encode(nameValues[i + 1], "UTF-8"));
            }
            // The property is read on every call, so a test can point the app at another server
            // before any request.
            URL url = new URL(System.getProperty("api.url", DEFAULT_API_URL) + name);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The body is written and closed before the reply is read; for an error status
            // getInputStream throws, which also ends in the catch.
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            Response response = gson.fromJson(IoUtils.readStream(connection.getInputStream()), responseClass);
            // Gson gives null for an empty reply body, so that case gets its own error message
            // naming the endpoint.
            return response == null ? Response.createApiError("Empty reply from " + name) : response;
        } catch (Exception e) {
            return Response.createApiError(String.valueOf(e));
        }
    }
}
