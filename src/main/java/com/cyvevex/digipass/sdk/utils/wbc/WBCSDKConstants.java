package com.cyvevex.digipass.sdk.utils.wbc;

import velp.StringLookup;

/**
 * <code>WBCSDKConstants</code> interface contains all supported tags for the encryption/decryption services.
 */
public interface WBCSDKConstants {
    /**
     * AES encryption/decryption mechanism 
     */
    byte CRYPTO_MECHANISM_AES = 0;
    
    /**
     * CTR encryption/decryption mode
     */
    byte CRYPTO_MODE_CTR = 0;

    /**
     * Interfaces cannot hold static blocks, so the init call runs through this constant's
     * initializer when the interface is initialized.
     */
    boolean INITIALIZED = initialize();

    // static initialization hook
    static boolean initialize() {
        StringLookup.init(WBCSDKConstants.class, 394);
        return true;
    }
}
