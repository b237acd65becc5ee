/*
 * Checks app start-up: what the Application installs, which screen the menu opens on and which
 * button it disables, and that the balance bar reflects a signed-in user's saved profile.
 */
package com.cydarex.cashcatapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cydarex.cashcatapp.ui.activities.MenuActivity;
import com.cydarex.cashcatapp.ui.fragments.OfferwallsFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.CookieHandler;

public class AppStartTest extends AppTestCase {

    @Test
    public void startInstallsServicesAndShowsOfferwalls() throws Exception {
        // Robolectric's device has no Android ID: give it one and start the app again.
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        app.onCreate();
        // The value is read back from the same key that PreferenceHelper uses for the Android ID.
        assertEquals("a1b2c3", PreferenceManager.getDefaultSharedPreferences(app).getString("android_id", null));
        assertNotNull(CookieHandler.getDefault());
        assertTrue(ImageLoader.getInstance().isInited());
        MenuActivity activity = startMenu();
        assertTrue(shownFragment(activity) instanceof OfferwallsFragment);
        // switchContent(0) disables the button of the screen shown, while the other buttons stay
        // enabled.
        assertFalse(activity.findViewById(R.id.menu_offerwalls).isEnabled());
        assertTrue(activity.findViewById(R.id.menu_payout).isEnabled());
        // the layouts' custom font views load their font from the assets
        TextView button = (TextView) activity.findViewById(R.id.menu_payout);
        assertEquals("fonts/DejaVuSans.ttf", shadowOf(button.getTypeface()).getFontDescription().getFamilyName());
    }

    @Test
    public void balanceBarShowsSavedBalanceInCashnips() throws Exception {
        // Signing in before the menu starts means the bar is filled from the profile the server
        // returned and the test saved.
        signIn();
        MenuActivity activity = startMenu();
        ProgressBar bar = (ProgressBar) activity.findViewById(R.id.main_progress_bar);
        // 1500 is the progress this test expects for the signed-in account's balance.
        assertEquals(1500, bar.getProgress());
    }
}
