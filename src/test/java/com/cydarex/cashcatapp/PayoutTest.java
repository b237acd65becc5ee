/*
 * Exercises the payout flow from the menu: opening the confirm screen, picking a birth date,
 * submitting, and checking both the server's profile and the profile saved on the device.
 * openPayout keeps its own activity controller so that tests can later recreate, pause or resume
 * the screen.
 */
package com.cydarex.cashcatapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.cydarex.cashcatapp.data.entities.UserProfile;
import com.cydarex.cashcatapp.ui.activities.MenuActivity;
import com.cydarex.cashcatapp.ui.fragments.ConfirmPayoutSettingsFragment;
import com.cydarex.cashcatapp.ui.fragments.OfferwallsFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class PayoutTest extends AppTestCase {
    private ActivityController<MenuActivity> controller;
    private MenuActivity menu;

    @Before
    public void signInWithBalance() {
        signIn();
    }

    private void openPayout() throws Exception {
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(MenuActivity.class).setup();
        menu = controller.get();
        click(menu, R.id.menu_payout);
        assertTrue(shownFragment(menu) instanceof ConfirmPayoutSettingsFragment);
        // Clears the dialogs recorded so far, so the later assertNull on the latest alert dialog
        // only sees dialogs raised after the payout screen opened.
        ShadowAlertDialog.reset();
    }

    private void pickBirthDate() {
        click(menu, R.id.birth_date_button);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so (1991, 2, 3) is 3 March 1991. The field shows this
        // as 03.03.1991, and the server later stores it as 1991-03-03.
        picker.updateDate(1991, 2, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so that work posted by the dialog's button runs before the field
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("03.03.1991", ((EditText) menu.findViewById(R.id.birth_date_field)).getText().toString());
    }

    @Test
    public void payoutIsRequestedAndLowersTheBalance() throws Exception {
        openPayout();
        pickBirthDate();
        click(menu, R.id.submit_payout_settings);
        assertEquals("Your payout has been requested", dialogMessage());
        // The server subtracts the amount sent from the balance of 150. A result of 0 means the
        // whole balance was requested.
        assertEquals(0, serverProfile().get("balance").getAsDouble(), 0);
        assertEquals("1991-03-03", serverProfile().get("bdate").getAsString());
        assertEquals(0, savedProfile().getCents(), 0);
        pressDialogButton();
        assertTrue(shownFragment(menu) instanceof OfferwallsFragment);
    }

    @Test
    public void newerServerVersionAsksForUpdateAndRequestsNothing() throws Exception {
        // Setting the server's version_code to 2 stops the submit at the version check. The
        // balance staying at 150 shows that no payout reached the server.
        server.data.getAsJsonObject("config").addProperty("version_code", 2);
        openPayout();
        click(menu, R.id.submit_payout_settings);
        assertEquals("A new version of the app is required. Please update it.", dialogMessage());
        assertEquals(150, serverProfile().get("balance").getAsDouble(), 0);
    }

    @Test
    public void refusedPayoutShowsServerMessageAndKeepsBalance() throws Exception {
        UserProfile profile = savedProfile();
        // Only the device copy is raised to 500 while the server keeps 150. The amount sent
        // therefore exceeds the server balance, the server refuses it with code 4, and the saved
        // 500 is left as it was.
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
        // An empty zip field must stop the submit before any request, so neither a success alert
        // nor an error alert appears.
        type(menu, R.id.zip_field, "");
        click(menu, R.id.submit_payout_settings);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void pickedBirthDateIsSentAfterTheScreenIsRecreated() throws Exception {
        openPayout();
        pickBirthDate();
        // recreate() destroys and rebuilds the activity, so the picked date must survive the
        // rebuild for the submit to still send 1991-03-03.
        menu = controller.recreate().get();
        click(menu, R.id.submit_payout_settings);
        assertEquals("Your payout has been requested", dialogMessage());
        assertEquals("1991-03-03", serverProfile().get("bdate").getAsString());
    }

    @Test
    public void progressDialogClosesWhenTheReplyArrivesWhileThePayoutScreenIsPaused() throws Exception {
        openPayout();
        menu.findViewById(R.id.submit_payout_settings).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        controller.pause();
        // The reply is handled while the screen is paused. The saved cents reaching 0 marks that
        // the reply was processed.
        waitUntil(() -> savedProfile().getCents() == 0);
        // The sleep and the looper idle let callbacks posted with the reply run before resume; the
        // progress dialog must already be closed by then.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        controller.resume();
        assertFalse(progress.isShowing());
    }
}
