/*
 * Drives the token engine end to end. activate builds a token from two server messages, and
 * serverCopy builds the server's own credential from the same token data. Each test then threads
 * the returned key and state bytes through further facade calls. Status codes are compared against
 * fixed values, and OTPs and signatures against the server copy's results for the same time shift.
 * JUnit creates a new instance for each test, so every test gets fresh random token data.
 */
package app.constants3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import app.message.parse.MessageParser;
import app.message.parse.MessageParserTest;

import com.cyvevex.digipass.sdk.models.ChannelMessage;
import com.cyvevex.digipass.sdk.obfuscated.SecureChannelCrypto;
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK;

import java.util.Arrays;

import org.junit.Test;

import result.PinChangeResult;
import results.CredentialResult;
import results.DigestResult;
import results.SessionResult;
import results.TokenSession;

/**
 * The token engine through CryptoFacade, called as SecurityService calls it. The server side is
 * played with the same engine: its own credential of the token (deriveCredentialCore) under its
 * own password and fingerprint.
 */
public class CryptoFacadeTest {
    static final String SERIAL = "0012345678", LABEL = "label", FP = "device-fp", PIN = "2580";
    static final String SERVER_FP = "server-fp", SERVER_PASSWORD = "s3rv3r-pa55";

    /** Token data: the 32-byte secret, then the 16-byte transport key. */
    final byte[] tokenData = UtilitiesSDK.generateRandomByteArray(48).getOutputData();
    /**
     * copyOfRange copies, so later changes to tokenData leave transportKey as it was when the
     * instance was made.
     */
    final byte[] transportKey = Arrays.copyOfRange(tokenData, 32, 48);

    /** A secure-channel message as the server writes it: encrypted and tagged when key is given. */
    static ChannelMessage message(String bodyHex, byte[] key) throws Exception {
        ChannelMessage m = new ChannelMessage();
        m.serialNumber = SERIAL;
        // 8 random bytes give a 16-char hex nonce, new for every message.
        m.nonce = UtilitiesSDK.bytesToHexa(UtilitiesSDK.generateRandomByteArray(8).getOutputData());
        m.body = bodyHex;
        if (key != null) {
            // With a key, the body is encrypted first, then the message is generated and parsed
            // back, and the tag is computed on that parsed-back form.
            m.protectionType = 2;
            m.body = SecureChannelCrypto.cryptBody(true, m, key);
            m = CryptoFacade.createLookup(SecureChannelCrypto.generateMessage(m)).getRawMessage();
            m.authenticationTag = SecureChannelCrypto.computeMac(m, key);
        }
        // The final round trip returns the message in its parsed form; without a key it is only
        // round-tripped, not encrypted or tagged.
        return CryptoFacade.createLookup(SecureChannelCrypto.generateMessage(m)).getRawMessage();
    }

    /** Activation: requestChallengeData on the server's first message, verifyServerResponse on its second. */
    CredentialResult activate(String pin) throws Exception {
        // The first message carries 16 random bytes, unprotected.
        ChannelMessage first = message(UtilitiesSDK.bytesToHexa(UtilitiesSDK.generateRandomByteArray(16).getOutputData()), null);
        TokenSession session = CryptoFacade.createTokenSession(first, LABEL, FP, (byte) 0, 0L);
        // Rebuilds the session key on the server's side: the first 16 bytes of hash type 3 over
        // the label, the challenge bytes and the serial. ISO-8859-1 turns each byte into one char
        // and back again, so the random challenge bytes survive the string round trip unchanged.
        byte[] sessionKey = Arrays.copyOf(UtilitiesSDK.hash((byte) 3,
                (LABEL + new String(UtilitiesSDK.hexaToBytes(first.body), "ISO-8859-1") + SERIAL).getBytes("ISO-8859-1")).getOutputData(), 16);
        // The second message carries all 48 bytes of token data, encrypted and tagged under that
        // session key.
        ChannelMessage second = message(UtilitiesSDK.bytesToHexa(tokenData), sessionKey);
        return CryptoFacade.deriveTokenCredential(session.getKeyBytes(), session.getStateBytes(), second, pin, FP);
    }

    CredentialResult serverCopy() {
        // The password is ASCII, so its char count (11) equals the byte count that getBytes
        // produces.
        return CryptoFacade.deriveCredentialCore(SERIAL, UtilitiesSDK.bytesToHexa(tokenData), null, SERVER_FP,
                SERVER_PASSWORD.getBytes(), SERVER_PASSWORD.length(), null, null);
    }

