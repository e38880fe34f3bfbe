/*
 * Holds the numeric codes and size limits shared by the utilities classes, which implement this
 * interface so they can use the names unqualified. These cover cipher mechanisms and modes, hash
 * algorithms, SRP lengths and labels, secure-channel message layout and value bounds, and a set of
 * table lengths. The one computed field, initialized, registers this interface with StringLookup,
 * the same helper the crypto classes query by number for their algorithm strings.
 */
package com.cyvevex.digipass.sdk.utils.utilities;

import velp.StringLookup;

/**
 * Utilities SDK set of constants.
 */
public interface UtilitiesSDKConstants {

    /**
     * Used to define the cipher mecanism to use for a cryptographic operation.
     * <p>
     * WARNING: Using the DES cipher mecanism on insecure.
     */
    byte CIPHER_MECHANISM_DES = (byte) 0x00;

    /**
     * Used to define the cipher mecanism to use for a cryptographic operation.
     * <p>
     * WARNING: Using the DES3 cipher mecanism on insecure.
     */
    byte CIPHER_MECHANISM_DES3 = (byte) 0x00;

    /**
     * Used to define the cipher mecanism to use for a cryptographic operation.
     */
    byte CIPHER_MECHANISM_AES = (byte) 0x00;

    /**
     * Used to define the cipher mode to use for a cryptographic operation.
     */
    byte CIPHER_MODE_ECB = (byte) 0x00;

    /**
     * Used to define the cipher mode to use for a cryptographic operation.
     */
    byte CIPHER_MODE_CBC = (byte) 0x00;

    /**
     * Used to define the cipher mode to use for a cryptographic operation.
     */
    byte CIPHER_MODE_CFB = (byte) 0x00;

    /**
     * Used to define the cipher mode to use for a cryptographic operation.
     */
    byte CIPHER_MODE_CTR = (byte) 0x00;

    /**
     * Used to define the hash algorithm to use for a cryptographic operation.
     * <p>
     * WARNING: Using the MD5 cipher mecanism on insecure.
     */
    byte HASH_MD5 = (byte) 0x00;

    /**
     * Used to define the hash algorithm to use for a cryptographic operation.
     * <p>
     * WARNING: Using the SHA-1 cipher mecanism on insecure.
     */
    byte HASH_SHA_1 = (byte) 0x00;

    /**
     * Used to define the hash algorithm to use for a cryptographic operation.
     */
    byte HASH_SHA_256 = (byte) 0x00;

    /**
     * Used to define the hash algorithm to use for a cryptographic operation.
     */
    byte HASH_SM3 = (byte) 0x00;

    /**
     * Make sure the SRP User ID length does not exceed that limit.
     */
    int SRP_USER_ID_MAX_LENGTH = 0;

    /**
     * Make sure the SRP User ID length is not lower than that limit.
     */
    int SRP_USER_ID_MIN_LENGTH = 0;

    /**
     * Make sure the SRP password length does not exceed that limit.
     */
    int SRP_PASSWORD_MAX_LENGTH = 0;

    /**
     * Make sure the SRP password length is not lower than that limit.
     */
    int SRP_PASSWORD_MIN_LENGTH = 0;

    /**
     * Make sure the SRP ephemeral key length is not larger than that limit.
     */
    int SRP_EPHEMERAL_KEY_MAX_LENGTH = 0;

    /**
     * The length of the SRP salt used during the registration process.
     */
    int SRP_SALT_LENGTH = 0;

    /**
     * Make sure the SRP password verifier length does not exceed that limit.
     */
    int SRP_PASSWORD_VERIFIER_MAX_LENGTH = 0;

    /**
     * The SRP client and server session keys are both of that particular length.
     */
    int SRP_SESSION_KEY_LENGTH = 0;

    /**
     * The length of the SRP evidence message.
     */
    int SRP_EVIDENCE_MESSAGE_LENGTH = 0;

