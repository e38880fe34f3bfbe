package com.cyvevex.digipass.sdk.utils.wbc;

import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK;
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDKCryptoResponse;
import com.cyvevex.digipass.sdk.utils.utilities.wbc.matrix.MzdMatrix;

import velp.StringLookup;

/**
 * <code>WBCSDK</code> class contains White-Box Cryptography methods for encryption and decryption operations.
 */
public class WBCSDK {

    /**
     * WBCSDK version
     */
    public static final String VERSION = null;

    // static initialization hook
    static {
        StringLookup.init(WBCSDK.class, 322);
    }

    /**
     * Decrypts data using the White-Box cryptography tables stored in 'wbcTables' with the specified initial vector
     * (IV). Performs the same operation as {@link #encrypt}.
     * <p>
     * The caller must initialize an instance of the {@link WBCSDKTables}. This object must contain the right content ,
     * i.e. the one that was used to encrypt the input data.
     * </p>
     * 
     * @param inputData
     *            is the data to be encrypted or decrypted
     * @param IV
     *            is the initial vector to be used for the encryption/decryption
     * @return the output data resulting from the encryption/decryption
     * @throws WBCSDKException
     */
    public static byte[] decrypt(final byte cryptoMechanism, final byte cryptoMode,
            final WBCSDKTables wbcTables, final byte[] inputData, final byte[] IV) throws WBCSDKException {
        // Same call as encrypt, as the documentation above states; the tables decide the result,
        // not the direction.
        return encrypt(cryptoMechanism, cryptoMode, wbcTables, inputData, IV);
    }

    public static byte[] encrypt(final byte cryptoMechanism, final byte cryptoMode,
            final WBCSDKTables wbcTables, final byte[] inputData, final byte[] IV) throws WBCSDKException {
        try {
            // A null table set, a failing getter and engine code -4231 all surface as -5553.
            if (wbcTables == null) {
                throw new WBCSDKException(-5553);
            }
            final MzdMatrix initialEncoding;
            final byte[][][][] typeIA_input_sbox;
            final byte[][][][] typeIAs;
            final byte[][][][][] typeIV_IAs;
            final byte[][][][][] typeIIs;
            final byte[][][][][][] typeIV_IIs;
            final byte[][][][][] typeIIIs;
            final byte[][][][][][] typeIV_IIIs;
            final byte[][][][] typeIBs;
            final byte[][][][][] typeIV_IBs;
            final MzdMatrix finalDecoding;
            final byte[][][][] typeIB_output_sbox_inv;
            // All twelve getters run under one lock on WBCSDK.class, so they are read together
            // against other code holding that lock. The engine call itself runs outside the lock.
            synchronized (WBCSDK.class) {
                try {
                    initialEncoding = wbcTables.getInitialEncoding();
                    typeIA_input_sbox = wbcTables.getTypeIA_input_sbox();
                    typeIAs = wbcTables.getTypeIAs();
                    typeIV_IAs = wbcTables.getTypeIV_IAs();
                    typeIIs = wbcTables.getTypeIIs();
                    typeIV_IIs = wbcTables.getTypeIV_IIs();
                    typeIIIs = wbcTables.getTypeIIIs();
                    typeIV_IIIs = wbcTables.getTypeIV_IIIs();
                    typeIBs = wbcTables.getTypeIBs();
                    typeIV_IBs = wbcTables.getTypeIV_IBs();
                    finalDecoding = wbcTables.getFinalDecoding();
                    typeIB_output_sbox_inv = wbcTables.getTypeIB_output_sbox_inv();
                } catch (Exception exception) {
                    throw new WBCSDKException(-5553);
                }
            }
            final UtilitiesSDKCryptoResponse response = UtilitiesSDK.encrypt(cryptoMechanism, cryptoMode, initialEncoding,
                    typeIA_input_sbox, typeIAs, typeIV_IAs, typeIIs, typeIV_IIs, typeIIIs, typeIV_IIIs, typeIBs,
                    typeIV_IBs, finalDecoding, typeIB_output_sbox_inv, inputData, IV);
            // Each known engine return code is mapped to a WBCSDK code. Any other nonzero code
            // becomes -5550.
            if (response.getReturnCode() == 0) {
                return response.getOutputData();
            }
            if (response.getReturnCode() == -4201) {
                throw new WBCSDKException(-5551);
            }
            if (response.getReturnCode() == -4202) {
                throw new WBCSDKException(-5552);
            }
            if (response.getReturnCode() == -4207) {
                throw new WBCSDKException(-5555);
            }
            if (response.getReturnCode() == -4232) {
                throw new WBCSDKException(-5554);
            }
            if (response.getReturnCode() == -4206) {
                throw new WBCSDKException(-5557);
            }
            if (response.getReturnCode() == -4205) {
                throw new WBCSDKException(-5556);
            }
            if (response.getReturnCode() == -4231) {
                throw new WBCSDKException(-5553);
            }
            throw new WBCSDKException(-5550);
        } catch (WBCSDKException e) {
            throw e;
        } catch (Exception e) {
            throw new WBCSDKException(-5550); 
        }
    }
}
