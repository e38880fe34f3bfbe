/*
 * Checks a secure-channel message in three stages and joins its parts into one upper-case hex
 * string. Presence comes first (-4213), then lengths (-4214), then content (-4215), so the first
 * stage that fails decides the code. Only static members; the private constructor keeps the class
 * from being instantiated.
 */
package com.cyvevex.digipass.sdk.utils.utilities.sc;

import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK;
import com.cyvevex.digipass.sdk.utils.utilities.responses.UtilitiesSDKSecureChannelGenerateResponse;

import java.util.Locale;

/**
 * Writes a secure-channel message as hex. The layout, which UtilitiesSDK.parseSecureChannelMessage
 * reads back: protocol version, message type and protection type (one byte each), the serial
 * number (ten decimal digits as four bytes), the nonce (eight bytes, the start of the AES-CTR IV),
 * the body, and the eight-byte authentication tag, which covers everything before it.
 * Codes: -4213 a field is missing, -4214 a field has the wrong length, -4215 a field is malformed.
 */
public final class UtilitiesSDKSecureChannelMessageGenerator {
    public static final int HEADER_BYTES = 3;
    public static final int SERIAL_BYTES = 4;
    public static final int SERIAL_DIGITS = 10;
    public static final int NONCE_BYTES = 8;
    public static final int TAG_BYTES = 8;
    public static final int MAX_PROTECTION_TYPE = 2;

    private UtilitiesSDKSecureChannelMessageGenerator() {
    }

    public static UtilitiesSDKSecureChannelGenerateResponse generateSecureChannelMessage(UtilitiesSDKSecureChannelMessage message) {
        if (message == null || message.serialNumber == null || message.nonce == null || message.body == null) {
            return new UtilitiesSDKSecureChannelGenerateResponse(-4213, null);
        }
        // A message not yet authenticated carries a zero tag.
        String tag = message.authenticationTag == null ? UtilitiesSDK.bytesToHexa(new byte[TAG_BYTES]) : message.authenticationTag;
        // Lengths are counted in hex characters, two per byte: a 16-character nonce and tag, and a
        // body of whole bytes. Because this runs before the pattern checks, a short field reports
        // -4214, not -4215.
        if (message.serialNumber.length() != SERIAL_DIGITS || message.nonce.length() != NONCE_BYTES * 2
                || tag.length() != TAG_BYTES * 2 || message.body.length() % 2 != 0) {
            return new UtilitiesSDKSecureChannelGenerateResponse(-4214, null);
        }
        // The digit check runs before parseLong, so the parse cannot throw. Ten digits reach
        // 9999999999, above the four-byte limit of 4294967295, so larger values are refused here.
        if (!message.serialNumber.matches("[0-9]+") || Long.parseLong(message.serialNumber) > 0xFFFFFFFFL
                || !(message.nonce + message.body + tag).matches("[0-9A-Fa-f]*")
                || message.protectionType < 0 || message.protectionType > MAX_PROTECTION_TYPE) {
            return new UtilitiesSDKSecureChannelGenerateResponse(-4215, null);
        }
        // Each header field becomes one byte, two hex characters; only protectionType was
        // range-checked above.
        String header = UtilitiesSDK.bytesToHexa(new byte[]{message.protocolVersion, message.messageType, message.protectionType});
        // After the range check, %08X always gives exactly eight hex digits, e.g. serial
        // 0000000255 becomes 000000FF.
        String serial = String.format(Locale.ROOT, "%08X", Long.parseLong(message.serialNumber));
        return new UtilitiesSDKSecureChannelGenerateResponse(0,
                (header + serial + message.nonce + message.body + tag).toUpperCase());
    }
}
