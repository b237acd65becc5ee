/*
 * Runs the app's server calls end to end against the test server. It checks that sign-in stores
 * the user id, that refresh reloads the balance, that a call without a session leads to sign-in,
 * that a wrong password shows the server's message, and that a stopped server gives an API error.
 */
package com.cydarex.cashcatapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.cydarex.cashcatapp.serverside.ApiManager;
import com.cydarex.cashcatapp.ui.activities.MenuActivity;
import com.cydarex.cashcatapp.ui.activities.SignInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ServerApiTest extends AppTestCase {

    private SignInActivity signInWith(String password) {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.email_field)).setText("ann@example.com");
        ((EditText) activity.findViewById(R.id.password_field)).setText(password);
        activity.findViewById(R.id.sign_in_button).performClick();
        return activity;
    }

    @Test
    public void signInThenRefreshShowsServerBalance() throws Exception {
        SignInActivity signIn = signInWith("secret1");
        waitUntil(signIn::isFinishing);
        assertEquals("u1001", savedProfile().getUserId());

        MenuActivity menu = startMenu();
        ProgressBar bar = (ProgressBar) menu.findViewById(R.id.main_progress_bar);
        // The bar shows ten times the server balance: 150 gives 1500, and after the change below,
        // 320 gives 3200.
        assertEquals(1500, bar.getProgress());
        // Changes the balance only on the server, so the bar can reach 3200 only after refresh
        // fetches the profile again.
        serverProfile().addProperty("balance", 320);
        click(menu, R.id.progress_refresh);
        waitUntil(() -> bar.getProgress() == 3200);
    }

    @Test
    public void callBeforeSignInLeadsToSignIn() throws Exception {
        MenuActivity menu = startMenu();
        // No signIn ran, so there is no session cookie and the server answers with code 5 and this
        // message.
        assertEquals("Please sign in", dialogMessage());
        pressDialogButton();
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        SignInActivity signIn = signInWith("wrong");
        assertEquals("Wrong email or password", dialogMessage());
        assertFalse(signIn.isFinishing());
    }

    @Test
    public void unreachableServerGivesApiError() throws Exception {
        server.stop();
        // A refused connection is reported as code -2, the same code that Response.createApiError
        // gives.
        assertEquals(-2, new ApiManager().getProfile().getResponseCode());
        startMenu();
        assertTrue(dialogMessage().contains("Connection refused"));
    }
}
