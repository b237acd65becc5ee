/*
 * Hosts the app's main screens in one container and switches between them from three menu buttons,
 * putting each switch on the back stack. Each screen calls switchContent from its onResume with
 * its section number. That greys out the button for the screen now shown. The section numbers line
 * up with the buttons by index.
 */
package com.cydarex.cashcatapp.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.cydarex.cashcatapp.R;
import com.cydarex.cashcatapp.data.preferences.PreferenceHelper;
import com.cydarex.cashcatapp.ui.fragments.ConfirmPayoutSettingsFragment;
import com.cydarex.cashcatapp.ui.fragments.OfferwallsFragment;
import com.cydarex.cashcatapp.ui.fragments.SettingsFragment;

/**
 * The launcher: a row of menu buttons above main_container, which shows one screen at a time.
 */
public class MenuActivity extends SherlockFragmentActivity implements View.OnClickListener {

    /**
     * MENU_BUTTONS and SECTIONS must keep the same length and order, because switchContent indexes
     * them together.
     */
    private static final int[] MENU_BUTTONS = { R.id.menu_offerwalls, R.id.menu_payout, R.id.menu_settings };
    /** The section that each of MENU_BUTTONS opens, as the screens pass it to switchContent. */
    private static final int[] SECTIONS = { 0, 3, 4 };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        for (int id : MENU_BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }
        // On recreation the fragment manager restores the screen that was shown, so the first
        // screen is added only on a fresh start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, new OfferwallsFragment()).commit();
        }
    }

    @Override
    public void onClick(View v) {
        Fragment fragment;
        switch (v.getId()) {
        case R.id.menu_payout:
            // The whole saved balance is paid out.
            int cents = (int) PreferenceHelper.create(this).getUserProfile().getCents();
            // The saved balance is narrowed to int before it is handed to the confirm screen.
            fragment = ConfirmPayoutSettingsFragment.newInstance(cents);
            break;
        case R.id.menu_settings:
            fragment = new SettingsFragment();
            break;
        default:
            fragment = new OfferwallsFragment();
            break;
        }
        // addToBackStack lets Back return to the previous screen instead of leaving the activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).addToBackStack(null)
                .commit();
    }

    /**
     * Disables the menu button of the section on screen and enables the others.
     */
    public void switchContent(int section) {
        for (int i = 0; i < MENU_BUTTONS.length; i++) {
            // For example, section 3 disables menu_payout and enables the other two; a section not
            // listed in SECTIONS enables all three.
            findViewById(MENU_BUTTONS[i]).setEnabled(SECTIONS[i] != section);
        }
    }
}
