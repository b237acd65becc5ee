/*
 * Tests small helpers against Robolectric's application context. It covers campaign parameters
 * built from a map or from stored preferences, date formatting and parsing, reading text and
 * storing objects in files, and choosing a country in a spinner.
 */
package com.cydarex.cashcatapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.cydarex.cashcatapp.data.entities.CampaignParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void campaignParamsFromMapTakeReferrerOnlyFromReferralSource() {
        Map<String, String> map = new HashMap<String, String>();
        map.put(CampaignParams.UTM_SOURCE, "news");
        map.put(CampaignParams.UTM_MEDIUM, "42");
        CampaignParams params = CampaignParams.createFromMap(map);
        assertEquals("news", params.getSource());
        // With an ordinary source, the medium is not taken as the referrer, and absent fields read
        // as empty strings, not null.
        assertEquals("", params.getReferrer());
        assertEquals("", params.getCampaign());
        // With the referral source below, the same map's medium, 42, becomes the referrer.
        map.put(CampaignParams.UTM_SOURCE, "cydarex_referral");
        assertEquals("42", CampaignParams.createFromMap(map).getReferrer());
    }

    @Test
    public void campaignParamsFromPreferences() {
        SharedPreferences preferences = context.getSharedPreferences("campaign", Context.MODE_PRIVATE);
        preferences.edit().putString(CampaignParams.UTM_TERM, "t").putString(CampaignParams.REFERRAL, "7").commit();
        CampaignParams params = CampaignParams.createFromPreference(preferences);
        assertEquals("t", params.getTerm());
        // From preferences, the referrer comes from the REFERRAL key, so 7 is returned, while
        // missing keys give empty strings.
        assertEquals("7", params.getReferrer());
        assertEquals("", params.getSource());
    }

    @Test
    public void dateFormats() {
        // Month 1 is February in GregorianCalendar, so this is the leap day 29.02.2020 at local
        // midnight.
        long date = new GregorianCalendar(2020, 1, 29).getTimeInMillis();
        assertEquals("29.02.2020", DateFormatter.formatDotDate(date));
        assertEquals("2020-02-29", DateFormatter.formatIsoDate(date));
        assertEquals(date, DateFormatter.parseIsoDate("2020-02-29"));
        // A zero-filled date and a dot-formatted string both parse to 0 instead of throwing.
        assertEquals(0, DateFormatter.parseIsoDate("0000-00-00"));
        assertEquals(0, DateFormatter.parseIsoDate("29.02.2020"));
    }

    @Test
    public void ioUtilsReadTextAndRoundTripObjects() {
        // The non-ASCII text checks that readStream decodes multi-byte UTF-8 characters correctly.
        assertEquals("Grüße", IoUtils.readStream(new ByteArrayInputStream("Grüße".getBytes(StandardCharsets.UTF_8))));
        IoUtils.writeObject(context, "list", new ArrayList<String>(Arrays.asList("a", "b")));
        assertEquals(Arrays.asList("a", "b"), IoUtils.readObject(context, "list"));
        // Reading a name that was never written gives null.
        assertNull(IoUtils.readObject(context, "missing"));
    }

    @Test
    public void countryHelperSelectsMatchingCode() {
        String[] codes = { "AT", "DE", "FR" };
        Spinner spinner = new Spinner(context);
        spinner.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, codes));
        CountryHelper.selectCountry(codes, "FR", spinner);
        assertEquals(2, spinner.getSelectedItemPosition());
        CountryHelper.selectCountry(codes, "XX", spinner);
        // An unknown code leaves the earlier selection, position 2, unchanged.
        assertEquals(2, spinner.getSelectedItemPosition());
        Locale.setDefault(Locale.GERMANY);
        CountryHelper.selectDefaultCountry(codes, spinner);
        // With the default locale set to Germany, the default country is DE, at position 1.
        assertEquals(1, spinner.getSelectedItemPosition());
    }
}
