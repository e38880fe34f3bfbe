package app.constants3;

import result.PinChangeResult;
import results.ChallengeResult;
import results.CredentialResult;
import results.DeviceKeyResult;
import results.DigestResult;
import results.KeyHandle;
import results.LookupResult;
import results.RecordResult;
import results.SessionResult;
import results.StatusResult;
import results.TokenSession;

import com.cyvevex.digipass.sdk.models.ChannelMessage;
import com.cyvevex.digipass.sdk.obfuscated.OtpGenerator;
import com.cyvevex.digipass.sdk.obfuscated.PinProtection;
import com.cyvevex.digipass.sdk.obfuscated.TokenActivation;
import com.cyvevex.digipass.sdk.obfuscated.TokenChannel;
import com.cyvevex.digipass.sdk.obfuscated.TokenMessageParser;
import com.cyvevex.digipass.sdk.obfuscated.TokenUtils;
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK;
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDKCryptoResponse;

import velp.StringLookup;

/**
 * Static facade over the DIGIPASS SDK crypto helpers.
 */
public final class CryptoFacade {

    public static final String defaultLabel = null;

    // Class initialization hook
    static {
        // Runs once, when the class is first initialized, so it has finished before any static
        // method here runs.
        StringLookup.load(CryptoFacade.class, 350);
    }

    /**
     * Private and never called, so the class cannot be instantiated; every member is static.
     */
    private CryptoFacade() {
        // no instances
    }

    // ------------------------------------------------------------------
    // Credential derivation
    // ------------------------------------------------------------------

    public static CredentialResult deriveCredentialDefault(String label, String kdf, String p, String l,
                                                           CharSequence password, CharSequence salt,
                                                           byte[] parameters) {
        // Same as deriveCredentialOpt with a null key context.
        return deriveCredentialOpt(label, kdf, p, l, password, salt, null, parameters);
    }

    /**
     * Converts the salt to bytes and delegates to deriveCredentialRaw.
     */
    public static CredentialResult deriveCredentialOpt(String label, String kdf, String p, String l,
                                                      CharSequence password, CharSequence salt, String keyContext,
                                                      byte[] parameters) {
        // The salt is copied into a temporary byte array for the byte-based overload and reset
        // once that call has returned. The reset has to stay after the call, since the call reads
        // the array. A null salt goes in as a null array with length 0.
        byte[] saltBytes = salt == null ? null : salt.toString().getBytes();
        CredentialResult result = deriveCredentialRaw(label, kdf, p, l, password, saltBytes,
                salt == null ? 0 : saltBytes.length, keyContext, parameters);
        UtilitiesSDK.resetBytesArray(saltBytes);
        return result;
    }

    /**
     * Converts the salt to bytes and delegates to deriveCredentialCore.
     */
    public static CredentialResult deriveCredentialTagged(String label, String kdf, CharSequence password, String p,
                                                         CharSequence salt, String keyContext, byte[] parameters) {
        byte[] saltBytes = salt == null ? null : salt.toString().getBytes();
        CredentialResult result = deriveCredentialCore(label, kdf, password, p, saltBytes,
                salt == null ? 0 : saltBytes.length, keyContext, parameters);
        UtilitiesSDK.resetBytesArray(saltBytes);
        return result;
    }

    /**
     * Differs from deriveCredentialRaw only in passing true as the last boolean to
     * TokenActivation.deriveCredential; the salt copy is reset the same way.
     */
    public static CredentialResult deriveCredentialWithLabel(String label, String kdf, String p, String l,
                                                            CharSequence password, CharSequence salt, String keyContext,
                                                            byte[] parameters) {
        byte[] saltBytes = salt == null ? null : salt.toString().getBytes();
        CredentialResult result = TokenActivation.deriveCredential(label, kdf, p, l, password, saltBytes,
                salt == null ? 0 : saltBytes.length, null, false, true, keyContext, parameters);
        UtilitiesSDK.resetBytesArray(saltBytes);
        return result;
    }

