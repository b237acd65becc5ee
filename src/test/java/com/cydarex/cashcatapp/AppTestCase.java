/*
 * Gives every test its own server and api.url, plus helpers that drive the app the way a user
 * would: start the menu, click, type, wait for background tasks, and read or dismiss dialogs. Each
 * action idles the main looper so that posted work runs. waitUntil keeps idling while requests
 * finish on their own threads.
 */
package com.cydarex.cashcatapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.cydarex.cashcatapp.data.entities.UserProfile;
import com.cydarex.cashcatapp.data.entities.response.ProfileResponse;
import com.cydarex.cashcatapp.data.preferences.PreferenceHelper;
import com.cydarex.cashcatapp.serverside.ApiManager;
import com.cydarex.cashcatapp.ui.activities.MenuActivity;
import com.cydarex.stubserver.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

/**
 * Runs the app under Robolectric against the stand-in server, started on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0);
        // ApiManager reads this property on every call, so requests go to this test's server.
        System.setProperty("api.url", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing the property keeps later code from calling a stopped server's address.
        System.clearProperty("api.url");
    }

    /** Signs in through the API, as SignInActivity does, and saves the profile. */
    protected static void signIn() {
        // Called directly on the test thread; the cast expects the server to accept these
        // credentials.
        ProfileResponse response = (ProfileResponse) new ApiManager().signIn("ann@example.com", "secret1");
        preferences().saveUserProfile(response.getProfile());
    }

    protected static PreferenceHelper preferences() {
        return PreferenceHelper.create(RuntimeEnvironment.getApplication());
    }

    protected JsonObject serverProfile() {
        // The server's own copy of the first account's profile, for checking what an update
        // actually sent.
        return server.data.getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonObject("profile");
    }

    protected static UserProfile savedProfile() {
        return preferences().getUserProfile();
    }

    protected static MenuActivity startMenu() throws Exception {
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // A condition that is already true just idles the main looper once, so work posted during
        // start-up runs.
        waitUntil(() -> true);
        return activity;
    }

    protected static Fragment shownFragment(MenuActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    protected static void click(MenuActivity activity, int id) {
        // Looks in the shown fragment first, then falls back to the whole activity for views
        // outside the fragment, such as the menu buttons.
        View view = shownFragment(activity).getView().findViewById(id);
        if (view == null) {
            view = activity.findViewById(id);
        }
        view.performClick();
        // Idling runs whatever the click posted to the main thread before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(MenuActivity activity, int id, String text) {
        ((EditText) shownFragment(activity).getView().findViewById(id)).setText(text);
    }

    /** Runs the main looper until the condition holds, while tasks work in the background. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Ten-second deadline. Each loop idles first so the condition sees results that background
        // tasks just posted, then sleeps 10 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // Fails the test with "timed out" once the deadline passes without the condition
            // holding.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Waits for a message or error dialog (a progress dialog doesn't count) and gives its message. */
    protected static String dialogMessage() throws Exception {
        // ProgressDialog extends AlertDialog, so otherwise it would count as the latest alert
        // dialog.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    protected static void pressDialogButton() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Presses OK, which runs the dialog's listener, then idles so its effects take place.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
