/*
 * Base for the account settings screens: on resume it makes the hosting MenuActivity show the
 * settings title and content, setUpSettingsMenu fills the shared side menu, and onClick swaps
 * between the three settings fragments. UpdateUserTask sends an edited profile to the server under
 * a progress dialog and stores it locally once the server accepts it.
 */
package com.cydarex.cashcatapp.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydarex.cashcatapp.R;
import com.cydarex.cashcatapp.data.entities.UserProfile;
import com.cydarex.cashcatapp.data.entities.response.Response;
import com.cydarex.cashcatapp.ui.activities.MenuActivity;
import com.cydarex.cashcatapp.util.DialogManager;

public class BaseSettingsFragment extends BaseFragment {

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host to be a MenuActivity; any other host throws
        // ClassCastException here.
        MenuActivity activity = (MenuActivity) getActivity();
        activity.setTitle(R.string.text_account_settings);
        activity.switchContent(4);
    }

    /**
     * Sets up the side menu as ChangePasswordFragment does: each item's text and arrow, with the
     * current screen's item marked and left without a listener.
     */
    protected final void setUpSettingsMenu(View view, int currentItemId) {
        // itemIds and textIds are paired by index, so both arrays must keep the same order and
        // length.
        int[] itemIds = { R.id.settings_menu_item_account, R.id.settings_menu_item_password,
                R.id.settings_menu_item_payout };
        int[] textIds = { R.string.text_profile_information, R.string.text_change_password,
                R.string.text_payout_settings };
        for (int i = 0; i < itemIds.length; i++) {
            View item = view.findViewById(itemIds[i]);
            TextView textView = (TextView) item.findViewById(R.id.settings_menu_item_text);
            textView.setText(textIds[i]);
            ImageView arrow = (ImageView) item.findViewById(R.id.settings_menu_item_arrow);
            if (itemIds[i] == currentItemId) {
                arrow.setImageResource(R.drawable.ic_account_arrow_current);
            } else {
                arrow.setImageResource(R.drawable.ic_account_arrow);
                // Only the other items get a listener, so tapping the current item doesn't push
                // the same screen again.
                item.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.settings_menu_item_account:
            showFragment(new SettingsFragment());
            break;
        case R.id.settings_menu_item_password:
            showFragment(new ChangePasswordFragment());
            break;
        case R.id.settings_menu_item_payout:
            showFragment(new PayoutSettingsFragment());
            break;
        default:
            // Other ids fall through to BaseFragment for the refresh and get-more buttons.
            super.onClick(v);
            break;
        }
    }

    protected static class UpdateUserTask extends LoadResponseWithDialogTask {

        protected UpdateUserTask(BaseSettingsFragment fragment) {
            super(fragment);
        }

        @Override
        protected final Response request(Object[] params) {
            // The cast succeeds only when the caller's varargs array is a UserProfile[], which
            // holds when executeTask is given UserProfile arguments; only the first one is used.
            UserProfile[] profiles = (UserProfile[]) params;
            return saveProfile(profiles);
        }

        private Response saveProfile(UserProfile... params) {
            UserProfile profile = params[0];
            Response response = api.updateProfile(profile);
            if (response.isSuccesfull()) {
                // The local copy is written only after the server accepted it, so a failed save
                // leaves preferences unchanged.
                fragment.preferences.saveUserProfile(profile);
            }
            return response;
        }

        @Override
        protected final void onSuccess(Response result) {
            if (fragment.getActivity() != null) {
                DialogManager.showMessageDialog(fragment.getActivity(), R.string.text_successfully_saved);
            }
        }
    }
}