    /**
     * Differs from deriveCredentialCore only in passing true as the last boolean to TokenActivation.deriveCredential.
     */
    public static CredentialResult deriveCredentialWithTag(String label, String kdf, CharSequence password, String p,
                                                          CharSequence salt, String keyContext, byte[] parameters) {
        byte[] saltBytes = salt == null ? null : salt.toString().getBytes();
        CredentialResult result = TokenActivation.deriveCredential(label, kdf, password, p, saltBytes,
                salt == null ? 0 : saltBytes.length, null, false, true, keyContext, parameters);
        UtilitiesSDK.resetBytesArray(saltBytes);
        return result;
    }

    /**
     * deriveCredentialWithTag with a null key context.
     */
    public static CredentialResult deriveCredentialAlt(String label, String kdf, CharSequence password, String p,
                                                      CharSequence salt, byte[] parameters) {
        return deriveCredentialWithTag(label, kdf, password, p, salt, null, parameters);
    }

    /**
     * No salt array is passed (null, length 0); keyBytes goes in instead with both booleans true.
     * Differs from deriveCredentialSimple only in the last boolean.
     */
    public static CredentialResult deriveCredentialFromBytes(String label, String kdf, String p, String l,
                                                           CharSequence salt, byte[] keyBytes, byte[] parameters) {
        return TokenActivation.deriveCredential(label, kdf, p, l, salt, null, 0, keyBytes, true, true, null, parameters);
    }

    /**
     * Same pattern on TokenActivation.deriveCredential; differs from deriveCredentialNoFlag only in the last boolean.
     */
    public static CredentialResult deriveCredentialFromPair(String label, String kdf, CharSequence password,
                                                           String p, byte[] keyBytes, byte[] parameters) {
        return TokenActivation.deriveCredential(label, kdf, password, p, null, 0, keyBytes, true, true, null, parameters);
    }

    /**
     * deriveCredentialTagged with a null key context.
     */
    public static CredentialResult deriveCredentialWithSecret(String label, String kdf, CharSequence password, String p,
                                                             CharSequence salt, byte[] parameters) {
        return deriveCredentialTagged(label, kdf, password, p, salt, null, parameters);
    }

    public static CredentialResult deriveCredentialSimple(String label, String kdf, String p, String l,
                                                         CharSequence salt, byte[] keyBytes, byte[] parameters) {
        return TokenActivation.deriveCredential(label, kdf, p, l, salt, null, 0, keyBytes, true, false, null, parameters);
    }

    public static CredentialResult deriveCredentialNoFlag(String label, String kdf, CharSequence password, String p,
                                                         byte[] keyBytes, byte[] parameters) {
        return TokenActivation.deriveCredential(label, kdf, password, p, null, 0, keyBytes, true, false, null, parameters);
    }

    /**
     * Byte-based base overload: salt and its length go in directly, with no key bytes and both
     * booleans false. The caller keeps the salt array; it is not reset here.
     */
    public static CredentialResult deriveCredentialCore(String label, String kdf, CharSequence password, String p,
                                                      byte[] salt, int saltLength, String keyContext, byte[] parameters) {
        return TokenActivation.deriveCredential(label, kdf, password, p, salt, saltLength, null, false, false, keyContext, parameters);
    }

    /**
     * Byte-based base overload for TokenActivation.deriveCredential, same argument scheme as
     * deriveCredentialCore. The salt array is not reset here.
     */
    public static CredentialResult deriveCredentialRaw(String label, String kdf, String p, String l,
                                                      CharSequence password, byte[] salt, int saltLength,
                                                      String keyContext, byte[] parameters) {
        return TokenActivation.deriveCredential(label, kdf, p, l, password, salt, saltLength, null, false, false, keyContext, parameters);
    }

    // ------------------------------------------------------------------
    // Digest companions
    // ------------------------------------------------------------------

