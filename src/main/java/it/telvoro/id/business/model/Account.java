/*
 * Holds one account's username, virtual license and license strings, plus the time of its last OTP
 * generation; only that time can change after construction.
 */
package it.telvoro.id.business.model;

import java.io.Serializable;
import java.util.Objects;

public class Account implements Serializable {
    private final String username;
    private final String virtualLicense;
    private final String license;
    private long lastOtpGeneration;

    public Account(String username, String virtualLicense, String license, long lastOtpGeneration) {
        this.username = username;
        this.virtualLicense = virtualLicense;
        this.license = license;
        this.lastOtpGeneration = lastOtpGeneration;
    }

    public long getLastOtpGeneration() {
        return lastOtpGeneration;
    }

    public String getLicense() {
        return license;
    }

    public String getUsername() {
        return username;
    }

    public String getVirtualLicense() {
        return virtualLicense;
    }

    /**
     * The license is not checked, so an account with a null license can still count as having
     * credentials.
     */
    public boolean hasCredentials() {
        return username != null && virtualLicense != null;
    }

    /**
     * Equality and the hash use only the three final strings and never lastOtpGeneration, so
     * updating the time keeps an account's hash stable inside a set or map; the getClass test
     * keeps subclasses from ever being equal to an Account.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Account account = (Account) o;
        return Objects.equals(username, account.username)
                && Objects.equals(virtualLicense, account.virtualLicense)
                && Objects.equals(license, account.license);
    }

    public void setLastOtpGeneration(long lastOtpGeneration) {
        this.lastOtpGeneration = lastOtpGeneration;
    }

    @Override
    public int hashCode() {
        return Objects.hash(username, virtualLicense, license);
    }
}