    /** A time shift that puts now one second into a 30-second window. */
    static long shift() {
        // For any now, (now + shift) % 30 is 1: for example, now % 30 = 10 gives a shift of 21,
        // and 10 + 21 = 31. The shift always lies in 2..31, and each test computes it once and
        // passes the same value to token and server.
        return 31 - System.currentTimeMillis() / 1000 % 30;
    }

    @Test
    public void pinCheckRefusesWrongPinsAndLocksAfterThree() throws Exception {
        CredentialResult token = activate(PIN);
        assertEquals(0, token.getReturnCode());
        byte[] key = token.getKeyBytes();

        // Each call takes the state bytes from the previous result, so the failure count carries
        // over from call to call.
        PinChangeResult r = CryptoFacade.deriveMacFromCharsTagged(key, token.getStateBytes(), PIN, FP);
        assertEquals(0, r.getStatus());
        r = CryptoFacade.deriveMacFromCharsTagged(key, r.getStateBytes(), "9713", FP);
        assertEquals(-4029, r.getStatus());
        r = CryptoFacade.deriveMacFromCharsTagged(key, r.getStateBytes(), "9713", FP);
        assertEquals(-4029, r.getStatus());
        r = CryptoFacade.deriveMacFromCharsTagged(key, r.getStateBytes(), "9713", FP);
        // The first two wrong PINs give -4029, and the third gives -4030.
        assertEquals(-4030, r.getStatus());
        // Locked: the right PIN no longer opens it.
        assertEquals(-4030, CryptoFacade.deriveMacFromCharsTagged(key, r.getStateBytes(), PIN, FP).getStatus());
    }

    @Test
    public void rightPinClearsTheFailureCount() throws Exception {
        CredentialResult token = activate(PIN);
        byte[] key = token.getKeyBytes();
        byte[] state = token.getStateBytes();
        // Wrong and right PINs alternate three times. If a right PIN did not reset the count, the
        // third wrong one would lock the token and the final check would not return 0.
        for (int i = 0; i < 3; i++) {
            state = CryptoFacade.deriveMacFromCharsTagged(key, state, "9713", FP).getStateBytes();
            state = CryptoFacade.deriveMacFromCharsTagged(key, state, PIN, FP).getStateBytes();
        }
        assertEquals(0, CryptoFacade.deriveMacFromCharsTagged(key, state, PIN, FP).getStatus());
    }

    @Test
    public void pinChangeSwapsThePinsAndRefusesAWeakOne() throws Exception {
        CredentialResult token = activate(PIN);
        byte[] key = token.getKeyBytes();

        // Changes PIN to 7391 and keeps the new state for the checks that follow.
        PinChangeResult changed = CryptoFacade.computeMacFromCharSeq(key, token.getStateBytes(), PIN, "7391", FP);
        assertEquals(0, changed.getStatus());
        PinChangeResult old = CryptoFacade.deriveMacFromCharsTagged(key, changed.getStateBytes(), PIN, FP);
        assertEquals(-4029, old.getStatus());
        assertEquals(0, CryptoFacade.deriveMacFromCharsTagged(key, old.getStateBytes(), "7391", FP).getStatus());
        // 1234 is refused as a new PIN with -4028, the same code that activation gives for 0000.
        assertEquals(-4028, CryptoFacade.computeMacFromCharSeq(key, changed.getStateBytes(), "7391", "1234", FP).getStatus());
        // An activation under a weak PIN is refused the same way.
        assertEquals(-4028, activate("0000").getReturnCode());
    }

    @Test
    public void aSaltIsTakenWholeWhenItsCharsTakeMoreBytes() {
        // Under a UTF-8 default charset, ä and ö take two bytes each, so these 8 chars give 10
        // bytes and salt.length is 10, not 8.
        byte[] salt = "pässwörd".getBytes();
        CredentialResult copy = CryptoFacade.deriveCredentialTagged(SERIAL, UtilitiesSDK.bytesToHexa(tokenData), null,
                SERVER_FP, "pässwörd", null, null);
        // The byte form with its full byte length must be accepted (status 0) by the credential
        // derived from the String form.
        assertEquals(0, CryptoFacade.deriveMacKey(copy.getKeyBytes(), copy.getStateBytes(), salt, salt.length, SERVER_FP).getStatus());
    }

