/*
 * Stand-in for the app's server, which can't be had here: a small HTTP server on this machine that
 * answers the app's form-encoded POST calls with JSON replies, working on its own state loaded from
 * stubs/server-data.json. Run it alone with: java ... com.cydarex.stubserver.StubServer [port].
 */
package com.cydarex.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

public class StubServer {
    public static final String DATA_FILE = "stubs/server-data.json";
    /** The profile fields that update_profile may change; the balance and ids are the server's. */
    private static final String[] EDITABLE = { "email", "name", "lastname", "bdate", "c_code", "city", "paypal",
            "address", "zip" };

    /** The server's state: config, accounts (email, password, profile, transactions) and offers. */
    public final JsonObject data;
    private final Map<String, JsonObject> sessions = new HashMap<String, JsonObject>();
    private final HttpServer server;

    public StubServer(int port) throws IOException {
        Reader reader = new FileReader(DATA_FILE, StandardCharsets.UTF_8);
        data = new Gson().fromJson(reader, JsonObject.class);
        reader.close();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL for the app's api.url setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + server.url());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> form = parseForm(exchange);
        JsonObject reply = new JsonObject();
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        JsonObject account = cookie == null ? null : sessions.get(cookie.replaceAll(".*session=([^;]*).*", "$1"));
        if (name.equals("sign_in")) {
            account = find(data.getAsJsonArray("accounts"), "email", form.get("email"));
            if (account == null || !account.get("password").getAsString().equals(form.get("password"))) {
                refuse(reply, 1, "Wrong email or password");
            } else {
                String session = UUID.randomUUID().toString();
                sessions.put(session, account);
                exchange.getResponseHeaders().add("Set-Cookie", "session=" + session + "; Path=/");
                reply.add("profile", account.get("profile"));
            }
        } else if (account == null) {
            refuse(reply, 5, "Please sign in");
        } else {
            answer(name, form, account, reply, exchange.getRequestHeaders().getFirst("Host"));
        }
        if (!reply.has("response_code")) {
            refuse(reply, 0, "OK");
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The calls that need a session. */
    private void answer(String name, Map<String, String> form, JsonObject account, JsonObject reply, String host) {
        JsonObject profile = account.getAsJsonObject("profile");
        switch (name) {
        case "profile":
            reply.add("profile", profile);
            break;
        case "update_profile":
            JsonObject edited = new Gson().fromJson(form.get("profile"), JsonObject.class);
            for (String key : EDITABLE) {
                if (edited.has(key)) {
                    profile.add(key, edited.get(key));
                }
            }
            break;
        case "change_password":
            String newPassword = form.get("new_password");
            if (!account.get("password").getAsString().equals(form.get("old_password"))) {
                refuse(reply, 2, "The old password is wrong");
            } else if (newPassword == null || newPassword.isEmpty()) {
                refuse(reply, 3, "The new password must not be empty");
            } else {
                account.addProperty("password", newPassword);
            }
            break;
        case "config":
            reply.add("version_code", data.getAsJsonObject("config").get("version_code"));
            break;
        case "payout":
            long cents = parseCents(form.get("amount"));
            double balance = profile.get("balance").getAsDouble();
            if (cents < 1 || cents > balance) {
                refuse(reply, 4, "The payout must be a whole number of cents from 1 to your balance");
            } else {
                profile.addProperty("balance", balance - cents);
            }
            break;
        case "offers":
            JsonArray offers = data.getAsJsonArray("offers").deepCopy();
            for (JsonElement offer : offers) {
                // images are served from this server (the app adds the scheme)
                JsonObject o = offer.getAsJsonObject();
                o.addProperty("o_image", host + "/" + o.get("o_image").getAsString());
            }
            reply.add("offers", offers);
            break;
        case "create_transaction":
            JsonObject offer = find(data.getAsJsonArray("offers"), "o_id", form.get("offer_id"));
            if (offer == null) {
                refuse(reply, 6, "This offer is no longer available");
            } else {
                JsonObject transaction = new JsonObject();
                transaction.add("source_name", offer.get("c_offer_name"));
                transaction.add("payout", offer.get("c_payout"));
                transaction.addProperty("status", 1);
                if (!account.has("transactions")) {
                    account.add("transactions", new JsonArray());
                }
                account.getAsJsonArray("transactions").add(transaction);
                reply.add("offer_link", offer.get("c_offer_link"));
            }
            break;
        default:
            refuse(reply, 7, "Unknown call " + name);
            break;
        }
    }

    private static long parseCents(String amount) {
        try {
            return Long.parseLong(amount);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement item : items) {
            JsonElement field = item.getAsJsonObject().get(key);
            if (field != null && field.getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static void refuse(JsonObject reply, int code, String message) {
        reply.addProperty("response_code", code);
        reply.addProperty("response_message", message);
    }

    private static Map<String, String> parseForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        Scanner scanner = new Scanner(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        String body = scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
