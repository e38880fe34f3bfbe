/*
 * Parses hex-encoded text into Header, ParsedMessage and Envelope objects, and reports every
 * failure as a SecureMessagingSDKException with a negative code. parseHeader accepts only a fixed
 * four-character form. parseMessage unpacks a three-byte bit-packed header, optional
 * length-prefixed data and a payload decoded by CodecUtils.decodeBase40, then splits that payload
 * into segments. parseEnvelope reads a number and four length-prefixed segments through
 * parseSegment. The version used for segment parsing comes from EncoderRegistry.getIndex, the same
 * registry that validateRange passes its indexes to.
 */
package app.message.parse;

import com.cyvevex.message.exception.SecureMessagingSDKException;

import java.io.UnsupportedEncodingException;

import velp.StringLookup;

/**
 * The MessageParser class contains methods for parsing headers, parsing messages and parsing envelopes.
 */
public class MessageParser {

    public static final String NAME = null;

    static {
        // The field is assigned at class load.
        StringLookup.load(MessageParser.class, 260);
    }

    /**
     * Private, because the class exposes only static members.
     */
    private MessageParser() {
    }

    /**
     * Read a segment prefixed with its two-digit decimal length and decode it to a string.
     */
    private static String parseSegment(String s) throws SecureMessagingSDKException {
        int i;

        try {
            // The prefix is decimal, not hex, and counts hex characters, so i is the segment's end
            // index including the two prefix digits. For example, "04abcd" gives i = 6 and decodes
            // "abcd" into two bytes.
            i = Integer.parseInt(s.substring(0, 2)) + 2;
            if (i > s.length()) {
                throw new SecureMessagingSDKException(-4836);
            }

            return com.cyvevex.message.client.obfuscated.CodecUtils.bytesToString(com.cyvevex.message.client.obfuscated.CodecUtils.hexToBytes(s.substring(2, i)));
        } catch (NumberFormatException e) {
            throw new SecureMessagingSDKException(-4836);
        } catch (IndexOutOfBoundsException e) {
            throw new SecureMessagingSDKException(-4836);
        } catch (UnsupportedEncodingException e) {
            throw new SecureMessagingSDKException(-4836);
        }
    }

    /**
     * Parse a header.
     */
    public static Header parseHeader(String s) throws SecureMessagingSDKException {
        Header header;
        int i, j;

        header = new Header();
        // Checks run in this order. Input rejected by CodecUtils.isEmpty reports -4842 before the length
        // (-4841) or CodecUtils.isHex (-4843) is checked.
        if (com.cyvevex.message.client.obfuscated.CodecUtils.isEmpty(s)) {
            throw new SecureMessagingSDKException(-4842);
        }
        if (s.length() != 4) {
            throw new SecureMessagingSDKException(-4841);
        }
        if (!com.cyvevex.message.client.obfuscated.CodecUtils.isHex(s)) {
            throw new SecureMessagingSDKException(-4843);
        }
        try {
            // Both bytes are read as hex. The first (kind) must be 00 and the second (count) 01 to
            // 63 hex, that is 1 to 99. "0005" yields kind 0 and count 5, while "0064" (100) and
            // "0100" fail with -4841.
            i = Integer.parseInt(s.substring(0, 2), 16);
            if (i != 0) {
                throw new SecureMessagingSDKException(-4841);
            }
            header.setKind(i);
            j = Integer.parseInt(s.substring(2, 4), 16);
            if ( (j <= 0) || (j > 99)) {
                throw new SecureMessagingSDKException(-4841);
            }
            header.setCount(j);
            return header;
        } catch (SecureMessagingSDKException t) {
            throw t;
        } catch (NumberFormatException e) {
            throw new SecureMessagingSDKException(-4841);
        } catch (StringIndexOutOfBoundsException e) {
            throw new SecureMessagingSDKException(-4841);
        } catch (Throwable t) {
            throw new SecureMessagingSDKException(-4800, t);
        }
    }