    @Test
    public void loginOtpMatchesTheServersForTheWindowOnly() throws Exception {
        CredentialResult token = activate(PIN);
        CredentialResult server = serverCopy();
        long shift = shift();

        // Type 2 with the right PIN must give status 0 and an 8-char OTP.
        DigestResult otp = CryptoFacade.computeFromCharsNoKey(token.getKeyBytes(), token.getStateBytes(), PIN, shift, 2, FP);
        assertEquals(0, otp.getStatus());
        assertEquals(8, otp.getSignedData().length());
        // The server copy, with a different password and fingerprint, must give the same OTP for
        // the same shift and a different one 30 seconds later.
        DigestResult expected = CryptoFacade.computeFromCharsNoKey(server.getKeyBytes(), server.getStateBytes(),
                SERVER_PASSWORD, shift, 2, SERVER_FP);
        assertEquals(expected.getSignedData(), otp.getSignedData());
        DigestResult nextWindow = CryptoFacade.computeFromCharsNoKey(server.getKeyBytes(), server.getStateBytes(),
                SERVER_PASSWORD, shift + 30, 2, SERVER_FP);
        assertNotEquals(nextWindow.getSignedData(), otp.getSignedData());

        // A wrong PIN must give -4029 and no OTP at all.
        DigestResult wrong = CryptoFacade.computeFromCharsNoKey(token.getKeyBytes(), token.getStateBytes(), "9713", shift, 2, FP);
        assertEquals(-4029, wrong.getStatus());
        assertNull(wrong.getSignedData());
    }

    @Test
    public void transactionDecryptsForItsTokenOnly() throws Exception {
        CredentialResult token = activate(PIN);
        // Encrypted and tagged under the transport key taken from tokenData.
        ChannelMessage transaction = message(MessageParserTest.message("000000", "TRANSFER", "Amount=12,00 EUR"), transportKey);

        SessionResult plain = CryptoFacade.createSessionFromModel(token.getKeyBytes(), token.getStateBytes(), transaction, FP);
        assertEquals(0, plain.getReturnCode());
        assertEquals("12,00 EUR", MessageParser.parseMessage(plain.getContent()).getEntries()[0].getSecond().getRaw());

        // Index 40 lies inside the transport key range 32..47, while transportKey keeps the old
        // bytes. The next activation therefore holds a key that differs from the one the
        // transaction was made with.
        tokenData[40] ^= 1;
        CredentialResult other = activate(PIN);
        assertEquals(-4071, CryptoFacade.createSessionFromModel(other.getKeyBytes(), other.getStateBytes(), transaction, FP).getReturnCode());
        // The same token on another device (fingerprint) cannot open it either.
        assertEquals(-4071, CryptoFacade.createSessionFromModel(token.getKeyBytes(), token.getStateBytes(), transaction, "other-fp").getReturnCode());
    }

    @Test
    public void transactionSignatureVerifiesOnTheServer() throws Exception {
        CredentialResult token = activate(PIN);
        CredentialResult server = serverCopy();
        ChannelMessage transaction = message(MessageParserTest.message("000000", "TRANSFER", "Amount=12,00 EUR"), transportKey);
        long shift = shift();

        // Type 1 signs the transaction. The server copy must match it for the same shift and must
        // differ for another amount.
        DigestResult signature = CryptoFacade.computeFromModelChars(token.getKeyBytes(), token.getStateBytes(), transaction, PIN, shift, 1, FP);
        assertEquals(0, signature.getStatus());
        assertEquals(CryptoFacade.computeFromModelChars(server.getKeyBytes(), server.getStateBytes(), transaction,
                SERVER_PASSWORD, shift, 1, SERVER_FP).getSignedData(), signature.getSignedData());
        ChannelMessage another = message(MessageParserTest.message("000000", "TRANSFER", "Amount=99,00 EUR"), transportKey);
        assertNotEquals(CryptoFacade.computeFromModelChars(server.getKeyBytes(), server.getStateBytes(), another,
                SERVER_PASSWORD, shift, 1, SERVER_FP).getSignedData(), signature.getSignedData());
    }

    @Test
    public void pushTokenIsProcessedForTheServer() throws Exception {
        CredentialResult token = activate(PIN);
        // 14 bytes, which is not a multiple of 16.
        byte[] pushToken = "push-token:abc".getBytes();

        String value = CryptoFacade.deriveKeyHandle(token.getKeyBytes(), token.getStateBytes(),
                UtilitiesSDK.bytesToHexa(pushToken), (byte) 1, FP).getData().value;
        // A 16-byte IV of zeros with its first byte set to 1. Decrypting the handle's value with
        // mechanism 3 and mode 4 under the transport key must give back exactly the 14 push-token
        // bytes.
        byte[] iv = new byte[16];
        iv[0] = 1;
        assertArrayEquals(pushToken, CryptoFacade.decryptData((byte) 3, (byte) 4, transportKey, iv, UtilitiesSDK.hexaToBytes(value)).data);
        // "XYZ1" is not valid hex, and the call must return -4003.
        assertEquals(-4003, CryptoFacade.deriveKeyHandle(token.getKeyBytes(), token.getStateBytes(), "XYZ1", (byte) 1, FP).getReturnCode());
    }
}
