/*
 * Edits the payout part of the saved profile. The four fields are filled from preferences when the
 * view is built. On Save, after validation, they are copied into a freshly read profile, which is
 * sent through UpdateUserTask.
 */
package com.cydarex.cashcatapp.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.andreabaccega.widget.FormEditText;
import com.cydarex.cashcatapp.R;
import com.cydarex.cashcatapp.data.entities.UserProfile;

/**
 * Payout settings: PayPal address, address, city and zip.
 */
public class PayoutSettingsFragment extends BaseSettingsFragment {

    private FormEditText paypalEdit;
    private FormEditText addressEdit;
    private FormEditText cityEdit;
    private FormEditText zipEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payout_settings, container, false);
        // Passes this screen's item id to the shared settings-menu set-up.
        setUpSettingsMenu(view, R.id.settings_menu_item_payout);
        view.findViewById(R.id.save_settings).setOnClickListener(this);
        paypalEdit = (FormEditText) view.findViewById(R.id.paypal_field);
        addressEdit = (FormEditText) view.findViewById(R.id.address_field);
        cityEdit = (FormEditText) view.findViewById(R.id.city_field);
        zipEdit = (FormEditText) view.findViewById(R.id.zip_field);

        UserProfile profile = preferences.getUserProfile();
        paypalEdit.setText(profile.getPaypal());
        addressEdit.setText(profile.getAddress());
        cityEdit.setText(profile.getCity());
        zipEdit.setText(profile.getZip());
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.save_settings) {
            // Nothing is sent unless all four fields pass testValidity.
            if (testValidity(paypalEdit, addressEdit, cityEdit, zipEdit)) {
                // Re-reading the saved profile keeps every field this screen does not edit, such
                // as email and name, so the update carries the whole profile and not only the
                // payout fields.
                UserProfile profile = preferences.getUserProfile();
                profile.setPaypal(paypalEdit.getText().toString());
                profile.setAddress(addressEdit.getText().toString());
                profile.setCity(cityEdit.getText().toString());
                profile.setZip(zipEdit.getText().toString());
                executeTask(new UpdateUserTask(this), profile);
            }
        } else {
            super.onClick(v);
        }
    }
}