    /**
     * Parse a hex-encoded message.
     */
    public static ParsedMessage parseMessage(String s) throws SecureMessagingSDKException {
        ParsedMessage message;
        int i, k, l, version;
        String str;
        String pairSeparator;
        String[] parts, lines;
        com.cyvevex.message.model.SegmentPair[] entries;
        com.cyvevex.message.model.MessageSegment primary, secondary;

        pairSeparator = StringLookup.get(2426);
        message = new ParsedMessage();
        try {
            if (com.cyvevex.message.client.obfuscated.CodecUtils.isEmpty(s)) {
                throw new SecureMessagingSDKException(-4842);
            }
            if (!com.cyvevex.message.client.obfuscated.CodecUtils.isHex(s)) {
                throw new SecureMessagingSDKException(-4843);
            }
            // The header and the extended data are read two hex characters per byte, so an odd
            // length is rejected before any parsing.
            if (s.length() % 2 != 0) {
                throw new SecureMessagingSDKException(-4844);
            }
            // Unpack the 24bits header.
            if (s.length() < 3 * 2) {
                throw new SecureMessagingSDKException(-4845);
            }
            // Example "C9A5F7": byte 0xC9 gives kind 3, count 1, level 2; byte 0xA5 gives mode 10,
            // code 1; byte 0xF7 sets encrypted, signed, padded, compressed and extended, leaves
            // last clear, and passes 3 to EncoderRegistry.getIndex.
            i = Integer.parseInt(s.substring(0, 3 * 2), 16);
            // Byte 1.
            k = i >> 16; // Get the first byte.
            // Kind is bits 7-6 (0-3), count is bits 5-3 (0-7), and level is bits 2-0 plus one
            // (1-8).
            message.setKind((k & 0xC0) >> 6);
            message.setCount((k & 0x38) >> 3);
            message.setLevel((k & 0x07) + 1);
            // Byte 2.
            k = i >> 8; // Get the second byte.
            // k still carries byte 1 above bit 8, but these masks read only byte 2. Mode is its
            // high nibble (0-15), code its low two bits (0-3), and bits 3-2 are ignored.
            message.setMode((k & 0xF0) >> 4);
            message.setCode(k & 0x03);
            // Byte 3.
            message.setEncrypted(((i & 0x80) >> 7) == 1);
            message.setSigned(((i & 0x40) >> 6) == 1);
            message.setPadded(((i & 0x20) >> 5) == 1);
            message.setCompressed(((i & 0x10) >> 4) == 1);
            message.setLast(((i & 0x08) >> 3) == 1);
            message.setExtended(((i & 0x04) >> 2) == 1);
            // The low two bits are not stored directly. Version is whatever
            // EncoderRegistry.getIndex maps them to, and every segment parse below uses it.
            message.setVersion(com.cyvevex.message.client.obfuscated.EncoderRegistry.getIndex(i & 0x03));
            // Continue the rest.
            str = s.substring(3 * 2);
            // k is the offset inside str where the payload begins; it stays 0 unless extended data
            // comes first.
            k = 0;
            // If the extended flag is set, read the length-prefixed extra data.
            if (message.isExtended()) {
                if (str.length() < 1 * 2) {
                    throw new SecureMessagingSDKException(-4841);
                }
                l = Integer.parseInt(str.substring(0, 1 * 2), 16);
                // The length byte counts bytes, so l = 3 gives k = 8 and data from the next six
                // hex characters. A length running past the end throws
                // StringIndexOutOfBoundsException, which is reported as -4800.
                k = 1 * 2 + l * 2;
                message.setData(com.cyvevex.message.client.obfuscated.CodecUtils.hexToBytes(str.substring(1 * 2, k)));
            }
            // Decode the remaining payload.
            version = message.getVersion();
            s = com.cyvevex.message.client.obfuscated.CodecUtils.decodeBase40(str.substring(k));
            // replaceAll treats its first argument as a regular expression. The payload is stored
            // after this replacement, and the split below works on the replaced text.
            s = s.replaceAll(StringLookup.get(2427), StringLookup.get(2428));
            message.setPayload(s);
            // Unpack the content.
            lines = com.cyvevex.message.client.obfuscated.CodecUtils.splitString(s, StringLookup.get(2429));
            // With one line, segments is 2 and either descriptor or key is set, chosen by
            // MessageSequence.hasMultipleSegments. With zero lines no branch runs, so segments
            // stays 0 and every segment field stays null.
            if (lines.length == 1) {
                message.setSegments(2);
                str = lines[0];
                if (com.cyvevex.message.model.MessageSequence.hasMultipleSegments(str)) {
                    message.setDescriptor(com.cyvevex.message.model.MessageSequence.parse(str, version));
                } else {
                    message.setKey(com.cyvevex.message.model.MessageSegment.parse(str, version));
                }
            } else if (lines.length > 1) {
                message.setPrimary(com.cyvevex.message.model.MessageSegment.parse(lines[0], version));
                // Keeps the text after the first '&'. If there is none, indexOf returns -1 and the
                // whole payload is kept. The pair-separator test runs on this remainder, not on
                // the split lines.
                s = s.substring(s.indexOf('&') + 1);
                if (s.indexOf(pairSeparator) != -1) {
                    // Pair mode: segments is 0 and there is one slot per line after the first. A
                    // line that splits into nothing leaves its slot null.
                    entries = new com.cyvevex.message.model.SegmentPair[lines.length - 1];
                    message.setSegments(0);
                    for (i = 1; i < lines.length; i++) {
                        parts = com.cyvevex.message.client.obfuscated.CodecUtils.splitString(lines[i], pairSeparator);
                        if (parts.length == 0) {
                            continue;
                        }
                        primary = com.cyvevex.message.model.MessageSegment.parse(parts[0], version);
                        secondary = new com.cyvevex.message.model.MessageSegment();
                        // Any split that does not give exactly two parts keeps an empty
                        // MessageSegment as secondary, so parts beyond the second are ignored.
                        if (parts.length == 2) {
                            secondary = com.cyvevex.message.model.MessageSegment.parse(parts[1], version);
                        }
                        entries[i - 1] = new com.cyvevex.message.model.SegmentPair(primary, secondary);
                    }
                    message.setEntries(entries);
                } else {
                    // Without a pair separator, segments is 1 and the whole remainder after the
                    // '&' step is parsed as one secondary segment.
                    message.setSegments(1);
                    // This uses EncoderRegistry.getDefaultIndex() rather than the header version.
                    message.setSecondary(com.cyvevex.message.model.MessageSegment.parse(s, com.cyvevex.message.client.obfuscated.EncoderRegistry.getDefaultIndex()));
                }
            }
            return message;
        } catch (SecureMessagingSDKException t) {
            throw t;
        } catch (Exception e) {
            throw new SecureMessagingSDKException(-4800, e);
        }
    }

