package com.cyvevex.message.client.obfuscated;

import com.cyvevex.message.exception.SecureMessagingSDKException;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import velp.StringLookup;

/**
 * decode reverses the three forms encode writes: characters passed through unchanged, entries of
 * the escape map, and byte escapes built from the table and the charset.
 */
public abstract class ReservedCharEncoder {

    /**
     * Charset used to convert characters to bytes.
     */
    private String charset;

    /**
     * a reference to the encoder char table used by the
     * ReservedCharEncoder object to check disallowed chars and encode variable
     * substitution is needed.
     */
    private final CharTable table;

    /**
     * This map must stay one-to-one. decode maps a value back to its key through reverseLookup,
     * which returns the first match it finds.
     */
    private static final Map<String, String> escapeMap = new HashMap<String, String>();
    static {
        escapeMap.put(StringLookup.get(1613), StringLookup.get(1614));
        escapeMap.put(StringLookup.get(1615), StringLookup.get(1616));
    }

    // Uses the default charset
    ReservedCharEncoder(final CharTable table) {
        this(table, StringLookup.get(1617));
    }

    /**
     * The order of the checks matters. A character in the pass-through set or the escape map skips
     * all later checks. A table substitution is tried before the strict and disallowed-byte
     * rejections.
     */
    public final String encode(String str) throws SecureMessagingSDKException {
        if (str == null) {
            str = StringLookup.get(1620);
        }
        StringBuilder buffer = new StringBuilder(str.length());
        try {
            for (int i = 0; i < str.length(); i++) {
                String encodedStr;
                final char currentChar = str.charAt(i);
                final String currentCharAsString = String.valueOf(currentChar);

                if (StringLookup.get(1621).contains(currentCharAsString)) {
                    encodedStr = currentCharAsString;
                }
                else if (escapeMap.containsKey(currentCharAsString)) {
                    encodedStr = escapeMap.get(currentCharAsString);
                }
                else if ((encodedStr = findByteEscape(table.getSubstitutions(),
                        currentCharAsString)) != null
                        || (encodedStr = findByteEscape(table.getEncodeSubstitutions(),
                                currentCharAsString)) != null) {
                }
                else if (isStrict()
                        && currentChar > '\u00ff') {
                    throw new SecureMessagingSDKException(-4861);
                }
                else if (table.getDisallowedBytes().contains((byte) currentChar)) {
                    throw new SecureMessagingSDKException(-4861);
                }
                else {
                    final byte[] bytes = currentCharAsString.getBytes(charset);
                    // Only the first encoded byte is compared with the substitution keys.
                    if (table.getSubstitutions().containsKey(bytes[0])) {
                        throw new SecureMessagingSDKException(-4861);
                    }
                    // Every encoded byte becomes the prefix and two hex digits, so bytes
                    // {0xC3, 0xA9} give two escapes, "c3" and "a9" each after the prefix.
                    final StringBuilder escapes = new StringBuilder();
                    for (final byte b : bytes) {
                        escapes.append(StringLookup.get(1622)).append(CodecUtils.bytesToHex(new byte[] {b}));
                    }
                    encodedStr = escapes.toString();
                }
                buffer.append(encodedStr);
            }
        } catch (SecureMessagingSDKException smve) {
            throw smve;
        } catch (Exception e) {
            // SDK exceptions pass through unchanged. Anything else, such as an unknown charset
            // name, is wrapped as -4800.
            throw new SecureMessagingSDKException(-4800, e);
        }
        return buffer.toString();
    }

    ReservedCharEncoder(CharTable table, String charset) {
        this.table = table;
        this.charset = charset;
    }

    /**
     * Subclasses might change the behavior of the encode method by overriding
     * this function. The default implementation is to restrict all characters
     * whose Unicode value is greater than 255.
     *
     * @return true if subclass should be strict regarding which character
     *         values are accepted, false in other cases.
     */
    boolean isStrict() {
        return true;
    }

    /**
     * Returns the prefix plus the formatted key whose value equals the character, or null if the
     * map is null or has no such value. If several keys share a value, iteration order decides
     * which one is used.
     */
    private static String findByteEscape(final Map<Byte, String> map,
            final String encodedStr) {
        if (map == null) {
            return null;
        }
        if (map.containsValue(encodedStr)) {
            for (Byte key : map.keySet()) {
                final String keyHexString = String.format(StringLookup.get(1618), key);
                if (encodedStr.equals(map.get(key))) {
                    return StringLookup.get(1619) + keyHexString;
                }
            }
        }
        return null;
    }

    /**
     * A null str makes length() throw NullPointerException, which is wrapped as -4800. A marker
     * must be followed by two hex digits, or -4841 is thrown.
     */
    public final String decode(final String str) throws SecureMessagingSDKException {
        try {
            final StringBuilder builder = new StringBuilder(str.length());
            // The bytes of consecutive escapes, decoded together once the run ends.
            final ByteArrayOutputStream run = new ByteArrayOutputStream();
            for (int i = 0; i < str.length(); i++) {
                final String currentChar = String.valueOf(str.charAt(i));
                if (StringLookup.get(1623).equals(currentChar)) {
                    // The check requires two characters after the marker. A marker at index 5 of a
                    // 7-character string gives 8 > 7 and is rejected.
                    final int nextIndex = i + 3;
                    if (nextIndex <= str.length()) {
                        final String hexValue = str.substring(i + 1, nextIndex);
                        if (CodecUtils.isHex(hexValue)) {
                            // Two hex digits give a value from 0 to 255, and the cast folds it
                            // into the Byte key range: "E9" is 233, which becomes -23.
                            final byte currentByte = (byte) Integer.parseInt(
                                    hexValue, 16);
                            if (table.getDisallowedBytes().contains(currentByte)) {
                                throw new SecureMessagingSDKException(-4841);
                            }
                            final Map<Byte, String> byteMap = table.getSubstitutions();
                            if (byteMap.containsKey(Byte.valueOf(currentByte))) {
                                builder.append(drain(run)).append(byteMap.get(Byte
                                        .valueOf(currentByte)));
                            }
                            else {
                                // A character of several bytes in charset is one escape per
                                // byte, so the escapes are decoded as one run.
                                run.write(currentByte);
                            }
                            // This skips the two hex digits, and the loop increment moves past the
                            // third character.
                            i += 2;
                            continue;
                        }
                    }
                    throw new SecureMessagingSDKException(-4841);
                }
                else if (escapeMap.containsValue(currentChar)) {
                    builder.append(drain(run)).append(reverseLookup(currentChar));
                }
                else {
                    builder.append(drain(run)).append(currentChar);
                }
            }
            return builder.append(drain(run)).toString();
        } catch (SecureMessagingSDKException e) {
            throw e;
        } catch (Exception e) {
            throw new SecureMessagingSDKException(-4800, e);
        }

    }

    /**
     * The bytes of the escapes read since the last other character, decoded in charset.
     */
    private String drain(final ByteArrayOutputStream run) throws UnsupportedEncodingException {
        final String text = run.toString(charset);
        run.reset();
        return text;
    }

    /**
     * decode calls this only after containsValue has succeeded, so the null return is not reached
     * from there.
     */
    private static String reverseLookup(final String value) {
        for (Map.Entry<String, String> entry : escapeMap.entrySet()) {
            if (value.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

}
