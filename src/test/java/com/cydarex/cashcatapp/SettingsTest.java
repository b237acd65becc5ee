/*
 * Tests the settings screens reached from the menu: profile fields, payout settings and password
 * change. Each save goes through the server and is checked in both the server's profile and the
 * saved device profile; invalid input must send nothing.
 */
package com.cydarex.cashcatapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;

import com.cydarex.cashcatapp.serverside.ApiManager;
import com.cydarex.cashcatapp.ui.activities.MenuActivity;
import com.cydarex.cashcatapp.ui.activities.SignInActivity;
import com.cydarex.cashcatapp.ui.fragments.ChangePasswordFragment;
import com.cydarex.cashcatapp.ui.fragments.PayoutSettingsFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingsTest extends AppTestCase {
    private MenuActivity menu;

    @Before
    public void openSettings() throws Exception {
        signIn();
        menu = startMenu();
        click(menu, R.id.menu_settings);
        // Clears the alerts raised while opening the menu, so assertNull in
        // invalidFieldSendsNothing only fails on a dialog raised by saving.
        ShadowAlertDialog.reset();
    }

    @Test
    public void profileInformationIsSaved() throws Exception {
        Spinner countries = (Spinner) menu.findViewById(R.id.country_spinner);
        assertEquals("Germany", countries.getSelectedItem());
        type(menu, R.id.name_field, "Anna");
        // Position 1 of the spinner maps to the code FR. That code is sent as c_code and also kept
        // in the saved profile.
        countries.setSelection(1);
        click(menu, R.id.save_settings);
        assertEquals("Successfully saved", dialogMessage());
        assertEquals("Anna", serverProfile().get("name").getAsString());
        assertEquals("FR", serverProfile().get("c_code").getAsString());
        assertEquals("FR", savedProfile().getCountryCode());
    }

    @Test
    public void payoutSettingsAreSaved() throws Exception {
        click(menu, R.id.settings_menu_item_payout);
        assertTrue(shownFragment(menu) instanceof PayoutSettingsFragment);
        type(menu, R.id.paypal_field, "pay@example.com");
        click(menu, R.id.save_settings);
        assertEquals("Successfully saved", dialogMessage());
        assertEquals("pay@example.com", serverProfile().get("paypal").getAsString());
        assertEquals("pay@example.com", savedProfile().getPaypal());
    }

    @Test
    public void invalidFieldSendsNothing() {
        // An empty name fails the screen's own check, so no request is made and no alert appears.
        type(menu, R.id.name_field, "");
        click(menu, R.id.save_settings);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    private void changePassword(String oldPassword, String newPassword, String confirmation) {
        click(menu, R.id.settings_menu_item_password);
        assertTrue(shownFragment(menu) instanceof ChangePasswordFragment);
        type(menu, R.id.old_password_field, oldPassword);
        type(menu, R.id.new_password_field, newPassword);
        type(menu, R.id.confirm_password_field, confirmation);
        click(menu, R.id.change_password_button);
    }

    @Test
    public void passwordIsChangedAndSignInFollows() throws Exception {
        changePassword("secret1", "newer2", "newer2");
        assertEquals("Your password has been changed. Please sign in again.", dialogMessage());
        pressDialogButton();
        assertEquals(SignInActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        // A fresh sign-in with the new password shows that the server stored it, not only that a
        // success dialog appeared.
        assertTrue(new ApiManager().signIn("ann@example.com", "newer2").isSuccesfull());
    }

    @Test
    public void passwordMismatchShowsItsMessage() throws Exception {
        changePassword("secret1", "newer2", "newer3");
        // The app itself must catch the mismatch: the server's change_password call only compares
        // the old password and rejects an empty new one.
        assertEquals("The new password and its confirmation differ", dialogMessage());
    }

    @Test
    public void wrongOldPasswordShowsServerMessage() throws Exception {
        changePassword("wrong", "newer2", "newer2");
        // The server answers code 2 when the old password it holds differs from the one typed.
        assertEquals("The old password is wrong", dialogMessage());
    }
}