    byte SRP_LABEL_ENC = (byte) 0x00;

    byte SRP_LABEL_MAC = (byte) 0x00;

    /**
     * Size of the counter used in AES in CTR mode.
     */
    int SRP_ENCRYPTION_COUNTER_LENGTH = 0;

    /**
     * Header and footer lengths are bytes, while the body maximum is an int, so the body limit may
     * exceed 127.
     */
    byte LENGTH_SECURE_CHANNEL_MESSAGE_HEADER = 0;
    int LENGTH_SECURE_CHANNEL_MESSAGE_BODY_MAX = 0;
    byte LENGTH_SECURE_CHANNEL_MESSAGE_FOOTER = 0;

    /**
     * One-byte secure-channel message type codes, typed like the byte MIN and MAX bounds declared
     * below.
     */
    byte SECURE_CHANNEL_MESSAGE_TYPE_LICENSE_ACTIVATION = 0x00;
    byte SECURE_CHANNEL_MESSAGE_TYPE_INSTANCE_ACTIVATION = 0x00;
    byte SECURE_CHANNEL_MESSAGE_TYPE_DEACTIVATION = 0x00;
    byte SECURE_CHANNEL_MESSAGE_TYPE_REQUEST = 0x00;
    byte SECURE_CHANNEL_MESSAGE_TYPE_RESPONSE = 0x00;

    byte LENGTH_SECURE_CHANNEL_MESSAGE_NONCE = 0;
    byte LENGTH_SECURE_CHANNEL_MESSAGE_SERIAL_NUMBER = 0;

    byte VALUES_SECURE_CHANNEL_MESSAGE_MESSAGE_TYPE_MIN = 0x00;
    byte VALUES_SECURE_CHANNEL_MESSAGE_MESSAGE_TYPE_MAX = 0x00;
    byte VALUES_SECURE_CHANNEL_MESSAGE_PROTECTION_TYPE_MIN = 0x00;
    byte VALUES_SECURE_CHANNEL_MESSAGE_PROTECTION_TYPE_MAX = 0x00;
    byte VALUES_SECURE_CHANNEL_MESSAGE_PROTECTION_NONE = 0x00;
    byte VALUES_SECURE_CHANNEL_MESSAGE_PROTECTION_HMAC = 0x00;
    byte VALUES_SECURE_CHANNEL_MESSAGE_PROTECTION_HMAC_AESCTR = 0x00;
    byte VALUES_SECURE_CHANNEL_MESSAGE_PROTOCOL_VERSION_MIN = 0x00;
    byte VALUES_SECURE_CHANNEL_MESSAGE_PROTOCOL_VERSION_MAX = 0x00;

    int TYPE_IV_IAS_LENGTH = 0;
    int TYPE_IV_IBS_LENGTH = 0;
    int TYPE_IV_IIIS_LENGTH = 0;
    int TYPE_IV_IIS_LENGTH = 0;

    int TYPE_IAS_LENGTH = 0;
    int TYPE_IBS_LENGTH = 0;
    int TYPE_IIIS_LENGTH = 0;
    int TYPE_IIS_LENGTH = 0;

    int TYPE_IB_OUTPUT_SBOX_INV_LENGTH = 0;

    int INITIAL_ENCODING_LENGTH = 0;
    int FINAL_DECODING_LENGTH = 0;

    /**
     * All other fields are compile-time constants, so reading them does not initialize the
     * interface. This field's method-call initializer is what runs initialize, once per class
     * loader, when the field is first read or the interface is otherwise initialized.
     */
    boolean initialized = UtilitiesSDKConstants.initialize();

    /**
     * The real work is the register call. Returning true only lets this method serve as the
     * initializer of the field above.
     */
    static boolean initialize() {
        /*
         * Registers this interface with the lookup helper.
         */
        StringLookup.register(UtilitiesSDKConstants.class, 87);
        return true;
    }
}
