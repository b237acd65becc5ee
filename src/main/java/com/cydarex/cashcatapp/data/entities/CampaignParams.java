/*
 * Holds campaign attribution data: the five UTM values plus a referrer. It is built in one of two
 * ways. From a map of already parsed parameters, the referrer is derived from the UTM values. From
 * SharedPreferences, every value, including the referrer, is read back under the same key
 * constants. Getters return "" instead of null, whichever factory or setter filled the object, so
 * callers never need null checks.
 */
package com.cydarex.cashcatapp.data.entities;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Map;

public class CampaignParams {
    public static final String UTM_SOURCE = "utm_source";
    public static final String UTM_CAMPAIGN = "utm_campaign";
    public static final String UTM_CONTENT = "utm_content";
    public static final String UTM_MEDIUM = "utm_medium";
    public static final String UTM_TERM = "utm_term";
    /**
     * Preference key for the referrer. createFromMap never reads it, because there the referrer is
     * derived rather than looked up.
     */
    public static final String REFERRAL = "referral";
    /**
     * The utm_source value that marks a referral link.
     */
    private static final String CASH_CAT_KEY_WORD = "cydarex_referral";
    private String source;
    private String campaign;
    private String content;
    private String medium;
    private String term;
    private String referrer;

    /**
     * Keys missing from the map leave their fields null, and the getters hide this by returning
     * "". The params map itself must not be null.
     */
    public static CampaignParams createFromMap(Map<String, String> params) {
        CampaignParams campaignParams = new CampaignParams();
        campaignParams.source = params.get(UTM_SOURCE);
        campaignParams.campaign = params.get(UTM_CAMPAIGN);
        campaignParams.content = params.get(UTM_CONTENT);
        campaignParams.medium = params.get(UTM_MEDIUM);
        campaignParams.term = params.get(UTM_TERM);
        // The referrer is only set when utm_source is exactly "cydarex_referral". In that case it
        // is taken from utm_medium, e.g. utm_source=cydarex_referral&utm_medium=42 gives referrer
        // "42". TextUtils.equals tolerates a null source.
        if (TextUtils.equals(CASH_CAT_KEY_WORD, campaignParams.source)) {
            campaignParams.referrer = campaignParams.medium;
        }
        return campaignParams;
    }

    /**
     * Each missing preference key defaults to "", so, unlike createFromMap, no field is left null.
     */
    public static CampaignParams createFromPreference(SharedPreferences preferences) {
        CampaignParams campaignParams = new CampaignParams();
        campaignParams.campaign = preferences.getString(UTM_CAMPAIGN, "");
        campaignParams.content = preferences.getString(UTM_CONTENT, "");
        campaignParams.medium = preferences.getString(UTM_MEDIUM, "");
        campaignParams.source = preferences.getString(UTM_SOURCE, "");
        campaignParams.term = preferences.getString(UTM_TERM, "");
        campaignParams.referrer = preferences.getString(REFERRAL, "");
        return campaignParams;
    }

    public String getReferrer() {
        return returnValueOrEmpty(referrer);
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public String getCampaign() {
        return returnValueOrEmpty(campaign);
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public String getSource() {
        return returnValueOrEmpty(source);
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getMedium() {
        return returnValueOrEmpty(medium);
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public String getTerm() {
        return returnValueOrEmpty(term);
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getContent() {
        return returnValueOrEmpty(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Shared by all getters, so a setter given null reads back as "".
     */
    private static String returnValueOrEmpty(String value) {
        return value == null ? "" : value;
    }
}
