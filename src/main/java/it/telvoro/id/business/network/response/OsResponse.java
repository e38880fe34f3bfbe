/*
 * Reply to an OS check, holding a validity flag, an alert title and text, and the server's UTC
 * time as a string.
 */
package it.telvoro.id.business.network.response;

public class OsResponse extends BaseResponse {

    private boolean check;

    private String alertTitle;

    private String alertText;

    private String server_utc;

    public String getAlertText() {
        return alertText;
    }

    public String getAlertTitle() {
        return alertTitle;
    }

    public String getServerUtc() {
        return server_utc;
    }

    /**
     * check is a primitive boolean, so it stays false until setValid writes it, and isInvalid then
     * reports true. isValid and isInvalid are always exact opposites.
     */
    public boolean isInvalid() {
        return !check;
    }

    public boolean isValid() {
        return check;
    }

    public void setAlertText(String alertText) {
        this.alertText = alertText;
    }

    public void setAlertTitle(String alertTitle) {
        this.alertTitle = alertTitle;
    }

    public void setServerUtc(String server_utc) {
        this.server_utc = server_utc;
    }

    public void setValid(boolean check) {
        this.check = check;
    }
}
