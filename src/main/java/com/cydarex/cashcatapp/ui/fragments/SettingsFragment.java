/*
 * Edits the account part of the saved profile: email, names and country. The country spinner and
 * countryCodes are matched by position, so picking a row picks the code at the same index. On
 * save, the edited values go into a freshly read profile that keeps its payout fields, and that
 * profile is sent with UpdateUserTask.
 */
package com.cydarex.cashcatapp.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.andreabaccega.widget.FormEditText;
import com.cydarex.cashcatapp.R;
import com.cydarex.cashcatapp.data.entities.UserProfile;
import com.cydarex.cashcatapp.util.CountryHelper;

/**
 * Profile information: email, name, last name and country.
 */
public class SettingsFragment extends BaseSettingsFragment {

    private FormEditText emailEdit;
    private FormEditText nameEdit;
    private FormEditText lastNameEdit;
    private Spinner countrySpinner;
    /** In the same order as the spinner's countries. */
    private String[] countryCodes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        setUpSettingsMenu(view, R.id.settings_menu_item_account);
        view.findViewById(R.id.save_settings).setOnClickListener(this);
        emailEdit = (FormEditText) view.findViewById(R.id.email_field);
        nameEdit = (FormEditText) view.findViewById(R.id.name_field);
        lastNameEdit = (FormEditText) view.findViewById(R.id.last_name_field);
        countrySpinner = (Spinner) view.findViewById(R.id.country_spinner);
        // Loaded before the spinner is set, because both select calls below look up positions in
        // this array.
        countryCodes = getResources().getStringArray(R.array.country_codes);

        UserProfile profile = preferences.getUserProfile();
        emailEdit.setText(profile.getEmail());
        nameEdit.setText(profile.getName());
        lastNameEdit.setText(profile.getLastName());
        // A profile with no country yet gets CountryHelper's default choice instead of a lookup.
        if (TextUtils.isEmpty(profile.getCountryCode())) {
            CountryHelper.selectDefaultCountry(countryCodes, countrySpinner);
        } else {
            CountryHelper.selectCountry(countryCodes, profile.getCountryCode(), countrySpinner);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.save_settings) {
            // Only the three text fields are validated; the country comes straight from the
            // spinner.
            if (testValidity(emailEdit, nameEdit, lastNameEdit)) {
                // Starting from the saved profile keeps paypal, address and the other fields this
                // screen does not show.
                UserProfile profile = preferences.getUserProfile();
                profile.setEmail(emailEdit.getText().toString());
                profile.setName(nameEdit.getText().toString());
                profile.setLastName(lastNameEdit.getText().toString());
                // The selected position indexes countryCodes, so position 2 stores
                // countryCodes[2].
                profile.setCountryCode(countryCodes[countrySpinner.getSelectedItemPosition()]);
                executeTask(new UpdateUserTask(this), profile);
            }
        } else {
            super.onClick(v);
        }
    }
}