    public static DigestResult computeFromChars(byte[] key, byte[] auth, String p, CharSequence aux, long x, int opt,
                                               String encoding) {
        // Same convert, delegate and reset pattern as the credential helpers; a null aux becomes a
        // null array with length 0.
        byte[] auxBytes = aux == null ? null : aux.toString().getBytes();
        DigestResult result = computeFromBytes(key, auth, p, auxBytes,
                aux == null ? 0 : auxBytes.length, x, opt, encoding);
        UtilitiesSDK.resetBytesArray(auxBytes);
        return result;
    }

    /**
     * Calls OtpGenerator.generateOtp directly because it also passes the algorithm with its flag true; p is not
     * passed.
     */
    public static DigestResult computeFromCharsAlt(byte[] key, byte[] auth, CharSequence aux, long x, int opt,
                                                  String encoding, String algorithm) {
        byte[] auxBytes = aux == null ? null : aux.toString().getBytes();
        DigestResult result = OtpGenerator.generateOtp(key, auth, x, opt, auxBytes,
                aux == null ? 0 : auxBytes.length, null, false, null, false,
                null, false, algorithm, encoding, true, (byte) 0, false);
        UtilitiesSDK.resetBytesArray(auxBytes);
        return result;
    }

    /**
     * Aux with its explicit length goes in the first array slot, and the second slot stays null
     * with its flag false. p goes in with its flag true; no tags, no algorithm, and a flags byte
     * of 0 with its flag false.
     */
    public static DigestResult computeFromBytes(byte[] key, byte[] auth, String p, byte[] aux, int auxLength,
                                               long x, int opt, String encoding) {
        return OtpGenerator.generateOtp(key, auth, x, opt, aux, auxLength, null, false,
                p, true, null, false, encoding, null, false, (byte) 0, false);
    }

    /**
     * Aux goes in the second array slot with its flag true and no length argument, while the first
     * slot is null with length 0. Otherwise the same as computeFromBytes.
     */
    public static DigestResult computeFromBytesPrefixed(byte[] key, byte[] auth, String p, byte[] aux, long x,
                                                        int opt, String encoding) {
        return OtpGenerator.generateOtp(key, auth, x, opt, null, 0, aux, true,
                p, true, null, false, encoding, null, false, (byte) 0, false);
    }

    /**
     * Second-slot aux plus the algorithm with its flag true; no p.
     */
    public static DigestResult computeFromBytesAlt(byte[] key, byte[] auth, byte[] aux, long x, int opt,
                                                  String encoding, String algorithm) {
        return OtpGenerator.generateOtp(key, auth, x, opt, null, 0, aux, true, null, false,
                null, false, algorithm, encoding, true, (byte) 0, false);
    }

    /**
     * Passes both p and the algorithm, with the converted aux in the first slot.
     */
    public static DigestResult computeFromCharsWithAux(byte[] key, byte[] auth, String p, CharSequence aux, long x,
                                                      int opt, String encoding, String algorithm) {
        byte[] auxBytes = aux == null ? null : aux.toString().getBytes();
        DigestResult result = OtpGenerator.generateOtp(key, auth, x, opt, auxBytes,
                aux == null ? 0 : auxBytes.length, null, false, p, true, null, false, algorithm,
                encoding, true, (byte) 0, false);
        UtilitiesSDK.resetBytesArray(auxBytes);
        return result;
    }

    /**
     * Second-slot counterpart of computeFromCharsWithAux.
     */
    public static DigestResult computeFromBytesWithAux(byte[] key, byte[] auth, String p, byte[] aux, long x,
                                                      int opt, String encoding, String algorithm) {
        return OtpGenerator.generateOtp(key, auth, x, opt, null, 0, aux, true, p, true, null, false,
                algorithm, encoding, true, (byte) 0, false);
    }

