package com.cydarex.cashcatapp.ui.fragments;

import com.cydarex.cashcatapp.R;
import com.cydarex.cashcatapp.data.entities.UserProfile;
import com.cydarex.cashcatapp.data.entities.response.Response;
import com.cydarex.cashcatapp.ui.activities.MenuActivity;
import com.cydarex.cashcatapp.util.DialogManager;

public class BaseSettingsFragment extends BaseFragment {

    @Override
    public void onResume() {
        super.onResume();
        // The host must be a MenuActivity; any other host throws ClassCastException here.
        MenuActivity activity = (MenuActivity) getActivity();
        activity.setTitle(R.string.text_account_settings);
        activity.switchContent(4);
    }

    /**
     * Sends the edited profile to the server. It is saved to preferences only after the server
     * accepts it.
     */
    protected static class UpdateUserTask extends LoadResponseWithDialogTask {

        final BaseSettingsFragment settingsFragment;

        protected UpdateUserTask(BaseSettingsFragment fragment) {
            super(fragment);
            settingsFragment = fragment;
        }

        @Override
        protected final Response request(Object[] params) {
            // Callers must pass UserProfile values so executeTask builds a UserProfile[]. Only the
            // first element is sent.
            UserProfile[] profiles = (UserProfile[]) params;
            Response response = saveProfile(profiles);
            return response;
        }

        private Response saveProfile(UserProfile... params) {
            UserProfile profile = params[0];
            Response response = api.updateProfile(profile);
            if (response.isSuccesfull()) {
                settingsFragment.preferences.saveUserProfile(profile);
            }
            return response;
        }

        @Override
        protected final void onSuccess(Response result) {
            if (settingsFragment.getActivity() != null) {
                DialogManager.showMessageDialog(settingsFragment.getActivity(), R.string.text_successfully_saved);
            }
        }
    }
}
