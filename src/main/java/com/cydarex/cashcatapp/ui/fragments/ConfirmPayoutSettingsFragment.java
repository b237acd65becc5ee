/*
 * Payout form: it fills the PayPal, name, address and birth date fields from the stored profile,
 * lets a date picker set the birth date, and on submit writes the fields back into the profile and
 * starts RequestPayoutTask. The task checks the server config for a newer app version, saves the
 * profile on the server and locally, then requests a payout of the cents passed to newInstance and
 * lowers the stored balance. A required update replaces the normal result handling with an update
 * dialog, and success shows a message whose button opens OfferwallsFragment.
 */
package com.cydarex.cashcatapp.ui.fragments;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.andreabaccega.widget.FormEditText;
import com.cydarex.cashcatapp.R;
import com.cydarex.cashcatapp.data.entities.UserProfile;
import com.cydarex.cashcatapp.data.entities.response.ConfigResponse;
import com.cydarex.cashcatapp.data.entities.response.Response;
import com.cydarex.cashcatapp.ui.activities.MenuActivity;
import com.cydarex.cashcatapp.util.DateFormatter;
import com.cydarex.cashcatapp.util.DialogManager;
import com.cydarex.cashcatapp.util.ManifestUtils;

import java.util.GregorianCalendar;

public class ConfirmPayoutSettingsFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener {

    private FormEditText paypalEdit;
    private FormEditText nameEdit;
    private FormEditText lastNameEdit;
    private FormEditText cityEdit;
    private FormEditText addressEdit;
    private FormEditText zipEdit;
    private FormEditText birthDateEdit;
    private UserProfile profile;
    /**
     * Epoch milliseconds at local midnight of the picked day; onDateSet and onActivityCreated set
     * it, and submit copies it into the profile.
     */
    private long birthDate;

    /**
     * The amount travels as a fragment argument so it survives re-creation; a fragment built
     * without it makes RequestPayoutTask save the profile but request no payout.
     */
    public static ConfirmPayoutSettingsFragment newInstance(int cents) {
        Bundle arguments = new Bundle();
        arguments.putInt("centsKey", cents);
        ConfirmPayoutSettingsFragment fragment = new ConfirmPayoutSettingsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirm_payout_settings, container, false);
        view.findViewById(R.id.birth_date_button).setOnClickListener(this);
        view.findViewById(R.id.submit_payout_settings).setOnClickListener(this);
        paypalEdit = (FormEditText) view.findViewById(R.id.paypal_field);
        nameEdit = (FormEditText) view.findViewById(R.id.name_field);
        lastNameEdit = (FormEditText) view.findViewById(R.id.last_name_field);
        cityEdit = (FormEditText) view.findViewById(R.id.city_field);
        addressEdit = (FormEditText) view.findViewById(R.id.address_field);
        zipEdit = (FormEditText) view.findViewById(R.id.zip_field);
        birthDateEdit = (FormEditText) view.findViewById(R.id.birth_date_field);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        profile = preferences.getUserProfile();
        // Zero means no birth date, and the field then stays empty. A date picked before the
        // screen was re-created comes back from the saved state.
        birthDate = savedInstanceState != null ? savedInstanceState.getLong("birthDateKey") : profile.getBirthDate();
        paypalEdit.setText(profile.getPaypal());
        nameEdit.setText(profile.getName());
        lastNameEdit.setText(profile.getLastName());
        cityEdit.setText(profile.getCity());
        addressEdit.setText(profile.getAddress());
        zipEdit.setText(profile.getZip());
        if (birthDate != 0L) {
            birthDateEdit.setText(DateFormatter.formatDotDate(birthDate));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("birthDateKey", birthDate);
    }

