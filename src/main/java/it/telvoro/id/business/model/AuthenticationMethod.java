/*
 * Gives each method a fixed integer through getValue; UNKNOWN's -1 cannot collide with PIN's 0 or
 * FINGERPRINT's 1.
 */
package it.telvoro.id.business.model;

/**
 * How the user unlocked the login: the value travels in the login request.
 */
public enum AuthenticationMethod {
    PIN(0),
    FINGERPRINT(1),
    UNKNOWN(-1);

    private final int value;

    AuthenticationMethod(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
