/*
 * Forwards credential derivation, one-time code and signature generation, PIN checks and changes,
 * session and key helpers, and cipher and hash calls to TokenActivation, OtpGenerator,
 * TokenChannel, PinProtection, TokenUtils and UtilitiesSDK. CharSequence variants copy the text to
 * a byte array, pass the array and its length to a byte[] sibling or the SDK, then reset the copy
 * with UtilitiesSDK.resetBytesArray before returning. The byte[] variants decide which argument
 * slot and flag the SDK receives, so overloads can differ in a single boolean. No state is shared
 * between calls; cipher and hash wrappers translate SDK return codes into this facade's status
 * range.
 */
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

    /**
     * Because null is not a constant expression, this field is not inlined into other classes;
     * reading it from elsewhere initializes CryptoFacade, which runs the static block below, and
     * always yields null.
     */
    public static final String defaultLabel = null;

    // Class initialization hook
    static {
        // Runs once, when the JVM initializes this class, so it finishes before the first static
        // method here executes; the class literal and the number are passed through as they stand.
        StringLookup.load(CryptoFacade.class, 350);
    }

    /**
     * Private, so no instance can be created from outside; together with the final class, every
     * member is reached statically.
     */
    private CryptoFacade() {
        // no instances
    }

    // ------------------------------------------------------------------
    // Credential derivation
    // ------------------------------------------------------------------

    public static CredentialResult deriveCredentialDefault(String label, String kdf, String fingerprint, String l,
                                                           CharSequence password, CharSequence salt,
                                                           byte[] parameters) {
        // Supplies a null keyContext and passes every other argument unchanged, so the result is
        // exactly that of deriveCredentialOpt with keyContext null.
        return deriveCredentialOpt(label, kdf, fingerprint, l, password, salt, null, parameters);
    }

    public static CredentialResult deriveCredentialOpt(String label, String kdf, String fingerprint, String l,
                                                      CharSequence password, CharSequence salt, String keyContext,
                                                      byte[] parameters) {
        // toString().getBytes() encodes with the platform default charset, so the byte count
        // matches the character count only for characters that charset stores in one byte; with
        // UTF-8, a salt of "abcd" gives 4 bytes.
        byte[] saltBytes = salt == null ? null : salt.toString().getBytes();
        // The length comes from the byte copy rather than salt.length(), so it matches what is
        // handed over; a null salt is sent as a null array with length 0 instead of failing on
        // .length.
        CredentialResult result = deriveCredentialRaw(label, kdf, fingerprint, l, password, saltBytes,
                salt == null ? 0 : saltBytes.length, keyContext, parameters);
        // The copy is reset here because deriveCredentialRaw leaves its array untouched; the
        // caller's CharSequence is a separate object and is not changed, and an exception from the
        // call skips this step.
        UtilitiesSDK.resetBytesArray(saltBytes);
        return result;
    }

    /**
     * Takes the password before the fingerprint and has no l argument, which selects the
     * password-first TokenActivation.deriveCredential overload through deriveCredentialCore.
     */
    public static CredentialResult deriveCredentialTagged(String label, String kdf, CharSequence password,
                                                         String fingerprint,
                                                         CharSequence salt, String keyContext, byte[] parameters) {
        byte[] saltBytes = salt == null ? null : salt.toString().getBytes();
        // Same copy, length and reset steps as deriveCredentialOpt, but the byte salt is handed to
        // deriveCredentialCore, whose argument order puts the password ahead of the fingerprint.
        CredentialResult result = deriveCredentialCore(label, kdf, password, fingerprint, saltBytes,
                salt == null ? 0 : saltBytes.length, keyContext, parameters);
        UtilitiesSDK.resetBytesArray(saltBytes);
        return result;
    }

    /**
     * Differs from deriveCredentialRaw only in passing true as the last boolean to
     * TokenActivation.deriveCredential; the salt copy is reset the same way.
     */
    public static CredentialResult deriveCredentialWithLabel(String label, String kdf, String fingerprint, String l,
                                                            CharSequence password, CharSequence salt, String keyContext,
                                                            byte[] parameters) {
        byte[] saltBytes = salt == null ? null : salt.toString().getBytes();
        // Calls the SDK directly instead of going through deriveCredentialRaw, with null key bytes
        // and the first boolean false, so the salt copy is the only secret material sent besides
        // the password.
        CredentialResult result = TokenActivation.deriveCredential(label, kdf, fingerprint, l, password, saltBytes,
                salt == null ? 0 : saltBytes.length, null, false, true, keyContext, parameters);
        // Reset after the SDK returns, matching the Opt and Tagged helpers, so the derivation sees
        // the full salt.
        UtilitiesSDK.resetBytesArray(saltBytes);
        return result;
    }

    /**
     * Differs from deriveCredentialCore only in passing true as the last boolean to TokenActivation.deriveCredential.
     */
    public static CredentialResult deriveCredentialWithTag(String label, String kdf, CharSequence password,
                                                          String fingerprint,
                                                          CharSequence salt, String keyContext, byte[] parameters) {
        byte[] saltBytes = salt == null ? null : salt.toString().getBytes();
        // The password-first partner of deriveCredentialWithLabel: the salt is copied and sized
        // the same way, and the key-bytes slot is null.
        CredentialResult result = TokenActivation.deriveCredential(label, kdf, password, fingerprint, saltBytes,
                salt == null ? 0 : saltBytes.length, null, false, true, keyContext, parameters);
        UtilitiesSDK.resetBytesArray(saltBytes);
        return result;
    }

    public static CredentialResult deriveCredentialAlt(String label, String kdf, CharSequence password,
                                                      String fingerprint, CharSequence salt, byte[] parameters) {
        // Fixes keyContext to null and routes through deriveCredentialWithTag, so the salt is
        // copied there, passed with the last boolean true, and reset there.
        return deriveCredentialWithTag(label, kdf, password, fingerprint, salt, null, parameters);
    }

    /**
     * There is no password parameter: the CharSequence named salt sits in the position where
     * deriveCredentialRaw passes the password, while the byte salt slot is null with length 0.
     */
    public static CredentialResult deriveCredentialFromBytes(String label, String kdf, String fingerprint, String l,
                                                           CharSequence salt, byte[] keyBytes, byte[] parameters) {
        // keyBytes fill the slot the salt-based helpers leave null, both booleans are true and
        // keyContext is null; nothing is copied here, so nothing is reset and the caller keeps
        // ownership of keyBytes.
        return TokenActivation.deriveCredential(label, kdf, fingerprint, l, salt, null, 0, keyBytes, true, true, null,
                parameters);
    }

    /**
     * Same pattern on TokenActivation.deriveCredential; differs from deriveCredentialNoFlag only in the last boolean.
     */
    public static CredentialResult deriveCredentialFromPair(String label, String kdf, CharSequence password,
                                                           String fingerprint, byte[] keyBytes, byte[] parameters) {
        // Password-first form of deriveCredentialFromBytes: no salt bytes (null and 0), keyBytes
        // given, keyContext null.
        return TokenActivation.deriveCredential(label, kdf, password, fingerprint, null, 0, keyBytes, true, true,
                null, parameters);
    }

    public static CredentialResult deriveCredentialWithSecret(String label, String kdf, CharSequence password,
                                                             String fingerprint, CharSequence salt, byte[] parameters) {
        // Another null-keyContext shortcut, but through deriveCredentialTagged, so the last
        // boolean reaching the SDK is false, whereas deriveCredentialAlt reaches the same overload
        // with it true.
        return deriveCredentialTagged(label, kdf, password, fingerprint, salt, null, parameters);
    }

    public static CredentialResult deriveCredentialSimple(String label, String kdf, String fingerprint, String l,
                                                         CharSequence salt, byte[] keyBytes, byte[] parameters) {
        // Identical to deriveCredentialFromBytes except that the second boolean is false.
        return TokenActivation.deriveCredential(label, kdf, fingerprint, l, salt, null, 0, keyBytes, true, false,
                null, parameters);
    }

    /**
     * With deriveCredentialFromBytes, deriveCredentialFromPair and deriveCredentialSimple, the
     * four keyBytes helpers form a grid: fingerprint-first or password-first order, crossed with a
     * second boolean of true or false.
     */
    public static CredentialResult deriveCredentialNoFlag(String label, String kdf, CharSequence password,
                                                         String fingerprint, byte[] keyBytes, byte[] parameters) {
        return TokenActivation.deriveCredential(label, kdf, password, fingerprint, null, 0, keyBytes, true, false,
                null, parameters);
    }

    public static CredentialResult deriveCredentialCore(String label, String kdf, CharSequence password,
                                                      String fingerprint,
                                                      byte[] salt, int saltLength, String keyContext, byte[] parameters) {
        // Base call for the password-first salt helpers: the caller's salt array and saltLength
        // pass through unchanged, key bytes are null and both booleans false; no copy or reset
        // happens here, so a caller passing its own array must clear it.
        return TokenActivation.deriveCredential(label, kdf, password, fingerprint, salt, saltLength, null, false,
                false, keyContext, parameters);
    }

    /**
     * Byte-based base overload for TokenActivation.deriveCredential, same argument scheme as
     * deriveCredentialCore. The salt array is not reset here.
     */
    public static CredentialResult deriveCredentialRaw(String label, String kdf, String fingerprint, String l,
                                                      CharSequence password, byte[] salt, int saltLength,
                                                      String keyContext, byte[] parameters) {
        // No key bytes and both booleans false; deriveCredentialWithLabel issues the same call
        // with the second boolean true.
        return TokenActivation.deriveCredential(label, kdf, fingerprint, l, password, salt, saltLength, null, false,
                false, keyContext, parameters);
    }

    // ------------------------------------------------------------------
    // Digest companions
    // ------------------------------------------------------------------

    public static DigestResult computeFromChars(byte[] key, byte[] auth, String challenge, CharSequence pin,
                                               long shift, int mode, String fingerprint) {
        // Same convert, delegate and reset pattern as the credential helpers; a null PIN becomes a
        // null array with length 0.
        byte[] pinBytes = pin == null ? null : pin.toString().getBytes();
        // The PIN copy and its length fill the first slot of computeFromBytes; for a PIN of "1234"
        // under UTF-8 this is a 4-byte array with pinLength 4.
        DigestResult result = computeFromBytes(key, auth, challenge, pinBytes,
                pin == null ? 0 : pinBytes.length, shift, mode, fingerprint);
        // Clears only the local copy returned by getBytes; the caller's CharSequence is a distinct
        // object and stays as it was.
        UtilitiesSDK.resetBytesArray(pinBytes);
        return result;
    }

    /**
     * Calls OtpGenerator.generateOtp directly because it also passes the algorithm with its flag true; challenge is not
     * passed.
     */
    public static DigestResult computeFromCharsAlt(byte[] key, byte[] auth, CharSequence pin, long shift, int mode,
                                                  String fingerprint, String algorithm) {
        byte[] pinBytes = pin == null ? null : pin.toString().getBytes();
        // In the algorithm variants the algorithm string takes the position that the other
        // generateOtp calls give the fingerprint, the fingerprint moves one place right, and the
        // flag after it is true.
        DigestResult result = OtpGenerator.generateOtp(key, auth, shift, mode, pinBytes,
                pin == null ? 0 : pinBytes.length, null, false, null, false,
                null, false, algorithm, fingerprint, true, (byte) 0, false);
        // Reset happens after generateOtp has returned, so the SDK sees the whole PIN.
        UtilitiesSDK.resetBytesArray(pinBytes);
        return result;
    }

    /**
     * The PIN with its explicit length goes in the first array slot, and the second slot stays null
     * with its flag false. The challenge goes in with its flag true; no tags, no algorithm, and a flags byte
     * of 0 with its flag false.
     */
    public static DigestResult computeFromBytes(byte[] key, byte[] auth, String challenge, byte[] pin, int pinLength,
                                               long shift, int mode, String fingerprint) {
        // After key and auth, generateOtp receives shift, mode, the first PIN slot with its
        // length, the second slot with its flag, the challenge with its flag, tags with their
        // flag, then the fingerprint followed by null and false, and finally the flags byte with
        // false.
        return OtpGenerator.generateOtp(key, auth, shift, mode, pin, pinLength, null, false,
                challenge, true, null, false, fingerprint, null, false, (byte) 0, false);
    }

    /**
     * The PIN goes in the second array slot with its flag true and no length argument, while the first
     * slot is null with length 0. Otherwise the same as computeFromBytes.
     */
    public static DigestResult computeFromBytesPrefixed(byte[] key, byte[] auth, String challenge, byte[] pin,
                                                        long shift, int mode, String fingerprint) {
        // Unlike computeFromBytes, no PIN length is passed, so this form cannot hand over just a
        // prefix of a larger buffer; the array is forwarded as given and not reset.
        return OtpGenerator.generateOtp(key, auth, shift, mode, null, 0, pin, true,
                challenge, true, null, false, fingerprint, null, false, (byte) 0, false);
    }

    /**
     * Second-slot PIN plus the algorithm with its flag true; no challenge.
     */
    public static DigestResult computeFromBytesAlt(byte[] key, byte[] auth, byte[] pin, long shift, int mode,
                                                  String fingerprint, String algorithm) {
        // Same argument layout as computeFromCharsAlt, but with the PIN in the second slot; the
        // caller owns and clears the array.
        return OtpGenerator.generateOtp(key, auth, shift, mode, null, 0, pin, true, null, false,
                null, false, algorithm, fingerprint, true, (byte) 0, false);
    }

    /**
     * Passes both the challenge and the algorithm, with the converted PIN in the first slot.
     */
    public static DigestResult computeFromCharsWithAux(byte[] key, byte[] auth, String challenge, CharSequence pin,
                                                      long shift, int mode, String fingerprint, String algorithm) {
        byte[] pinBytes = pin == null ? null : pin.toString().getBytes();
        // Together with computeFromBytesWithAux, the only digest helper here that sends a
        // challenge with its flag true and also the algorithm layout with its trailing flag true.
        DigestResult result = OtpGenerator.generateOtp(key, auth, shift, mode, pinBytes,
                pin == null ? 0 : pinBytes.length, null, false, challenge, true, null, false, algorithm,
                fingerprint, true, (byte) 0, false);
        // Cleared after the call, as in the other CharSequence digest helpers.
        UtilitiesSDK.resetBytesArray(pinBytes);
        return result;
    }

    public static DigestResult computeFromBytesWithAux(byte[] key, byte[] auth, String challenge, byte[] pin,
                                                      long shift, int mode, String fingerprint, String algorithm) {
        // Second-slot counterpart of computeFromCharsWithAux: first slot null with length 0, PIN
        // with flag true, and no copy made.
        return OtpGenerator.generateOtp(key, auth, shift, mode, null, 0, pin, true, challenge, true, null, false,
                algorithm, fingerprint, true, (byte) 0, false);
    }

    /**
     * Converts the PIN and delegates to computeFromBytesFlagged.
     */
    public static DigestResult computeFromCharsFlagged(byte[] key, byte[] auth, CharSequence pin, long shift, int mode,
                                                         String fingerprint, byte flags) {
        byte[] pinBytes = pin == null ? null : pin.toString().getBytes();
        // The copy's own length is passed, so computeFromBytesFlagged receives exactly the
        // converted bytes and the caller's flags byte unchanged.
        DigestResult result = computeFromBytesFlagged(key, auth, pinBytes,
                pin == null ? 0 : pinBytes.length, shift, mode, fingerprint, flags);
        UtilitiesSDK.resetBytesArray(pinBytes);
        return result;
    }

    public static DigestResult computeFromBytesFlagged(byte[] key, byte[] auth, byte[] pin, int pinLength, long shift,
                                                      int mode, String fingerprint, byte flags) {
        // The caller's flags byte goes in with its flag true; only computeFromBytesFlagged,
        // computeFromBytesFlag and computeFromBytesWithListFlagged pass true as generateOtp's
        // final argument.
        return OtpGenerator.generateOtp(key, auth, shift, mode, pin, pinLength, null, false, null, false, null, false,
                fingerprint, null, false, flags, true);
    }

    /**
     * Converts the PIN and delegates to computeFromBytesFlag.
     */
    public static DigestResult computeFromCharsFlag(byte[] key, byte[] auth, String challenge, CharSequence pin,
                                                      long shift, int mode, String fingerprint, byte flags) {
        byte[] pinBytes = pin == null ? null : pin.toString().getBytes();
        // The PIN is copied and sized the same way as in computeFromCharsFlagged, but the
        // challenge is forwarded too.
        DigestResult result = computeFromBytesFlag(key, auth, challenge, pinBytes,
                pin == null ? 0 : pinBytes.length, shift, mode, fingerprint, flags);
        UtilitiesSDK.resetBytesArray(pinBytes);
        return result;
    }

    /**
     * Like computeFromBytesFlagged, but also passes the challenge with its flag true.
     */
    public static DigestResult computeFromBytesFlag(byte[] key, byte[] auth, String challenge, byte[] pin,
                                                      int pinLength, long shift, int mode, String fingerprint,
                                                      byte flags) {
        // Both the challenge and the caller's flags byte are sent with their flags true; tags and
        // algorithm are left out.
        return OtpGenerator.generateOtp(key, auth, shift, mode, pin, pinLength, null, false, challenge, true,
                null, false, fingerprint, null, false, flags, true);
    }

    /**
     * Converts the PIN and delegates to computeFromBytesNoKey.
     */
    public static DigestResult computeFromCharsNoKey(byte[] key, byte[] auth, CharSequence pin, long shift, int mode,
                                                    String fingerprint) {
        byte[] pinBytes = pin == null ? null : pin.toString().getBytes();
        // The copy and its length are handed on unchanged; key and auth are forwarded as given.
        DigestResult result = computeFromBytesNoKey(key, auth, pinBytes,
                pin == null ? 0 : pinBytes.length, shift, mode, fingerprint);
        UtilitiesSDK.resetBytesArray(pinBytes);
        return result;
    }

    /**
     * Key and auth are still passed; only the challenge, tags, algorithm and flags are left out, with the PIN in
     * the first slot.
     */
    public static DigestResult computeFromBytesNoKey(byte[] key, byte[] auth, byte[] pin, int pinLength, long shift,
                                                     int mode, String fingerprint) {
        // The same call as computeFromBytes with the challenge replaced by null and its flag
        // false, so the caller-supplied inputs are key, auth, shift, mode, PIN and fingerprint.
        return OtpGenerator.generateOtp(key, auth, shift, mode, pin, pinLength, null, false, null, false, null, false,
                fingerprint, null, false, (byte) 0, false);
    }

    public static DigestResult computeFromBytesBasic(byte[] key, byte[] auth, byte[] pin, long shift, int mode,
                                                    String fingerprint) {
        // Second-slot form of computeFromBytesNoKey: null with 0 in the first slot and the PIN
        // with flag true in the second.
        return OtpGenerator.generateOtp(key, auth, shift, mode, null, 0, pin, true, null, false, null, false,
                fingerprint, null, false, (byte) 0, false);
    }

    /**
     * Converts the PIN and delegates to computeFromBytesWithList.
     */
    public static DigestResult computeFromCharsWithList(byte[] key, byte[] auth, String[] tags, CharSequence pin,
                                                           long shift, int mode, String fingerprint) {
        byte[] pinBytes = pin == null ? null : pin.toString().getBytes();
        // The copy and its length go on to computeFromBytesWithList with the tags array unchanged.
        DigestResult result = computeFromBytesWithList(key, auth, tags, pinBytes,
                pin == null ? 0 : pinBytes.length, shift, mode, fingerprint);
        UtilitiesSDK.resetBytesArray(pinBytes);
        return result;
    }

    /**
     * The tags array goes in with its flag true, and the PIN in the first slot.
     */
    public static DigestResult computeFromBytesWithList(byte[] key, byte[] auth, String[] tags, byte[] pin,
                                                           int pinLength, long shift, int mode, String fingerprint) {
        // Tags fill the third optional pair, after the PIN slots and the null challenge; the tags
        // flag is true even when the tags argument itself is null.
        return OtpGenerator.generateOtp(key, auth, shift, mode, pin, pinLength, null, false, null, false, tags, true,
                fingerprint, null, false, (byte) 0, false);
    }

    public static DigestResult computeFromBytesWithListAlt(byte[] key, byte[] auth, String[] tags, byte[] pin,
                                                              long shift, int mode, String fingerprint) {
        // Second-slot PIN form of computeFromBytesWithList, with no length and no copy.
        return OtpGenerator.generateOtp(key, auth, shift, mode, null, 0, pin, true, null, false, tags, true,
                fingerprint, null, false, (byte) 0, false);
    }

    /**
     * Tags plus the algorithm, with the converted PIN in the first slot; no challenge.
     */
    public static DigestResult computeFromCharsWithListAux(byte[] key, byte[] auth, String[] tags, CharSequence pin,
                                                           long shift, int mode, String fingerprint, String algorithm) {
        byte[] pinBytes = pin == null ? null : pin.toString().getBytes();
        // Combines tags with the algorithm layout (algorithm, fingerprint, true); there is no
        // challenge.
        DigestResult result = OtpGenerator.generateOtp(key, auth, shift, mode, pinBytes,
                pin == null ? 0 : pinBytes.length, null, false, null, false, tags, true,
                algorithm, fingerprint, true, (byte) 0, false);
        // Resets the PIN copy once the SDK has produced its result.
        UtilitiesSDK.resetBytesArray(pinBytes);
        return result;
    }

    public static DigestResult computeFromBytesWithListAux(byte[] key, byte[] auth, String[] tags, byte[] pin,
                                                           long shift, int mode, String fingerprint, String algorithm) {
        // Second-slot counterpart of computeFromCharsWithListAux; the PIN array is passed as given
        // and not reset.
        return OtpGenerator.generateOtp(key, auth, shift, mode, null, 0, pin, true, null, false, tags, true,
                algorithm, fingerprint, true, (byte) 0, false);
    }

    /**
     * Converts the PIN and delegates to computeFromBytesWithListFlagged.
     */
    public static DigestResult computeFromCharsWithListFlagged(byte[] key, byte[] auth, String[] tags, CharSequence pin,
                                                               long shift, int mode, String fingerprint, byte flags) {
        byte[] pinBytes = pin == null ? null : pin.toString().getBytes();
        // The copy, its length and the flags byte are handed to computeFromBytesWithListFlagged.
        DigestResult result = computeFromBytesWithListFlagged(key, auth, tags, pinBytes,
                pin == null ? 0 : pinBytes.length, shift, mode, fingerprint, flags);
        UtilitiesSDK.resetBytesArray(pinBytes);
        return result;
    }

    public static DigestResult computeFromBytesWithListFlagged(byte[] key, byte[] auth, String[] tags, byte[] pin,
                                                                  int pinLength, long shift, int mode,
                                                                 String fingerprint, byte flags) {
        // Tags with their flag true plus the caller's flags byte with its flag true; no challenge
        // or algorithm.
        return OtpGenerator.generateOtp(key, auth, shift, mode, pin, pinLength, null, false, null, false, tags, true,
                fingerprint, null, false, flags, true);
    }

    /**
     * Converts the PIN and delegates to computeFromModelBytes.
     */
    public static DigestResult computeFromModelChars(byte[] key, byte[] auth, ChannelMessage message,
                                                     CharSequence pin, long shift, int mode, String fingerprint) {
        byte[] pinBytes = pin == null ? null : pin.toString().getBytes();
        // The copy and its length are forwarded with the message unchanged.
        DigestResult result = computeFromModelBytes(key, auth, message, pinBytes,
                pin == null ? 0 : pinBytes.length, shift, mode, fingerprint);
        UtilitiesSDK.resetBytesArray(pinBytes);
        return result;
    }

    /**
     * Uses the same two-slot PIN scheme on TokenChannel.signMessage, with flags 0 and its flag false.
     */
    public static DigestResult computeFromModelBytes(byte[] key, byte[] auth, ChannelMessage message,
                                                     byte[] pin, int pinLength, long shift, int mode,
                                                     String fingerprint) {
        // signMessage takes the message in place of the challenge and tag options: after it come
        // the two PIN pairs, then shift, mode and fingerprint, and last the flags byte with its
        // flag.
        return TokenChannel.signMessage(key, auth, message, pin, pinLength, null, false, shift, mode, fingerprint,
                (byte) 0, false);
    }

    public static DigestResult computeFromModelBytesAlt(byte[] key, byte[] auth,
                                                        ChannelMessage message, byte[] pin, long shift,
                                                        int mode, String fingerprint) {
        // Second-slot variant of computeFromModelBytes: the first slot is null with length 0 and
        // the PIN goes in with flag true.
        return TokenChannel.signMessage(key, auth, message, null, 0, pin, true, shift, mode,
                fingerprint, (byte) 0, false);
    }

    /**
     * Converts the PIN and delegates to computeFromModelBytesFlagged.
     */
    public static DigestResult computeFromModelCharsFlagged(byte[] key, byte[] auth,
                                                            ChannelMessage message, CharSequence pin,
                                                            long shift, int mode, String fingerprint, byte flags) {
        byte[] pinBytes = pin == null ? null : pin.toString().getBytes();
        // The copy, its length and the flags byte are handed to computeFromModelBytesFlagged.
        DigestResult result = computeFromModelBytesFlagged(key, auth, message, pinBytes,
                pin == null ? 0 : pinBytes.length, shift, mode, fingerprint, flags);
        UtilitiesSDK.resetBytesArray(pinBytes);
        return result;
    }

    public static DigestResult computeFromModelBytesFlagged(byte[] key, byte[] auth,
                                                            ChannelMessage message, byte[] pin,
                                                            int pinLength, long shift, int mode, String fingerprint,
                                                            byte flags) {
        // The caller's flags byte goes in with its flag true; otherwise the call matches
        // computeFromModelBytes.
        return TokenChannel.signMessage(key, auth, message, pin, pinLength, null, false, shift, mode, fingerprint,
                flags, true);
    }

    /**
     * Converts the PIN and delegates to computeRecordFromBytes.
     */
    public static RecordResult computeRecordFromChars(byte[] key, byte[] auth, CharSequence pin, long shift, int mode,
                                                     String fingerprint, String algorithm) {
        byte[] pinBytes = pin == null ? null : pin.toString().getBytes();
        // The copy and its length are handed to computeRecordFromBytes with the algorithm
        // unchanged.
        RecordResult result = computeRecordFromBytes(key, auth, pinBytes,
                pin == null ? 0 : pinBytes.length, shift, mode, fingerprint, algorithm);
        UtilitiesSDK.resetBytesArray(pinBytes);
        return result;
    }

    /**
     * generateOtpRecord returns a RecordResult and takes only the two PIN pairs, the algorithm and
     * the fingerprint; there are no challenge, tag or flags options.
     */
    public static RecordResult computeRecordFromBytes(byte[] key, byte[] auth, byte[] pin, int pinLength, long shift,
                                                     int mode, String fingerprint, String algorithm) {
        // First-slot PIN with its length; the second slot stays null with its flag false.
        return OtpGenerator.generateOtpRecord(key, auth, shift, mode, pin, pinLength, null, false, algorithm,
                fingerprint);
    }

    public static RecordResult computeRecordFromBytesAlt(byte[] key, byte[] auth, byte[] pin, long shift, int mode,
                                                        String fingerprint, String algorithm) {
        // Second-slot form: the PIN array is passed as given with flag true, so the caller resets
        // it.
        return OtpGenerator.generateOtpRecord(key, auth, shift, mode, null, 0, pin, true, algorithm, fingerprint);
    }

    // ------------------------------------------------------------------
    // Lookup helpers
    // ------------------------------------------------------------------

    public static LookupResult createLookup(String message) {
        // The message string is handed to TokenMessageParser.parse unchanged and its LookupResult
        // returned as is.
        return TokenMessageParser.parse(message);
    }

    // ------------------------------------------------------------------
    // Session helpers
    // ------------------------------------------------------------------

    public static TokenSession createTokenSession(ChannelMessage message, String label, String fingerprint,
                                                  byte kind, long clock) {
        // Forwards all five arguments to TokenChannel.createActivationSession in the same order.
        return TokenChannel.createActivationSession(message, label, fingerprint, kind, clock);
    }

    public static SessionResult createSessionFromModel(byte[] key, byte[] auth, ChannelMessage message,
                                                       String fingerprint) {
        // Returns the SessionResult that TokenChannel.openMessage builds from key, auth, message
        // and fingerprint.
        return TokenChannel.openMessage(key, auth, message, fingerprint);
    }

    // ------------------------------------------------------------------
    // Misc utilities
    // ------------------------------------------------------------------

    public static boolean isWeakPassword(CharSequence pin) {
        // Checks the CharSequence directly, with no byte copy and so nothing to reset.
        return UtilitiesSDK.isPasswordWeak(pin);
    }

    public static boolean isWeakPinBytes(byte[] pin, int length) {
        // The byte array and the caller's length are forwarded as given; the array is not reset.
        return UtilitiesSDK.isBytePasswordWeak(pin, length);
    }

    public static String describeCode(int code) {
        // Returns the text TokenUtils.describeCode gives for the code.
        return TokenUtils.describeCode(code);
    }

    // ------------------------------------------------------------------
    // Key derivation
    // ------------------------------------------------------------------

    public static KeyHandle deriveKeyHandle(byte[] key, byte[] auth, String valueHex, byte kind, String fingerprint) {
        // The hex value string goes to TokenChannel.encryptValue as is, together with kind and
        // fingerprint; no parsing or checking of the hex happens here.
        return TokenChannel.encryptValue(key, auth, valueHex, kind, fingerprint);
    }

    public static long expandCounter(long serverSeconds) {
        // Forwards serverSeconds to TokenUtils.timeShift and returns its long result unchanged.
        return TokenUtils.timeShift(serverSeconds);
    }

    /**
     * Same TokenUtils.readSerial call as createKeyFromString: here key and auth are given and the string is null.
     */
    public static DeviceKeyResult createDeviceKey(byte[] key, byte[] auth) {
        return TokenUtils.readSerial(key, auth, null);
    }

    public static DeviceKeyResult createKeyFromString(String keyHex) {
        // Mirror of createDeviceKey: key and auth are null and only the string is supplied.
        return TokenUtils.readSerial(null, null, keyHex);
    }

    public static ChallengeResult createChallenge(byte[] key, byte[] auth, int length) {
        // The two challenge helpers differ only in the final boolean: false here, true in
        // createChallengeAlt.
        return TokenUtils.randomChallenge(key, auth, length, false);
    }

    public static ChallengeResult createChallengeAlt(byte[] key, byte[] auth, int length) {
        // Same arguments as createChallenge, with the final boolean true.
        return TokenUtils.randomChallenge(key, auth, length, true);
    }

    public static StatusResult encryptData(byte algorithm, byte mode, byte[] key, byte[] iv, byte[] data) {
        // The SDK response carries both a return code and output data, which are split into the
        // StatusResult below.
        UtilitiesSDKCryptoResponse response = UtilitiesSDK.encrypt(algorithm, mode, key, iv, data);
        // The return code goes through mapSdkCode while the output data is passed on as returned,
        // so a failed call still carries whatever getOutputData holds.
        return new StatusResult(mapSdkCode(response), response.getOutputData());
    }

    public static StatusResult decryptData(byte algorithm, byte mode, byte[] key, byte[] iv, byte[] data) {
        UtilitiesSDKCryptoResponse response = UtilitiesSDK.decrypt(algorithm, mode, key, iv, data);
        // Uses the same mapSdkCode translation as encryptData.
        return new StatusResult(mapSdkCode(response), response.getOutputData());
    }

    public static StatusResult hashData(byte algorithm, byte[] data) {
        UtilitiesSDKCryptoResponse response = UtilitiesSDK.hash(algorithm, data);
        int sdkCode = response.getReturnCode();
        // Nested ternary: -4205 gives -4055, -4201 gives -4051, 0 gives 0 and any other code
        // -4999. This maps fewer codes than mapSdkCode, so a -4203 becomes -4999 here but -4053 in
        // encryptData.
        int status = sdkCode != -4205 ? sdkCode != -4201 ? sdkCode != 0 ? -4999 : 0 : -4051 : -4055;
        // Output data is attached whatever the status, as in the cipher wrappers.
        return new StatusResult(status, response.getOutputData());
    }

    // ------------------------------------------------------------------
    // Token credential derivation
    // ------------------------------------------------------------------

    public static CredentialResult deriveTokenCredential(byte[] key, byte[] auth,
                                                         ChannelMessage message, CharSequence pin,
                                                         String fingerprint) {
        // Same convert, delegate and reset pattern; a null PIN becomes a null array with length
        // 0.
        byte[] pinBytes = pin == null ? null : pin.toString().getBytes();
        // The copy's length is passed alongside it, so a null PIN arrives as a null array with
        // length 0.
        CredentialResult result = deriveTokenCredentialFromBytes(key, auth, message, pinBytes,
                pin == null ? 0 : pinBytes.length, fingerprint);
        // Reset after deriveTokenCredentialFromBytes returns, so the SDK sees the complete PIN.
        UtilitiesSDK.resetBytesArray(pinBytes);
        return result;
    }

    /**
     * No copy is made here; the caller owns pin and must clear it.
     */
    public static CredentialResult deriveTokenCredentialFromBytes(byte[] key, byte[] auth,
                                                                  ChannelMessage message,
                                                                  byte[] pin, int pinLength, String fingerprint) {
        // The PIN and its length go in the first slot; the second slot stays null with its flag
        // false.
        return TokenChannel.deriveTokenCredential(key, auth, message, pin, pinLength, null, false, fingerprint);
    }

    /**
     * Second-slot form of deriveTokenCredentialFromBytes; no length is passed and the array is not
     * reset.
     */
    public static CredentialResult deriveTokenCredentialBytes(byte[] key, byte[] auth,
                                                              ChannelMessage message,
                                                              byte[] pin, String fingerprint) {
        // The PIN array goes in the second slot with its flag true, and the first slot is
        // null with length 0.
        return TokenChannel.deriveTokenCredential(key, auth, message, null, 0, pin, true, fingerprint);
    }

    // ------------------------------------------------------------------
    // Message Authentication (MAC)
    // ------------------------------------------------------------------

    public static PinChangeResult computeMac(byte[] key, byte[] auth, byte[] oldPin, int oldLength,
                                               byte[] newPin, int newLength, String fingerprint) {
        // Forwards to PinProtection.changePin, passing the old PIN and its length, the new PIN and
        // its length, then the fingerprint, in that order.
        return PinProtection.changePin(key, auth, oldPin, oldLength, newPin, newLength, fingerprint);
    }

    public static PinChangeResult computeMacFromStrings(byte[] key, byte[] auth, String oldPin, String newPin) {
        // Passes a null fingerprint.
        return computeMacFromCharSeq(key, auth, oldPin, newPin, null);
    }

    public static PinChangeResult computeMacFromCharSeq(byte[] key, byte[] auth, CharSequence oldPin,
                                                  CharSequence newPin, String fingerprint) {
        // Both the old and the new PIN are copied and both copies are reset after the call; each null
        // one goes in as a null array with length 0.
        byte[] oldPinBytes = oldPin == null ? null : oldPin.toString().getBytes();
        byte[] newPinBytes = newPin == null ? null : newPin.toString().getBytes();
        // Worked case: oldPin "1234" and newPin null give an old length of 4 and a new array of
        // null with length 0.
        PinChangeResult result = computeMac(key, auth, oldPinBytes, oldPin == null ? 0 : oldPinBytes.length,
                newPinBytes, newPin == null ? 0 : newPinBytes.length, fingerprint);
        // Both copies are reset, the old one first; if computeMac throws, neither line runs.
        UtilitiesSDK.resetBytesArray(oldPinBytes);
        UtilitiesSDK.resetBytesArray(newPinBytes);
        return result;
    }

    public static PinChangeResult computeMacNoTag(byte[] key, byte[] auth, byte[] oldPin, byte[] newPin) {
        // Uses the changePin overload without lengths or fingerprint; the arrays are passed as
        // given and not reset.
        return PinProtection.changePin(key, auth, oldPin, newPin);
    }

    public static PinChangeResult deriveMacKey(byte[] key, byte[] auth, byte[] pin, int pinLength,
                                              String fingerprint) {
        // PinProtection.checkPin does the work; deriveMacFromCharsTagged converts a CharSequence
        // into this method's byte form.
        return PinProtection.checkPin(key, auth, pin, pinLength, fingerprint);
    }

    public static PinChangeResult deriveMacFromChars(byte[] key, byte[] auth, CharSequence pin) {
        // Passes a null fingerprint.
        return deriveMacFromCharsTagged(key, auth, pin, null);
    }

    public static PinChangeResult deriveMacFromCharsTagged(byte[] key, byte[] auth, CharSequence pin,
                                                         String fingerprint) {
        // Same convert, delegate and reset pattern; a null PIN becomes a null array with
        // length 0.
        byte[] pinBytes = pin == null ? null : pin.toString().getBytes();
        // The copy and its length go on to deriveMacKey with the fingerprint unchanged.
        PinChangeResult result = deriveMacKey(key, auth, pinBytes,
                pin == null ? 0 : pinBytes.length, fingerprint);
        // Clears the local copy once checkPin has returned.
        UtilitiesSDK.resetBytesArray(pinBytes);
        return result;
    }

    // Maps a cipher return code of the utilities SDK to this facade's status code
    private static int mapSdkCode(UtilitiesSDKCryptoResponse response) {
        // Only the return code is read here; the output data is handled by the callers.
        int sdkCode = response.getReturnCode();
        // Zero passes through unchanged before the switch.
        if (sdkCode == 0) {
            return 0;
        }
        // Codes -4201 to -4206 map by adding 150, so -4203 becomes -4053. -4207 instead maps to
        // -4059, and any other nonzero code, such as -4208 or 5, falls to -4999.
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
                // The catch-all status for codes not listed above.
                return -4999;
        }
    }
}
