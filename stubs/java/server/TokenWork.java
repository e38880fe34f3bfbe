package server;

import app.constants3.CryptoFacade;

import com.cyvevex.digipass.sdk.models.ChannelMessage;
import com.cyvevex.digipass.sdk.obfuscated.SecureChannelCrypto;
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import results.CredentialResult;
import results.DigestResult;
import results.LookupResult;
import results.StatusResult;

import server.BankRecords.Licence;

import velp.StringLookup;

/**
 * Part of the bank's server stand-in (see BankServer): the token work, done with the app's own
 * token engine through app.constants3.CryptoFacade (shared, not copied).
 * <p>
 * A licence's token is its serial (ten digits) and token data: a 32-byte secret S and a 16-byte
 * transport key T. The server keeps its own credential of the token (deriveCredentialCore under
 * its own password and fingerprint), so the engine's OTPs and signatures on the server's copy are
 * those the device makes on its copy. Activation:
 * <ol>
 * <li>step 1 `image`: a secure-channel message, type 0, no protection, serial, a random body B.
 * The device makes its activation session from it (createTokenSession with the label, id 1052),
 * whose key is H(label, B, serial) (the engine's layout, recomputed here).</li>
 * <li>step 2 payload: the proof that the device holds the session, deriveKeyHandle(session key
 * bytes, session state, hex of B, 1, fingerprint); the server opens it with the session key and
 * finds B. Answer `image`: type 1, encrypted and tagged under the session key, carrying S then T
 * (what deriveTokenCredential reads).</li>
 * <li>step 3 token: an OTP of the device's new credential (computeFromCharsNoKey, as the login
 * makes it), checked on the server's copy.</li>
 * </ol>
 * Transactions go out as type 2 messages (requests shown by the bank's website to scan: type 3) encrypted and tagged under T; their signature
 * (computeFromModelChars, mode 1) and the login OTP (computeFromCharsNoKey, mode 2) are checked
 * for the current 30-second window and the one on either side.
 */
final class TokenWork {

    static final byte ACTIVATION = 0, ACTIVATION_ANSWER = 1, TRANSACTION = 2, REQUEST = 3;
    private static final String FINGERPRINT = "bank-stand-in";
    private static final int[] WINDOW_SHIFTS = {0, -30, 30};

    /** Step 1: a fresh activation message for the licence. */
    String activationMessage(Licence licence) throws Exception {
        byte[] body = random(16);
        licence.keys.put("challenge", body);
        licence.keys.put("sessionKey", sessionKey(licence.serial, body));
        return message(licence.serial, ACTIVATION, UtilitiesSDK.bytesToHexa(body), null);
    }

    /** Step 2: the message carrying the token data, or null when the payload is no proof. */
    String tokenMessage(Licence licence, String payload) throws Exception {
        byte[] challenge = (byte[]) licence.keys.get("challenge");
        byte[] sessionKey = (byte[]) licence.keys.get("sessionKey");
        if (challenge == null || payload == null || !payload.matches("([0-9A-Fa-f]{2})+")) {
            return null;
        }
        byte[] iv = new byte[16];
        iv[0] = 1;
        StatusResult opened = CryptoFacade.decryptData((byte) 3, (byte) 4, sessionKey, iv, UtilitiesSDK.hexaToBytes(payload));
        if (opened.status != 0 || !Arrays.equals(opened.data, challenge)) {
            return null;
        }
        byte[] tokenData = (byte[]) licence.keys.get("tokenData");
        if (tokenData == null) {
            tokenData = random(48);
            String password;
            CredentialResult own;
            do {
                password = BankRecords.randomDigits(8);
                own = CryptoFacade.deriveCredentialCore(licence.serial, UtilitiesSDK.bytesToHexa(tokenData), null,
                        FINGERPRINT, password.getBytes(StandardCharsets.UTF_8), password.length(), null, null);
            } while (own.getReturnCode() != 0);
            licence.keys.put("tokenData", tokenData);
            licence.keys.put("password", password);
            licence.keys.put("key", own.getKeyBytes());
            licence.keys.put("state", own.getStateBytes());
        }
        return message(licence.serial, ACTIVATION_ANSWER, UtilitiesSDK.bytesToHexa(tokenData), sessionKey);
    }

