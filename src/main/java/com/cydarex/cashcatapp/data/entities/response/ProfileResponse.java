/*
 * Response wrapping one UserProfile read from the profile key.
 */
package com.cydarex.cashcatapp.data.entities.response;

import com.cydarex.cashcatapp.data.entities.UserProfile;

public class ProfileResponse extends Response {
    private UserProfile profile;

    public UserProfile getProfile() {
        return profile;
    }
}
