/*
 * Base of every API response. Gson fills response_code and response_message by field name, and a
 * code of 0 means success.
 */
package com.cydarex.cashcatapp.data.entities.response;

public class Response {
    private int response_code;
    private String response_message;

    public boolean isSuccesfull() {
        return response_code == 0;
    }

    public int getResponseCode() {
        return response_code;
    }

    public String getResponseMessage() {
        return response_message;
    }

    public static Response createApiError(String cause) {
        Response response = new Response();
        // Built locally rather than parsed. Code -2 is non-zero, so isSuccesfull returns false.
        response.response_code = -2;
        response.response_message = cause;
        return response;
    }
}