    /** Step 3 and login: an OTP of the token for this window or one beside it. */
    boolean checkOtp(Licence licence, String otp) {
        if (otp == null || !licence.keys.containsKey("key")) {
            return false;
        }
        for (int shift : WINDOW_SHIFTS) {
            DigestResult own;
            synchronized (licence) {
                own = CryptoFacade.computeFromCharsNoKey((byte[]) licence.keys.get("key"),
                        (byte[]) licence.keys.get("state"), (String) licence.keys.get("password"), shift, 2, FINGERPRINT);
                licence.keys.put("state", own.getStateBytes());
            }
            if (own.getStatus() == 0 && otp.equals(own.getSignedData())) {
                return true;
            }
        }
        return false;
    }

    /** A transaction's content (hex, MessageParser's form) encrypted and tagged for the device. */
    String transactionMessage(Licence licence, String content) throws Exception {
        return message(licence, TRANSACTION, content);
    }

    /** A message of the given type carrying the content, encrypted and tagged for the device. */
    String message(Licence licence, byte type, String content) throws Exception {
        if (!licence.keys.containsKey("tokenData")) {
            throw new IllegalStateException("licence " + licence.licenceKey + " is not activated");
        }
        return message(licence.serial, type, content, transportKey(licence));
    }

    /** The device's signature (computeFromModelChars, mode 1) of a message the server sent. */
    boolean checkSignature(Licence licence, String sentMessage, String signature) {
        LookupResult sent = CryptoFacade.createLookup(sentMessage);
        if (signature == null || sent.getStatus() != 0) {
            return false;
        }
        for (int shift : WINDOW_SHIFTS) {
            DigestResult own;
            synchronized (licence) {
                own = CryptoFacade.computeFromModelChars((byte[]) licence.keys.get("key"),
                        (byte[]) licence.keys.get("state"), sent.getRawMessage(), (String) licence.keys.get("password"),
                        shift, 1, FINGERPRINT);
                licence.keys.put("state", own.getStateBytes());
            }
            if (own.getStatus() == 0 && signature.equals(own.getSignedData())) {
                return true;
            }
        }
        return false;
    }

    /** The push token that the device processed (deriveKeyHandle, kind 1) under T; null if it is none. */
    String openPushToken(Licence licence, String processed) {
        if (processed == null || !processed.matches("([0-9A-Fa-f]{2})+") || !licence.keys.containsKey("tokenData")) {
            return null;
        }
        byte[] iv = new byte[16];
        iv[0] = 1;
        StatusResult opened = CryptoFacade.decryptData((byte) 3, (byte) 4, transportKey(licence), iv,
                UtilitiesSDK.hexaToBytes(processed));
        return opened.status == 0 ? new String(opened.data, StandardCharsets.UTF_8) : null;
    }

    private static byte[] transportKey(Licence licence) {
        byte[] tokenData = (byte[]) licence.keys.get("tokenData");
        return Arrays.copyOfRange(tokenData, 32, 48);
    }

    /** The activation session key: H(label, body, serial), the first 16 bytes of SHA-256. */
    private static byte[] sessionKey(String serial, byte[] body) {
        byte[] label = StringLookup.get(1052).getBytes(StandardCharsets.UTF_8);
        byte[] s = serial.getBytes(StandardCharsets.UTF_8);
        byte[] all = new byte[label.length + body.length + s.length];
        System.arraycopy(label, 0, all, 0, label.length);
        System.arraycopy(body, 0, all, label.length, body.length);
        System.arraycopy(s, 0, all, label.length + body.length, s.length);
        return Arrays.copyOf(CryptoFacade.hashData((byte) 3, all).data, 16);
    }

    /** A secure-channel message; with a key, its body encrypted and the whole tagged under it. */
    private static String message(String serial, byte type, String bodyHex, byte[] key) throws Exception {
        ChannelMessage m = new ChannelMessage();
        m.protocolVersion = 1;
        m.messageType = type;
        m.serialNumber = serial;
        m.nonce = UtilitiesSDK.bytesToHexa(random(8));
        m.body = bodyHex;
        if (key == null) {
            return SecureChannelCrypto.generateMessage(m);
        }
        m.protectionType = 2;
        m.body = SecureChannelCrypto.cryptBody(true, m, key);
        m.encrypted = true;
        m = CryptoFacade.createLookup(SecureChannelCrypto.generateMessage(m)).getRawMessage();
        m.authenticationTag = SecureChannelCrypto.computeMac(m, key);
        return SecureChannelCrypto.generateMessage(m);
    }

    private static byte[] random(int length) {
        return UtilitiesSDK.generateRandomByteArray(length).getOutputData();
    }
}
