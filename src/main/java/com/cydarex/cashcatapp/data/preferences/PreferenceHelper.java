/*
 * Stores two values in the app's default SharedPreferences: the Android ID as a plain string and
 * the user profile as a Gson JSON string. Each read deserializes the stored JSON again, so callers
 * get a fresh UserProfile whenever one is stored, and their edits stay local until saveUserProfile
 * writes the profile back.
 */
package com.cydarex.cashcatapp.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cydarex.cashcatapp.data.entities.UserProfile;
import com.google.gson.Gson;

/**
 * The app's default preferences: the Android ID and the signed-in user's profile, kept as JSON.
 */
public class PreferenceHelper {
    private static final String ANDROID_ID_KEY = "android_id";
    private static final String USER_PROFILE_KEY = "user_profile";
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private PreferenceHelper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PreferenceHelper create(Context context) {
        return new PreferenceHelper(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public void saveAndroidId(String androidId) {
        // commit() writes synchronously, so a read right after this call sees the new value.
        preferences.edit().putString(ANDROID_ID_KEY, androidId).commit();
    }

    public void saveUserProfile(UserProfile profile) {
        preferences.edit().putString(USER_PROFILE_KEY, gson.toJson(profile)).commit();
    }

    /**
     * Gives UserProfile.ERROR_PROFILE when no profile is saved.
     */
    public UserProfile getUserProfile() {
        // With no stored key, getString gives null, and Gson's fromJson returns null for null
        // input; the next line replaces that null.
        UserProfile profile = gson.fromJson(preferences.getString(USER_PROFILE_KEY, null), UserProfile.class);
        return profile == null ? UserProfile.ERROR_PROFILE : profile;
    }
}
