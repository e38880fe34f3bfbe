/*
 * Parses the error body of a failed Retrofit response as JSON into the errorLevel, errorMessage
 * and esito fields named by the SerializedName keys.
 */
package it.telvoro.id.business.model;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.Serializable;

import retrofit2.Response;

public class ApiErrorBody implements Serializable {
    @SerializedName("errorLevel")
    private String errorLevel;

    @SerializedName("errorMessage")
    private String errorMessage;

    @SerializedName("esito")
    private String esito;

    /**
     * Returns null when the response has no error body or when reading it throws IOException. The
     * body is read with string(), which consumes it, and a JSON syntax error from Gson is not
     * caught here.
     */
    public static @Nullable ApiErrorBody fromResponse(Response<?> response) {
        if (response.errorBody() != null) {
            Gson gson = new Gson();
            try {
                return gson.fromJson(response.errorBody().string(), ApiErrorBody.class);
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    public String getErrorLevel() {
        return errorLevel;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getEsito() {
        return esito;
    }

    public void setErrorLevel(String errorLevel) {
        this.errorLevel = errorLevel;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setEsito(String esito) {
        this.esito = esito;
    }
}
