/*
 * Models the login reply. Alongside BaseResponse's outcome fields, it holds an access token, a
 * codint, a device id, an error level and a license value read from the JSON key vlicense.
 * getUsername is the only derived value: it builds a string from codint instead of reading a
 * stored field.
 */
package it.telvoro.id.business.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

import velp.StringLookup;

public class LoginResponse extends BaseResponse {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("codint")
    private String codint;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("errorLevel")
    private String errorLevel;

    @SerializedName("vlicense")
    private String virtualLicense;

    public String getAccessToken() {
        return accessToken;
    }

    public String getCodint() {
        return codint;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getErrorLevel() {
        return errorLevel;
    }

    /**
     * A null codint returns null instead of being formatted. Otherwise the template fetched from
     * StringLookup is filled with the fixed number 5 and codint, in the device's default locale.
     * Changing either the template or that constant changes every username produced.
     */
    public String getUsername() {

        if (codint == null) {
            return null;
        }

        return String.format(
                Locale.getDefault(), StringLookup.get(4663), 5, codint
        );
    }

    public String getVirtualLicense() {
        return virtualLicense;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCodint(String codint) {
        this.codint = codint;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setErrorLevel(String errorLevel) {
        this.errorLevel = errorLevel;
    }

    public void setVirtualLicense(String virtualLicense) {
        this.virtualLicense = virtualLicense;
    }
}
