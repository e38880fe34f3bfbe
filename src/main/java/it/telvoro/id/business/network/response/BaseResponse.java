/*
 * Abstract parent of most replies here, holding the outcome, response text and error message that
 * every subclass inherits.
 */
package it.telvoro.id.business.network.response;

public abstract class BaseResponse {

    private String esito;

    private String response;

    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getEsito() {
        return esito;
    }

    public String getResponse() {
        return response;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setEsito(String esito) {
        this.esito = esito;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
