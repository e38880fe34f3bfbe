/*
 * Exercises UtilitiesSDK's static calls: encryption and decryption chosen by algorithm and mode
 * bytes, hashing, key derivation, weak PIN checks and secure channel messages. Failures come back
 * as negative return codes in the response objects rather than as exceptions, so each refusal is
 * read with getReturnCode. The last test calls SecureChannelCrypto.applyTlvTemplate directly,
 * which rewrites its byte array in place.
 */
package com.cyvevex.digipass.sdk.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.cyvevex.digipass.sdk.obfuscated.SecureChannelCrypto;
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK;
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDKCryptoResponse;
import com.cyvevex.digipass.sdk.utils.utilities.responses.UtilitiesSDKSecureChannelParseResponse;
import com.cyvevex.digipass.sdk.utils.utilities.sc.UtilitiesSDKSecureChannelMessage;
import com.cyvevex.digipass.sdk.utils.utilities.sc.UtilitiesSDKSecureChannelMessageGenerator;

import org.junit.Test;

public class UtilitiesSDKTest {
    private static final byte[] KEY = UtilitiesSDK.hexaToBytes("000102030405060708090A0B0C0D0E0F");

    @Test
    public void aesRoundTripsInEveryModeTheSdkUses() {
        // 32 bytes, two 16-byte blocks; every mode must return exactly that many.
        byte[] data = "thirty-two bytes of plain text!!".getBytes();
        byte[] iv = new byte[16];
        iv[0] = 7;
        for (byte mode = 1; mode <= 4; mode++) {
            UtilitiesSDKCryptoResponse encrypted = UtilitiesSDK.encrypt((byte) 3, mode, KEY, iv, data);
            assertEquals(0, encrypted.getReturnCode());
            assertEquals(data.length, encrypted.getOutputData().length);
            assertFalse(java.util.Arrays.equals(data, encrypted.getOutputData()));
            assertArrayEquals(data, UtilitiesSDK.decrypt((byte) 3, mode, KEY, iv, encrypted.getOutputData()).getOutputData());
        }
        // A null IV and a 5-byte key are each refused with their own code rather than an
        // exception.
        assertEquals(-4206, UtilitiesSDK.encrypt((byte) 3, (byte) 4, KEY, null, data).getReturnCode());
        assertEquals(-4204, UtilitiesSDK.encrypt((byte) 3, (byte) 4, new byte[5], iv, data).getReturnCode());
    }

    @Test
    public void bouncyCastleServesMd5AndDes() {
        // The MD5 digest of "abc", a well-known test value, so hash type 1 must be MD5.
        assertEquals("900150983CD24FB0D6963F7D28E17F72",
                UtilitiesSDK.bytesToHexa(UtilitiesSDK.hash((byte) 1, "abc".getBytes()).getOutputData()));
        byte[] data = "sixteen bytes!!!".getBytes();
        byte[] desKey = "8bytekey".getBytes();
        // Algorithm 1 is given an 8-byte key and an 8-byte zero IV; the 16 data bytes are two
        // 8-byte blocks.
        byte[] encrypted = UtilitiesSDK.encrypt((byte) 1, (byte) 2, desKey, new byte[8], data).getOutputData();
        assertFalse(java.util.Arrays.equals(data, encrypted));
        assertArrayEquals(data, UtilitiesSDK.decrypt((byte) 1, (byte) 2, desKey, new byte[8], encrypted).getOutputData());
    }

    @Test
    public void deriveKeyIsPbkdf2() {
        // RFC 6070, first PBKDF2-HMAC-SHA1 vector.
        byte[] key = UtilitiesSDK.deriveKey((byte) 2, "password".getBytes(), "salt".getBytes(), 1, 20).getOutputData();
        assertEquals("0C60C80F961F0E71F3A9B524AF6012062FE037A6", UtilitiesSDK.bytesToHexa(key));
    }

    @Test
    public void weakPinsAreRepeatsAndRuns() {
        assertTrue(UtilitiesSDK.isPasswordWeak("1111"));
        assertTrue(UtilitiesSDK.isPasswordWeak("3456"));
        assertTrue(UtilitiesSDK.isPasswordWeak("6543"));
        assertFalse(UtilitiesSDK.isPasswordWeak("1357"));
        // The run 1-2-3-4 breaks at the last digit, 4 then 0, so this five-byte PIN is not weak.
        assertFalse(UtilitiesSDK.isBytePasswordWeak("12340".getBytes(), 5));
    }

    @Test
    public void secureChannelMessageRoundTripsAndTamperingIsRefused() {
        UtilitiesSDKSecureChannelMessage message = new UtilitiesSDKSecureChannelMessage();
        message.protocolVersion = 1;
        message.messageType = 4;
        message.protectionType = 2;
        message.serialNumber = "0012345678";
        message.nonce = "0102030405060708";
        message.body = "CAFEBABE";
        message.authenticationTag = "1122334455667788";
        String hexa = UtilitiesSDKSecureChannelMessageGenerator.generateSecureChannelMessage(message).getMessage();

        UtilitiesSDKSecureChannelParseResponse parsed = UtilitiesSDK.parseSecureChannelMessage(hexa);
        assertEquals(0, parsed.getReturnCode());
        UtilitiesSDKSecureChannelMessage back = parsed.getMessage();
        assertEquals("0012345678", back.serialNumber);
        // Compared joined, so the test holds however the parser divides nonce, body and tag.
        assertEquals(message.nonce + message.body + message.authenticationTag,
                back.nonce + back.body + back.authenticationTag);
        assertEquals(4, back.messageType);
        assertTrue(back.encrypted);
        assertEquals(hexa, back.rawData);

        // Turning each 'C' of the hex, such as those in CAFEBABE, into 'X' leaves non-hex
        // characters.
        assertEquals(-4215, UtilitiesSDK.parseSecureChannelMessage(hexa.replace('C', 'X')).getReturnCode());
        // The first 20 hex characters, ten bytes, are too short for a message.
        assertEquals(-4214, UtilitiesSDK.parseSecureChannelMessage(hexa.substring(0, 20)).getReturnCode());
        // Keeps version 01 and type 04 but puts 07 in the third byte, which draws the same code as
        // the non-hex input.
        assertEquals(-4215, UtilitiesSDK.parseSecureChannelMessage("0104" + "07" + hexa.substring(6)).getReturnCode());
        message.nonce = "01";
        // A one-byte nonce is refused by the generator itself.
        assertNotEquals(0, UtilitiesSDKSecureChannelMessageGenerator.generateSecureChannelMessage(message).getReturnCode());
    }

    @Test
    public void tlvTemplateSkipsTheValueOfAFieldWithoutEntry() throws Exception {
        // A field before any index element (index 9, past the one entry), an index element for
        // entry 1, then a field that takes entry 1's tag (0x30: tag 4).
        byte[] data = {0, 8, 0, 9, 41, 1, 5, 20, 1, 1, 41, 1, 0};
        SecureChannelCrypto.applyTlvTemplate(data, new byte[] {0, 0, 0x30});
        // The value of the field without an entry stays 5, while the field that takes entry 1's
        // tag gets 4.
        assertEquals(5, data[6]);
        assertEquals(4, data[12]);
    }
}
