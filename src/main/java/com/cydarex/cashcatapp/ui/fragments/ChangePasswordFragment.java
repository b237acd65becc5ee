/*
 * Change-password screen in the settings area: it builds the side menu by hand with the password
 * item marked as current, and on submit checks the three fields before sending the old and new
 * password with ChangePasswordTask. Success shows a message whose button opens SignInActivity, and
 * error codes reach the dialogs of LoadResponseTask. It extends BaseFragment directly rather than
 * BaseSettingsFragment, so the menu routing and the title set on resume are written out here as
 * well.
 */
package com.cydarex.cashcatapp.ui.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.andreabaccega.widget.FormEditText;
import com.cydarex.cashcatapp.R;
import com.cydarex.cashcatapp.data.entities.UserProfile;
import com.cydarex.cashcatapp.data.entities.response.Response;
import com.cydarex.cashcatapp.ui.activities.MenuActivity;
import com.cydarex.cashcatapp.ui.activities.SignInActivity;
import com.cydarex.cashcatapp.util.DialogManager;

public class ChangePasswordFragment extends BaseFragment {

    private FormEditText oldPasswordEdit;
    private FormEditText newPasswordEdit;
    private FormEditText confirmPasswordEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        // The password item gets no listener because it is the current screen.
        view.findViewById(R.id.settings_menu_item_account).setOnClickListener(this);
        view.findViewById(R.id.settings_menu_item_payout).setOnClickListener(this);
        view.findViewById(R.id.change_password_button).setOnClickListener(this);

        oldPasswordEdit = (FormEditText) view.findViewById(R.id.old_password_field);
        // Each field gets its own transformation, so the typed characters are masked.
        oldPasswordEdit.setTransformationMethod(new PasswordTransformationMethod());
        newPasswordEdit = (FormEditText) view.findViewById(R.id.new_password_field);
        newPasswordEdit.setTransformationMethod(new PasswordTransformationMethod());
        confirmPasswordEdit = (FormEditText) view.findViewById(R.id.confirm_password_field);
        confirmPasswordEdit.setTransformationMethod(new PasswordTransformationMethod());

        // The same text and arrow setup as setUpSettingsMenu in BaseSettingsFragment, written out
        // for each of the three items, with only the password arrow marked current.
        View profileItem = view.findViewById(R.id.settings_menu_item_account);
        TextView profileTV = (TextView) profileItem.findViewById(R.id.settings_menu_item_text);
        profileTV.setText(R.string.text_profile_information);
        ImageView profileIV = (ImageView) profileItem.findViewById(R.id.settings_menu_item_arrow);
        profileIV.setImageResource(R.drawable.ic_account_arrow);

        View passwordItem = view.findViewById(R.id.settings_menu_item_password);
        TextView passwordTV = (TextView) passwordItem.findViewById(R.id.settings_menu_item_text);
        passwordTV.setText(R.string.text_change_password);
        ImageView passwordIV = (ImageView) passwordItem.findViewById(R.id.settings_menu_item_arrow);
        passwordIV.setImageResource(R.drawable.ic_account_arrow_current);

        View payoutItem = view.findViewById(R.id.settings_menu_item_payout);
        TextView payoutTV = (TextView) payoutItem.findViewById(R.id.settings_menu_item_text);
        payoutTV.setText(R.string.text_payout_settings);
        ImageView payoutIV = (ImageView) payoutItem.findViewById(R.id.settings_menu_item_arrow);
        payoutIV.setImageResource(R.drawable.ic_account_arrow);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host to be a MenuActivity; any other host throws
        // ClassCastException here.
        MenuActivity activity = (MenuActivity) getActivity();
        activity.setTitle(R.string.text_account_settings);
        activity.switchContent(4);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.settings_menu_item_account:
            showFragment(new SettingsFragment());
            break;
        case R.id.settings_menu_item_payout:
            showFragment(new PayoutSettingsFragment());
            break;
        case R.id.change_password_button:
            // All three fields are validated first, so each one shows its own error before the
            // match check.
            boolean valid = testValidity(oldPasswordEdit, newPasswordEdit, confirmPasswordEdit);

            // TextUtils.equals compares the texts character by character, so two Editable objects
            // with the same content match. A mismatch wins over field errors: "abc" against "abd"
            // shows the dialog even if another field is invalid, while matching but invalid
            // entries send nothing.
            if (TextUtils.equals(newPasswordEdit.getText(), confirmPasswordEdit.getText())) {
                if (valid) {
                    String oldPassword = oldPasswordEdit.getText().toString();
                    String newPassword = newPasswordEdit.getText().toString();
                    // Both strings go to executeTask as String varargs, which gives the String[]
                    // that request casts.
                    executeTask(new ChangePasswordTask(), oldPassword, newPassword);
                }
            } else {
                DialogManager.showMessageDialog(getActivity(), R.string.text_confirm_password_error);
            }
            break;
        default:
            super.onClick(v);
            break;
        }
    }

    /**
     * Inner class, so it reads the fragment's preferences and activity directly, while
     * LoadResponseWithDialogTask still gets this fragment for its dialog and resume checks.
     */
    private class ChangePasswordTask extends LoadResponseWithDialogTask {

        protected ChangePasswordTask() {
            super(ChangePasswordFragment.this);
        }

        @Override
        protected final Response request(Object[] params) {
            String[] passwords = (String[]) params;
            return changePassword(passwords);
        }

        private Response changePassword(String... params) {
            String oldPassword = params[0];
            String newPassword = params[1];
            // The request is built from the stored profile plus the two typed passwords.
            UserProfile profile = preferences.getUserProfile();
            return api.changePassword(profile, oldPassword, newPassword);
        }

        @Override
        protected final void onSuccess(Response result) {
            if (getActivity() != null) {
                DialogManager.showMessageDialog(getActivity(), R.string.text_password_changed,
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The intent goes through BaseFragment.startActivity, so it is dropped if
                        // no activity can handle it.
                        Intent intent = new Intent(getActivity(), SignInActivity.class);
                        startActivity(intent);
                    }
                });
            }
        }
    }
}