    /**
     * Parse an envelope made of a two-digit number followed by four length-prefixed segments.
     */
    public static Envelope parseEnvelope(String s) throws SecureMessagingSDKException {
        int i;
        String s1;
        String s2;
        String s3;
        String s4;

        try {
            if (com.cyvevex.message.client.obfuscated.CodecUtils.isEmpty(s)) {
                // Empty input is the only case that reports -4835; every structural problem below
                // reports -4836.
                throw new SecureMessagingSDKException(-4835);
            }
            if (s.length() % 2 != 0) {
                throw new SecureMessagingSDKException(-4836);
            }
            // The leading two characters are a decimal number, not hex, and four segments must
            // follow back to back, for example "07" then "04abcd" then three more prefixed
            // segments.
            i = Integer.parseInt(s.substring(0, 2));
            s = s.substring(2);
            s1 = parseSegment(s);
            // Advances by twice the decoded length plus the two prefix digits; a segment from
            // "04abcd" that decoded to two characters skips 6. This step equals the prefix value
            // plus two only when each character came from one byte.
            s = s.substring(s1.length() * 2 + 2);
            s2 = parseSegment(s);
            s = s.substring(s2.length() * 2 + 2);
            s3 = parseSegment(s);
            s = s.substring(s3.length() * 2 + 2);
            s4 = parseSegment(s);
            s = s.substring(s4.length() * 2 + 2);
            // Leftover characters after the fourth segment are rejected, so the input must hold
            // exactly four segments.
            if (s.length() != 0) {
                throw new SecureMessagingSDKException(-4836);
            }
            return new Envelope(i, s1, s2, s3, s4);
        } catch (NumberFormatException e) {
            throw new SecureMessagingSDKException(-4836);
        } catch (IndexOutOfBoundsException e) {
            throw new SecureMessagingSDKException(-4836);
        } catch (SecureMessagingSDKException t) {
            throw t;
        } catch (Throwable t) {
            throw new SecureMessagingSDKException(-4800, t);
        }
    }

    /**
     * Validate if indexes are within the range of a table.
     */
    public static void validateRange(int index, int kindIndex, int countIndex, int bioIndex) throws SecureMessagingSDKException {
        // Only forwards the four indexes to EncoderRegistry.setIndexes. This method checks nothing
        // itself, so any exception comes from that call.
        com.cyvevex.message.client.obfuscated.EncoderRegistry.setIndexes(index, kindIndex, countIndex, bioIndex);
    }
}