    /**
     * Converts aux and delegates to computeFromBytesFlagged.
     */
    public static DigestResult computeFromCharsFlagged(byte[] key, byte[] auth, CharSequence aux, long x, int opt,
                                                         String encoding, byte flags) {
        byte[] auxBytes = aux == null ? null : aux.toString().getBytes();
        DigestResult result = computeFromBytesFlagged(key, auth, auxBytes,
                aux == null ? 0 : auxBytes.length, x, opt, encoding, flags);
        UtilitiesSDK.resetBytesArray(auxBytes);
        return result;
    }

    /**
     * The flags byte goes in with its flag true. Variants without a flags parameter pass 0 with
     * that flag false.
     */
    public static DigestResult computeFromBytesFlagged(byte[] key, byte[] auth, byte[] aux, int auxLength, long x,
                                                      int opt, String encoding, byte flags) {
        return OtpGenerator.generateOtp(key, auth, x, opt, aux, auxLength, null, false, null, false, null, false,
                encoding, null, false, flags, true);
    }

    /**
     * Converts aux and delegates to computeFromBytesFlag.
     */
    public static DigestResult computeFromCharsFlag(byte[] key, byte[] auth, String p, CharSequence aux, long x,
                                                      int opt, String encoding, byte flags) {
        byte[] auxBytes = aux == null ? null : aux.toString().getBytes();
        DigestResult result = computeFromBytesFlag(key, auth, p, auxBytes,
                aux == null ? 0 : auxBytes.length, x, opt, encoding, flags);
        UtilitiesSDK.resetBytesArray(auxBytes);
        return result;
    }

    /**
     * Like computeFromBytesFlagged, but also passes p with its flag true.
     */
    public static DigestResult computeFromBytesFlag(byte[] key, byte[] auth, String p, byte[] aux, int auxLength,
                                                      long x, int opt, String encoding, byte flags) {
        return OtpGenerator.generateOtp(key, auth, x, opt, aux, auxLength, null, false, p, true, null, false,
                encoding, null, false, flags, true);
    }

    /**
     * Converts aux and delegates to computeFromBytesNoKey.
     */
    public static DigestResult computeFromCharsNoKey(byte[] key, byte[] auth, CharSequence aux, long x, int opt,
                                                    String encoding) {
        byte[] auxBytes = aux == null ? null : aux.toString().getBytes();
        DigestResult result = computeFromBytesNoKey(key, auth, auxBytes,
                aux == null ? 0 : auxBytes.length, x, opt, encoding);
        UtilitiesSDK.resetBytesArray(auxBytes);
        return result;
    }

    /**
     * Key and auth are still passed; only p, tags, algorithm and flags are left out, with aux in
     * the first slot.
     */
    public static DigestResult computeFromBytesNoKey(byte[] key, byte[] auth, byte[] aux, int auxLength, long x,
                                                     int opt, String encoding) {
        return OtpGenerator.generateOtp(key, auth, x, opt, aux, auxLength, null, false, null, false, null, false,
                encoding, null, false, (byte) 0, false);
    }

    /**
     * Second-slot counterpart of computeFromBytesNoKey.
     */
    public static DigestResult computeFromBytesBasic(byte[] key, byte[] auth, byte[] aux, long x, int opt,
                                                    String encoding) {
        return OtpGenerator.generateOtp(key, auth, x, opt, null, 0, aux, true, null, false, null, false,
                encoding, null, false, (byte) 0, false);
    }

    /**
     * Converts aux and delegates to computeFromBytesWithList.
     */
    public static DigestResult computeFromCharsWithList(byte[] key, byte[] auth, String[] tags, CharSequence aux,
                                                           long x, int opt, String encoding) {
        byte[] auxBytes = aux == null ? null : aux.toString().getBytes();
        DigestResult result = computeFromBytesWithList(key, auth, tags, auxBytes,
                aux == null ? 0 : auxBytes.length, x, opt, encoding);
        UtilitiesSDK.resetBytesArray(auxBytes);
        return result;
    }

