package com.cydarex.cashcatapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.cydarex.cashcatapp.data.entities.UserProfile;
import com.cydarex.cashcatapp.ui.activities.MenuActivity;
import com.cydarex.cashcatapp.ui.fragments.ConfirmPayoutSettingsFragment;
import com.cydarex.cashcatapp.ui.fragments.OfferwallsFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class PayoutTest extends AppTestCase {
    private MenuActivity menu;

    @Before
    public void signInWithBalance() {
        signIn();
    }

    private void openPayout() throws Exception {
        menu = startMenu();
        click(menu, R.id.menu_payout);
        assertTrue(shownFragment(menu) instanceof ConfirmPayoutSettingsFragment);
        ShadowAlertDialog.reset();
    }

    @Test
    public void payoutIsRequestedAndLowersTheBalance() throws Exception {
        openPayout();
        click(menu, R.id.birth_date_button);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1991, 2, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("03.03.1991", ((EditText) menu.findViewById(R.id.birth_date_field)).getText().toString());

        click(menu, R.id.submit_payout_settings);
        assertEquals("Your payout has been requested", dialogMessage());
        assertEquals(0, serverProfile().get("balance").getAsDouble(), 0);
        assertEquals("1991-03-03", serverProfile().get("bdate").getAsString());
        assertEquals(0, savedProfile().getCents(), 0);
        pressDialogButton();
        assertTrue(shownFragment(menu) instanceof OfferwallsFragment);
    }

    @Test
    public void newerServerVersionAsksForUpdateAndRequestsNothing() throws Exception {
        server.data.getAsJsonObject("config").addProperty("version_code", 2);
        openPayout();
        click(menu, R.id.submit_payout_settings);
        assertEquals("A new version of the app is required. Please update it.", dialogMessage());
        assertEquals(150, serverProfile().get("balance").getAsDouble(), 0);
    }

    @Test
    public void refusedPayoutShowsServerMessageAndKeepsBalance() throws Exception {
        UserProfile profile = savedProfile();
        profile.setCents(500);
        preferences().saveUserProfile(profile);
        openPayout();
        click(menu, R.id.submit_payout_settings);
        assertEquals("The payout must be a whole number of cents from 1 to your balance", dialogMessage());
        assertEquals(150, serverProfile().get("balance").getAsDouble(), 0);
        assertEquals(500, savedProfile().getCents(), 0);
    }

    @Test
    public void emptyRequiredFieldSendsNothing() throws Exception {
        openPayout();
        type(menu, R.id.zip_field, "");
        click(menu, R.id.submit_payout_settings);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
