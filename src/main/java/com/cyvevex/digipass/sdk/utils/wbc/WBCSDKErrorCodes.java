package com.cyvevex.digipass.sdk.utils.wbc;

import velp.StringLookup;

/**
 * <code>WBCSDKErrorCodes</code> class contains all possible error codes that can be triggered by the White-BOX cryptography engine. 
 */
public final class WBCSDKErrorCodes {

    /**
     * The cryptography mechanism provided is invalid.
     */
    public static final int CRYPTO_MECHANISM_INVALID = 0;
    
    /**
     * The cryptography mode provided is invalid.
     */
    public static final int CRYPTO_MODE_INVALID = 0;
    
    /**
     * The length of the provided initial vector is incorrect.
     */
    public static final int INITIAL_VECTOR_INCORRECT_LENGTH = 0;
    
     /**
     * The initial vector is null.
     */
    public static final int INITIAL_VECTOR_NULL = 0;
    
    /**
     * An internal error occurred in the cryptography engine.
     */
    public static final int INTERNAL_ERROR = 0;
    
    /**
     * The length of the provided data is incorrect.
     */
    public static final int INPUT_DATA_INCORRECT_LENGTH = 0;
    
     /**
     * The provided data is null.
     */
    public static final int INPUT_DATA_NULL = 0;
    
    /**
     * The provided WBCSDKTables object is invalid.
     */
    public static final int WBCSDK_TABLES_INVALID = 0;

    // static initialization hook
    static {
        // Runs when the class is initialized. Reading these constants from other classes does not
        // trigger it, because javac inlines compile-time int constants. The error codes WBCSDK
        // actually throws range from -5550 to -5557.
        StringLookup.init(WBCSDKErrorCodes.class, 252);
    }

    /**
     * Private constructor to prevent instantiation. 
     */
    private WBCSDKErrorCodes() {
        // Empty on purpose.
    }

}