    /**
     * The tags array goes in with its flag true, and aux in the first slot.
     */
    public static DigestResult computeFromBytesWithList(byte[] key, byte[] auth, String[] tags, byte[] aux,
                                                           int auxLength, long x, int opt, String encoding) {
        return OtpGenerator.generateOtp(key, auth, x, opt, aux, auxLength, null, false, null, false, tags, true,
                encoding, null, false, (byte) 0, false);
    }

    /**
     * Second-slot counterpart of computeFromBytesWithList.
     */
    public static DigestResult computeFromBytesWithListAlt(byte[] key, byte[] auth, String[] tags, byte[] aux,
                                                              long x, int opt, String encoding) {
        return OtpGenerator.generateOtp(key, auth, x, opt, null, 0, aux, true, null, false, tags, true,
                encoding, null, false, (byte) 0, false);
    }

    /**
     * Tags plus the algorithm, with the converted aux in the first slot; no p.
     */
    public static DigestResult computeFromCharsWithListAux(byte[] key, byte[] auth, String[] tags, CharSequence aux,
                                                              long x, int opt, String encoding, String algorithm) {
        byte[] auxBytes = aux == null ? null : aux.toString().getBytes();
        DigestResult result = OtpGenerator.generateOtp(key, auth, x, opt, auxBytes,
                aux == null ? 0 : auxBytes.length, null, false, null, false, tags, true,
                algorithm, encoding, true, (byte) 0, false);
        UtilitiesSDK.resetBytesArray(auxBytes);
        return result;
    }

    /**
     * Second-slot counterpart of computeFromCharsWithListAux.
     */
    public static DigestResult computeFromBytesWithListAux(byte[] key, byte[] auth, String[] tags, byte[] aux,
                                                           long x, int opt, String encoding, String algorithm) {
        return OtpGenerator.generateOtp(key, auth, x, opt, null, 0, aux, true, null, false, tags, true,
                algorithm, encoding, true, (byte) 0, false);
    }

    /**
     * Converts aux and delegates to computeFromBytesWithListFlagged.
     */
    public static DigestResult computeFromCharsWithListFlagged(byte[] key, byte[] auth, String[] tags, CharSequence aux,
                                                                  long x, int opt, String encoding, byte flags) {
        byte[] auxBytes = aux == null ? null : aux.toString().getBytes();
        DigestResult result = computeFromBytesWithListFlagged(key, auth, tags, auxBytes,
                aux == null ? 0 : auxBytes.length, x, opt, encoding, flags);
        UtilitiesSDK.resetBytesArray(auxBytes);
        return result;
    }

    /**
     * Tags plus the flags byte, both with their flags true.
     */
    public static DigestResult computeFromBytesWithListFlagged(byte[] key, byte[] auth, String[] tags, byte[] aux,
                                                                  int auxLength, long x, int opt, String encoding,
                                                                 byte flags) {
        return OtpGenerator.generateOtp(key, auth, x, opt, aux, auxLength, null, false, null, false, tags, true,
                encoding, null, false, flags, true);
    }

    /**
     * Converts aux and delegates to computeFromModelBytes.
     */
    public static DigestResult computeFromModelChars(byte[] key, byte[] auth, ChannelMessage code,
                                                     CharSequence aux, long x, int opt, String encoding) {
        byte[] auxBytes = aux == null ? null : aux.toString().getBytes();
        DigestResult result = computeFromModelBytes(key, auth, code, auxBytes,
                aux == null ? 0 : auxBytes.length, x, opt, encoding);
        UtilitiesSDK.resetBytesArray(auxBytes);
        return result;
    }

    /**
     * Uses the same two-slot aux scheme on TokenChannel.signMessage, with flags 0 and its flag false.
     */
    public static DigestResult computeFromModelBytes(byte[] key, byte[] auth, ChannelMessage code,
                                                     byte[] aux, int auxLength, long x, int opt, String encoding) {
        return TokenChannel.signMessage(key, auth, code, aux, auxLength, null, false, x, opt, encoding, (byte) 0, false);
    }

