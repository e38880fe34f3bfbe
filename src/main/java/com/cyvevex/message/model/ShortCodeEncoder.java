/*
 * The constructor validates and encodes the text once and stores both the raw and encoded forms.
 * The getters and toString only return those stored values, and nothing in the class changes them
 * afterwards. Empty input bypasses the table and the length limit, and takes fixed looked-up
 * values for both forms instead.
 */
package com.cyvevex.message.model;

import com.cyvevex.message.client.obfuscated.CodecUtils;
import com.cyvevex.message.exception.SecureMessagingSDKException;
import com.cyvevex.message.model.SegmentPair.SegmentText;

import java.util.Hashtable;

import velp.StringLookup;

/**
 * Text of at most eight characters, encoded character by character through a
 * fixed table and left-padded to eight entries.
 */
public class ShortCodeEncoder implements SegmentText {

    /**
     * This table is static, shared by all instances and filled once when the class initialises.
     * Several different keys map to the same lookup entry, so two different inputs can produce the
     * same encoded text.
     */
    private static Hashtable<Integer, String> codeTable = new Hashtable<Integer, String>(
            56);
    static {
        codeTable.put(0x30, StringLookup.lookup(1836));
        codeTable.put(0x31, StringLookup.lookup(1837));
        codeTable.put(0x32, StringLookup.lookup(1838));
        codeTable.put(0x33, StringLookup.lookup(1839));
        codeTable.put(0x34, StringLookup.lookup(1840));
        codeTable.put(0x35, StringLookup.lookup(1841));
        codeTable.put(0x36, StringLookup.lookup(1842));
        codeTable.put(0x37, StringLookup.lookup(1843));
        codeTable.put(0x38, StringLookup.lookup(1844));
        codeTable.put(0x39, StringLookup.lookup(1845));
        codeTable.put(0x41, StringLookup.lookup(1846));
        codeTable.put(0x61, StringLookup.lookup(1846));
        codeTable.put(0x42, StringLookup.lookup(1847));
        codeTable.put(0x62, StringLookup.lookup(1847));
        codeTable.put(0x43, StringLookup.lookup(1848));
        codeTable.put(0x63, StringLookup.lookup(1849));
        codeTable.put(0x44, StringLookup.lookup(1850));
        codeTable.put(0x64, StringLookup.lookup(1850));
        codeTable.put(0x45, StringLookup.lookup(1851));
        codeTable.put(0x65, StringLookup.lookup(1851));
        codeTable.put(0x46, StringLookup.lookup(1852));
        codeTable.put(0x66, StringLookup.lookup(1852));
        codeTable.put(0x47, StringLookup.lookup(1853));
        codeTable.put(0x67, StringLookup.lookup(1853));
        codeTable.put(0x48, StringLookup.lookup(1854));
        codeTable.put(0x68, StringLookup.lookup(1854));
        codeTable.put(0x49, StringLookup.lookup(1855));
        codeTable.put(0x69, StringLookup.lookup(1855));
        codeTable.put(0x4a, StringLookup.lookup(1856));
        codeTable.put(0x6a, StringLookup.lookup(1856));
        codeTable.put(0x4c, StringLookup.lookup(1857));
        codeTable.put(0x6c, StringLookup.lookup(1857));
        codeTable.put(0x4e, StringLookup.lookup(1858));
        codeTable.put(0x6e, StringLookup.lookup(1858));
        codeTable.put(0x4d, StringLookup.lookup(1859));
        codeTable.put(0x6d, StringLookup.lookup(1858));
        codeTable.put(0x4f, StringLookup.lookup(1836));
        codeTable.put(0x6f, StringLookup.lookup(1860));
        codeTable.put(0x50, StringLookup.lookup(1861));
        codeTable.put(0x70, StringLookup.lookup(1861));
        codeTable.put(0x52, StringLookup.lookup(1862));
        codeTable.put(0x72, StringLookup.lookup(1862));
        codeTable.put(0x53, StringLookup.lookup(1841));
        codeTable.put(0x73, StringLookup.lookup(1841));
        codeTable.put(0x54, StringLookup.lookup(1863));
        codeTable.put(0x74, StringLookup.lookup(1863));
        codeTable.put(0x55, StringLookup.lookup(1864));
        codeTable.put(0x75, StringLookup.lookup(1865));
        codeTable.put(0x56, StringLookup.lookup(1865));
        codeTable.put(0x76, StringLookup.lookup(1865));
        codeTable.put(0x59, StringLookup.lookup(1866));
        codeTable.put(0x79, StringLookup.lookup(1866));
        codeTable.put(0x3d, StringLookup.lookup(1867));
        codeTable.put(0x2d, StringLookup.lookup(1868));
        codeTable.put(0x5f, StringLookup.lookup(1869));
        codeTable.put(0x20, StringLookup.lookup(1870));
    }

    private String rawText;
    private String encodedText;

    /**
     * Constructs a ShortCodeEncoder object.
     *
     * @param text The raw text of the message, at most eight characters
     *             found in the code table.
     * @throws SecureMessagingSDKException The message is invalid.
     */
    public ShortCodeEncoder(String text) throws SecureMessagingSDKException {
        // For empty input, the stored raw text is the looked-up value, not the given text. The
        // table is never consulted in this case.
        if (CodecUtils.isEmpty(text)) {
            rawText = StringLookup.lookup(1871);
            encodedText = StringLookup.lookup(1872);
            return;
        }
        // The length is checked before any character is looked up. Nine or more characters fail
        // with -4848 even if every character is in the table.
        if (text.length() > 8) {
            throw new SecureMessagingSDKException(-4848);
        }
        rawText = text;
        encodedText = encode(text);
    }

    private static String encode(String text)
            throws SecureMessagingSDKException {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            // The char is widened to its int code and boxed, so it matches the Integer keys above.
            // Any character whose code has no entry fails with -4847, and no partial result is
            // kept.
            String code = codeTable.get(new Integer(text.charAt(i)));
            if (code == null) {
                throw new SecureMessagingSDKException(-4847);
            }
            sb.append(code);
        }
        // One pad entry is prepended for each missing position. For example, three characters give
        // n = 5, so five pads are inserted at index 0 ahead of the three codes, for eight entries
        // in all. The count is in entries, not characters, since table values can be of any
        // length.
        int n = 8 - text.length();
        for (int i = 0; i < n; i++) {
            sb.insert(0, StringLookup.lookup(1873));
        }
        // Upper-casing is applied to the whole assembled buffer, including the pads. Lower-case
        // letters in a table value or in the pad therefore never appear in the stored result.
        return sb.toString().toUpperCase();
    }

    @Override
    public String getEncoded() {
        return encodedText;
    }

    @Override
    public String getRaw() {
        return rawText;
    }

    @Override
    public String toString() {
        // Returns the encoded form, the same value as getEncoded, so a SegmentPair holding this
        // object shows the encoded text.
        return encodedText;
    }
}
