/*
 * Reply to the third activation call, adding only an error level, bound to the JSON key
 * errorLevel, to BaseResponse's shared fields.
 */
package it.telvoro.id.business.network.response;

import com.google.gson.annotations.SerializedName;

public class ActivationStep3Response extends BaseResponse {

    @SerializedName("errorLevel")
    private String errorLevel;

    public String getErrorLevel() {
        return errorLevel;
    }

    public void setErrorLevel(String errorLevel) {
        this.errorLevel = errorLevel;
    }
}