    /**
     * Second-slot counterpart of computeFromModelBytes.
     */
    public static DigestResult computeFromModelBytesAlt(byte[] key, byte[] auth,
                                                        ChannelMessage code, byte[] aux, long x,
                                                        int opt, String encoding) {
        return TokenChannel.signMessage(key, auth, code, null, 0, aux, true, x, opt, encoding, (byte) 0, false);
    }

    /**
     * Converts aux and delegates to computeFromModelBytesFlagged.
     */
    public static DigestResult computeFromModelCharsFlagged(byte[] key, byte[] auth,
                                                            ChannelMessage code, CharSequence aux,
                                                            long x, int opt, String encoding, byte flags) {
        byte[] auxBytes = aux == null ? null : aux.toString().getBytes();
        DigestResult result = computeFromModelBytesFlagged(key, auth, code, auxBytes,
                aux == null ? 0 : auxBytes.length, x, opt, encoding, flags);
        UtilitiesSDK.resetBytesArray(auxBytes);
        return result;
    }

    public static DigestResult computeFromModelBytesFlagged(byte[] key, byte[] auth,
                                                            ChannelMessage code, byte[] aux,
                                                            int auxLength, long x, int opt, String encoding,
                                                            byte flags) {
        // The flags byte is passed with its flag true.
        return TokenChannel.signMessage(key, auth, code, aux, auxLength, null, false, x, opt, encoding, flags, true);
    }

    /**
     * Converts aux and delegates to computeRecordFromBytes.
     */
    public static RecordResult computeRecordFromChars(byte[] key, byte[] auth, CharSequence aux, long x, int opt,
                                                     String encoding, String algorithm) {
        byte[] auxBytes = aux == null ? null : aux.toString().getBytes();
        RecordResult result = computeRecordFromBytes(key, auth, auxBytes,
                aux == null ? 0 : auxBytes.length, x, opt, encoding, algorithm);
        UtilitiesSDK.resetBytesArray(auxBytes);
        return result;
    }

    public static RecordResult computeRecordFromBytes(byte[] key, byte[] auth, byte[] aux, int auxLength, long x,
                                                     int opt, String encoding, String algorithm) {
        // First-slot aux with its length; the second slot stays null with its flag false.
        return OtpGenerator.generateOtpRecord(key, auth, x, opt, aux, auxLength, null, false, algorithm, encoding);
    }

    public static RecordResult computeRecordFromBytesAlt(byte[] key, byte[] auth, byte[] aux, long x, int opt,
                                                        String encoding, String algorithm) {
        // Second-slot counterpart of computeRecordFromBytes.
        return OtpGenerator.generateOtpRecord(key, auth, x, opt, null, 0, aux, true, algorithm, encoding);
    }

    // ------------------------------------------------------------------
    // Lookup helpers
    // ------------------------------------------------------------------

    public static LookupResult createLookup(String id) {
        return TokenMessageParser.parse(id);
    }

    // ------------------------------------------------------------------
    // Session helpers
    // ------------------------------------------------------------------

    public static TokenSession createTokenSession(ChannelMessage code, String alt, String params,
                                                  byte kind, long clock) {
        return TokenChannel.createActivationSession(code, alt, params, kind, clock);
    }

    public static SessionResult createSessionFromModel(byte[] key, byte[] auth, ChannelMessage code,
                                                       String params) {
        return TokenChannel.openMessage(key, auth, code, params);
    }

    // ------------------------------------------------------------------
    // Misc utilities
    // ------------------------------------------------------------------

    public static boolean isWeakPassword(CharSequence pin) {
        return UtilitiesSDK.isPasswordWeak(pin);
    }

