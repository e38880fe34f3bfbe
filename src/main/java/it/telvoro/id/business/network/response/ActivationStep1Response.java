/*
 * Holds the parsed reply of the first activation call. On top of the shared outcome fields from
 * BaseResponse, it carries an error level, a tipoSupporto value and an image string. Each of these
 * is read from the JSON key named in its @SerializedName annotation.
 */
package it.telvoro.id.business.network.response;

import com.google.gson.annotations.SerializedName;

public class ActivationStep1Response extends BaseResponse {

    @SerializedName("errorLevel")
    private String errorLevel;

    @SerializedName("tipoSupporto")
    private String tipoSupporto;

    @SerializedName("image")
    private String image;

    public String getErrorLevel() {
        return errorLevel;
    }

    public String getImage() {
        return image;
    }

    public String getTipoSupporto() {
        return tipoSupporto;
    }

    public void setErrorLevel(String errorLevel) {
        this.errorLevel = errorLevel;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTipoSupporto(String tipoSupporto) {
        this.tipoSupporto = tipoSupporto;
    }
}
