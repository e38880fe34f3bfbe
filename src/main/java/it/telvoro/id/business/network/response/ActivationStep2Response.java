/*
 * Carries the reply to the second activation call: BaseResponse's shared outcome fields plus an
 * error level, an image string and a device identifier. @SerializedName binds each field to its
 * JSON key, so renaming a Java field keeps the mapping.
 */
package it.telvoro.id.business.network.response;

import com.google.gson.annotations.SerializedName;

public class ActivationStep2Response extends BaseResponse {

    @SerializedName("errorLevel")
    private String errorLevel;

    @SerializedName("image")
    private String image;

    @SerializedName("deviceId")
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public String getErrorLevel() {
        return errorLevel;
    }

    public String getImage() {
        return image;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setErrorLevel(String errorLevel) {
        this.errorLevel = errorLevel;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