    public static boolean isWeakPinBytes(byte[] pin, int length) {
        // The length goes in as given, so it may cover fewer bytes than the array holds.
        return UtilitiesSDK.isBytePasswordWeak(pin, length);
    }

    public static String describeCode(int code) {
        return TokenUtils.describeCode(code);
    }

    // ------------------------------------------------------------------
    // Key derivation
    // ------------------------------------------------------------------

    public static KeyHandle deriveKeyHandle(byte[] key, byte[] auth, String algorithm, byte dna, String oid) {
        return TokenChannel.encryptValue(key, auth, algorithm, dna, oid);
    }

    public static long expandCounter(long value) {
        return TokenUtils.timeShift(value);
    }

    /**
     * Same TokenUtils.readSerial call as createKeyFromString: here key and auth are given and the string is null.
     */
    public static DeviceKeyResult createDeviceKey(byte[] key, byte[] auth) {
        return TokenUtils.readSerial(key, auth, null);
    }

    public static DeviceKeyResult createKeyFromString(String key) {
        // Only the string is given, and both arrays are null.
        return TokenUtils.readSerial(null, null, key);
    }

    public static ChallengeResult createChallenge(byte[] key, byte[] auth, int length) {
        // Differs from createChallengeAlt only in the last boolean.
        return TokenUtils.randomChallenge(key, auth, length, false);
    }

    public static ChallengeResult createChallengeAlt(byte[] key, byte[] auth, int length) {
        return TokenUtils.randomChallenge(key, auth, length, true);
    }

    public static StatusResult encryptData(byte algorithm, byte mode, byte[] key, byte[] iv, byte[] data) {
        UtilitiesSDKCryptoResponse response = UtilitiesSDK.encrypt(algorithm, mode, key, iv, data);
        // The output data is taken as returned whatever the status, so the status decides whether
        // it is usable.
        return new StatusResult(mapSdkCode(response), response.getOutputData());
    }

    public static StatusResult decryptData(byte algorithm, byte mode, byte[] key, byte[] iv, byte[] data) {
        UtilitiesSDKCryptoResponse response = UtilitiesSDK.decrypt(algorithm, mode, key, iv, data);
        return new StatusResult(mapSdkCode(response), response.getOutputData());
    }

    public static StatusResult hashData(byte algorithm, byte[] data) {
        UtilitiesSDKCryptoResponse response = UtilitiesSDK.hash(algorithm, data);
        int sdkCode = response.getReturnCode();
        // Only three codes are told apart here: 0 stays 0, -4205 becomes -4055 and -4201 becomes
        // -4051, the same values mapSdkCode gives for those two. Every other code, including -4202
        // to -4204, -4206 and -4207, becomes -4999 rather than what mapSdkCode would return.
        int status = sdkCode != -4205 ? sdkCode != -4201 ? sdkCode != 0 ? -4999 : 0 : -4051 : -4055;
        return new StatusResult(status, response.getOutputData());
    }

    // ------------------------------------------------------------------
    // Token credential derivation
    // ------------------------------------------------------------------

    public static CredentialResult deriveTokenCredential(byte[] key, byte[] auth,
                                                         ChannelMessage code, CharSequence salt,
                                                         String p) {
        // Same convert, delegate and reset pattern; a null salt becomes a null array with length
        // 0.
        byte[] saltBytes = salt == null ? null : salt.toString().getBytes();
        CredentialResult result = deriveTokenCredentialFromBytes(key, auth, code, saltBytes,
                salt == null ? 0 : saltBytes.length, p);
        UtilitiesSDK.resetBytesArray(saltBytes);
        return result;
    }

    public static CredentialResult deriveTokenCredentialFromBytes(byte[] key, byte[] auth,
                                                                  ChannelMessage code,
                                                                  byte[] salt, int saltLength, String p) {
        // The salt and its length go in the first slot; the second slot stays null with its flag
        // false.
        return TokenChannel.deriveTokenCredential(key, auth, code, salt, saltLength, null, false, p);
    }

