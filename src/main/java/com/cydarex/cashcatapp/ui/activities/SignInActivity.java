/*
 * Shows a sign-in form as the activity's whole content and closes the activity once the server
 * accepts the credentials. The fragment checks both fields and runs SignInTask with the email and
 * password. The task saves the returned profile to preferences while still inside the background
 * request, and only then does the activity finish. So the screen that started sign-in finds the
 * profile already stored when it comes back.
 */
package com.cydarex.cashcatapp.ui.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.andreabaccega.widget.FormEditText;
import com.cydarex.cashcatapp.R;
import com.cydarex.cashcatapp.data.entities.response.ProfileResponse;
import com.cydarex.cashcatapp.data.entities.response.Response;
import com.cydarex.cashcatapp.ui.fragments.BaseFragment;

/**
 * Signs the user in and goes back to the screen that sent them here.
 */
public class SignInActivity extends SherlockFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.text_sign_in);
        // A restored activity already has its fragment, so the fragment is added only on first
        // creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SignInFragment()).commit();
        }
    }

    /**
     * Hosts the sign-in request, so it gets the same progress and error dialogs as other requests.
     */
    public static class SignInFragment extends BaseFragment {

        private FormEditText emailEdit;
        private FormEditText passwordEdit;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_sign_in, container, false);
            view.findViewById(R.id.sign_in_button).setOnClickListener(this);
            emailEdit = (FormEditText) view.findViewById(R.id.email_field);
            passwordEdit = (FormEditText) view.findViewById(R.id.password_field);
            return view;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.sign_in_button) {
                // No request starts unless both fields pass testValidity.
                if (testValidity(emailEdit, passwordEdit)) {
                    executeTask(new SignInTask(), emailEdit.getText().toString(), passwordEdit.getText().toString());
                }
            } else {
                // Any other click goes to BaseFragment's handling.
                super.onClick(v);
            }
        }

        private class SignInTask extends LoadResponseWithDialogTask {

            protected SignInTask() {
                super(SignInFragment.this);
            }

            @Override
            protected final Response request(Object[] params) {
                // Index 0 is the email and index 1 the password.
                String[] credentials = (String[]) params;
                Response response = api.signIn(credentials[0], credentials[1]);
                // Only a successful reply is cast, because a failed one may not be a
                // ProfileResponse.
                if (response.isSuccesfull()) {
                    preferences.saveUserProfile(((ProfileResponse) response).getProfile());
                }
                return response;
            }

            @Override
            protected final void onSuccess(Response result) {
                // The fragment may be detached by the time the reply arrives, and then there is no
                // activity to finish.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }
}
