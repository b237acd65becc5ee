/*
 * Server response that adds the version_code value to the inherited response code and message.
 */
package com.cydarex.cashcatapp.data.entities.response;

import com.google.gson.annotations.SerializedName;

public class ConfigResponse extends Response {
    @SerializedName(value = "version_code")
    private int versionCode;

    public int getVersionCode() {
        return versionCode;
    }
}