    public static CredentialResult deriveTokenCredentialBytes(byte[] key, byte[] auth,
                                                              ChannelMessage code,
                                                              byte[] auxiliary, String p) {
        // The auxiliary array goes in the second slot with its flag true, and the first slot is
        // null with length 0.
        return TokenChannel.deriveTokenCredential(key, auth, code, null, 0, auxiliary, true, p);
    }

    // ------------------------------------------------------------------
    // Message Authentication (MAC)
    // ------------------------------------------------------------------

    public static PinChangeResult computeMac(byte[] key, byte[] auth, byte[] message, int messageLength,
                                               byte[] context, int contextLength, String algorithm) {
        return PinProtection.changePin(key, auth, message, messageLength, context, contextLength, algorithm);
    }

    public static PinChangeResult computeMacFromStrings(byte[] key, byte[] auth, String message, String context) {
        // Passes a null algorithm.
        return computeMacFromCharSeq(key, auth, message, context, null);
    }

    public static PinChangeResult computeMacFromCharSeq(byte[] key, byte[] auth, CharSequence message, CharSequence context,
                                                  String algorithm) {
        // Both message and context are copied and both copies are reset after the call; each null
        // one goes in as a null array with length 0.
        byte[] messageBytes = message == null ? null : message.toString().getBytes();
        byte[] contextBytes = context == null ? null : context.toString().getBytes();
        PinChangeResult result = computeMac(key, auth, messageBytes, message == null ? 0 : messageBytes.length,
                contextBytes, context == null ? 0 : contextBytes.length, algorithm);
        UtilitiesSDK.resetBytesArray(messageBytes);
        UtilitiesSDK.resetBytesArray(contextBytes);
        return result;
    }

    public static PinChangeResult computeMacNoTag(byte[] key, byte[] auth, byte[] message, byte[] context) {
        return PinProtection.changePin(key, auth, message, context);
    }

    public static PinChangeResult deriveMacKey(byte[] key, byte[] auth, byte[] parameters, int parametersLength,
                                              String algorithm) {
        return PinProtection.checkPin(key, auth, parameters, parametersLength, algorithm);
    }

    public static PinChangeResult deriveMacFromChars(byte[] key, byte[] auth, CharSequence parameters) {
        // Passes a null algorithm.
        return deriveMacFromCharsTagged(key, auth, parameters, null);
    }

    public static PinChangeResult deriveMacFromCharsTagged(byte[] key, byte[] auth, CharSequence parameters,
                                                         String algorithm) {
        // Same convert, delegate and reset pattern; null parameters become a null array with
        // length 0.
        byte[] parameterBytes = parameters == null ? null : parameters.toString().getBytes();
        PinChangeResult result = deriveMacKey(key, auth, parameterBytes,
                parameters == null ? 0 : parameterBytes.length, algorithm);
        UtilitiesSDK.resetBytesArray(parameterBytes);
        return result;
    }

    // Maps a cipher return code of the utilities SDK to this facade's status code
    private static int mapSdkCode(UtilitiesSDKCryptoResponse response) {
        int sdkCode = response.getReturnCode();
        // Zero is success in both code sets and passes through unchanged.
        if (sdkCode == 0) {
            return 0;
        }
        // Codes -4201 through -4206 map to -4051 through -4056, each shifted by 150 (for example
        // -4203 becomes -4053), but -4207 maps to -4059 rather than -4057. Any other nonzero code
        // collapses to -4999, so callers cannot tell unlisted return codes apart.
        switch (sdkCode) {
            case -4207:
                return -4059;
            case -4206:
                return -4056;
            case -4205:
                return -4055;
            case -4204:
                return -4054;
            case -4203:
                return -4053;
            case -4202:
                return -4052;
            case -4201:
                return -4051;
            default:
                return -4999;
        }
    }
}
