/*
 * Preselects a spinner entry by matching a country code against an array whose indexes are used as
 * spinner positions. selectDefaultCountry supplies the country code of the device locale.
 */
package com.cydarex.cashcatapp.util;

import android.text.TextUtils;
import android.widget.Spinner;

import java.util.Locale;

public class CountryHelper {
	public static void selectDefaultCountry(String[] countryCodes, Spinner spinner) {
		String defaultCountryCode = Locale.getDefault().getCountry();
		selectCountry(countryCodes, defaultCountryCode, spinner);
	}
	
	public static void selectCountry(String[] countryCodes, String defaultCountryCode, Spinner spinner) {
        MyLog.formatMessage("defaultCountryCode: %s", defaultCountryCode);
        // An empty or null code, or one that is not in the array, leaves the selection unchanged;
        // the first match wins.
        if (!TextUtils.isEmpty(defaultCountryCode)) {
            for (int i = 0; i < countryCodes.length; i++) {
                if (TextUtils.equals(defaultCountryCode, countryCodes[i])) {
                    spinner.setSelection(i);
                    break;
                }
            }
        }
	}
}