    @Override
    public void onResume() {
        super.onResume();
        MenuActivity activity = (MenuActivity) getActivity();
        activity.setTitle(R.string.text_confirm_payout_settings);
        activity.switchContent(3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.submit_payout_settings:
            // testValidity checks all seven fields even after one fails, so each shows its error,
            // and nothing is written unless all of them pass.
            if (testValidity(paypalEdit, nameEdit, lastNameEdit, addressEdit, cityEdit, zipEdit, birthDateEdit)) {
                // The edits go into this fragment's profile object before the request; preferences
                // are written only by the task, after the server accepts them.
                profile.setAddress(addressEdit.getText().toString());
                profile.setBirthDate(birthDate);
                profile.setCity(cityEdit.getText().toString());
                profile.setLastName(lastNameEdit.getText().toString());
                profile.setName(nameEdit.getText().toString());
                profile.setPaypal(paypalEdit.getText().toString());
                profile.setZip(zipEdit.getText().toString());

                executeTask(new RequestPayoutTask(), profile);
            }
            break;

        case R.id.birth_date_button:
            DatePickerFragment.newInstance(this).show(getFragmentManager(), "datePicker");
            break;

        default:
            super.onClick(v);
            break;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // GregorianCalendar takes a zero-based month, like DatePicker, so (1990, 0, 15) gives 15
        // January 1990 at local midnight, in milliseconds.
        birthDate = new GregorianCalendar(year, month, day).getTimeInMillis();
        birthDateEdit.setText(DateFormatter.formatDotDate(birthDate));
    }

    private class RequestPayoutTask extends LoadResponseWithDialogTask {

        /**
         * Set on the background thread in requestPayout and read in handleResponse on the UI
         * thread; AsyncTask runs doInBackground before onPostExecute, so the value is visible
         * there.
         */
        private boolean needsUpdate;

        protected RequestPayoutTask() {
            super(ConfirmPayoutSettingsFragment.this);
        }

        @Override
        protected final Response request(Object[] params) {
            UserProfile[] profiles = (UserProfile[]) params;
            return requestPayout(profiles);
        }

        @Override
        protected final void handleResponse(Response result) {
            // When an update is needed only the update dialog is shown, and the success and error
            // handling of the superclasses is skipped.
            if (needsUpdate && getActivity() != null) {
                DialogManager.showUpdateDialog(getActivity());
            } else {
                super.handleResponse(result);
            }
        }

        private Response requestPayout(UserProfile... params) {
            UserProfile profile = params[0];
            Response response = api.loadConfig();
            if (response.isSuccesfull()) { // load config and check its version code
                // The server's version code is compared with the installed one; for example,
                // server 12 against app 11 sets needsUpdate and returns the successful config
                // response without saving anything.
                if (((ConfigResponse) response).getVersionCode() > ManifestUtils.getVersionCode(getActivity())) {
                    needsUpdate = true;
                } else {
                    response = api.updateProfile(profile); // update profile
                    if (response.isSuccesfull()) { // update succeeded
                        preferences.saveUserProfile(profile); // save to preferences
                        if (getArguments() != null && getArguments().containsKey("centsKey")) {
                            int cents = getArguments().getInt("centsKey");
                            // The amount is sent as a decimal string, for example 500 cents as
                            // "500".
                            response = api.requestPayout(String.valueOf(cents));
                            if (response.isSuccesfull()) {
                                // After the payout succeeds the stored balance drops by the
                                // amount, for example 1200 - 500 = 700 cents, and the profile is
                                // saved again.
                                profile.setCents(profile.getCents() - cents);
                                preferences.saveUserProfile(profile);
                            }
                        }
                    }
                }
            }
            // The response comes from the last step reached, so a failure at any step leads to the
            // error dialog; without the cents argument, a successful profile update alone leads to
            // the payout message.
            return response; // return response in any case
        }

        @Override
        protected final void onSuccess(Response result) {
            if (getActivity() != null) {
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The offerwalls screen replaces this one and is added to the back stack.
                        showFragment(new OfferwallsFragment());
                    }
                };
                DialogManager.showMessageDialog(getActivity(), R.string.text_payout_requested, listener);
            }
        }
    }
}
