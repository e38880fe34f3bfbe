/*
 * Holds one shared set of session values: setParams stores the OS-validity flag, timestamp and
 * alert texts and marks them present, while setCode stores a single byte and marks the key as
 * present. Callers can check isParamsSet or isKeySet before trusting the getters, which otherwise
 * return their defaults of false, 0 or null.
 */
package it.telvoro.id.business.security;

import static velp.StringLookup.decode;

import velp.StringLookup;

public class AuthSessionState {
	private final static String logTag = null;
    private final static int initialCount = 0;
    private static AuthSessionState instance;

    /**
     * Becomes true on the first setParams call and nothing shown here resets it, so it only tells
     * that parameters were stored at least once.
     */
    private boolean paramsSet = false;

    private boolean keySet = false;

    private boolean osInvalid = false;

    private long timestamp = 0;

    private String alertTitle = null;

    private String alertText = null;

    private byte code = 0;

    static {
        StringLookup.initStaticStrings(AuthSessionState.class, 291);
    }

    private AuthSessionState() {
    }

    /**
     * Creates the single instance on the first call; every later call returns that same object
     * with whatever state earlier callers set.
     */
    public static AuthSessionState getInstance() {
        if (instance == null) {
            instance = new AuthSessionState();
        }
        return instance;
    }

    public String getAlertTitle() {
        return alertTitle;
    }

    public String getAlertText() {
        return alertText;
    }

    long getTimestamp() {
        return timestamp;
    }

    byte getCode() {
        return code;
    }

    String getLabel() {
        return decode(1052);
    }

    /**
     * The iteration count SecureStorageSDK opens and writes the store with: fixed at 3000,
     * whatever parameters are set.
     */
    public int getIterationNumber() {
        return 3000;
    }

    public boolean isParamsSet() {
        return paramsSet;
    }

    public boolean isOsInvalid() {
        return osInvalid;
    }

    public boolean isKeySet() {
        return keySet;
    }

    public void setParams(boolean osInvalid, long timestamp, String alertTitle, String alertText) {
        this.osInvalid = osInvalid;
        this.timestamp = timestamp;
        this.alertTitle = alertTitle;
        this.alertText = alertText;
        this.paramsSet = true;
    }

    public void setCode(byte code) {
        this.code = code;
        this.keySet = true;
    }
}
