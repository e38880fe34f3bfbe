package com.cyvevex.message.client.obfuscated;

import com.cyvevex.message.exception.SecureMessagingSDKException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import velp.StringLookup;

public class CodecUtils {

    /**
     * Callers must pass a hex digit, because no check is made. For example 'f' gives 15, 'B' gives
     * 11 and '7' gives 7.
     */
    private static byte hexValue(char c) {
        return (byte) (c >= 'a' ? (c - 'a') + 10 : c >= 'A' ? (c - 'A') + 10
                : c - '0');
    }

	/**
	 * Each four-digit hex group becomes three base-40 digits, most significant first. For example
	 * 0x0C81 = 3201 = 2*1600 + 0*40 + 1, which gives alphabet positions 2, 0, 1. An empty input
	 * gives an empty result.
	 */
	public static String decodeBase40(String data) throws SecureMessagingSDKException {
		int len = data.length();
		if (len % 4 != 0) {
			throw new SecureMessagingSDKException(-4841);
		}
		len /= 4;
		StringBuilder result = new StringBuilder();
		// Each group of four hex digits packs three base-40 symbols.
		for (int i = 0; i < len; i++) {
			// A group that is not hex makes parseInt throw NumberFormatException, not the SDK
			// exception.
			int mesgIndex = Integer.parseInt(data.substring(4 * i, 4 * (i + 1)), 16); 
			int b0 = mesgIndex % 40;
			mesgIndex = (mesgIndex - b0) / 40;
			int b1 = mesgIndex % 40;
			int b2 = (mesgIndex - b1) / 40;
			// Only b2 can reach 40, which happens for groups of 0xFA00 (64000 = 40*1600) and
			// above.
			if (b0 >= 40 || b1 >= 40 || b2 >= 40) {
				throw new SecureMessagingSDKException(-4841);
			}
			// The alphabet must hold at least 40 characters, since positions up to 39 are read.
			String alphabet = StringLookup.get(1626);
			result.append(new char[] {
				alphabet.charAt(b2),
				alphabet.charAt(b1),
				alphabet.charAt(b0),
			});
		}
		return result.toString();
	}

	public static String bytesToString(byte...bytes) throws UnsupportedEncodingException {
		return new String(bytes, StringLookup.get(1627));
	}

	/**
	 * Null input gives null, and input without the delimiter gives one element. Only one character
	 * is skipped after each match, so delim is expected to be a single character. Empty pieces are
	 * kept: "a,,b" split on "," gives [a, , b].
	 */
	public static String[] splitString(String chain, String delim) {
		if (chain == null) {
			return null;
		}
		
		int pos = chain.indexOf(delim);

		if (pos == -1) {
			return (new String[] {chain});
		}

		List<String> arrayList = new ArrayList<String> ();
		do	{
			arrayList.add (chain.substring(0, pos));
			// extract string before delimiter
			chain = ((chain.length () > ++ pos) ? chain.substring (pos) : StringLookup.get(1628));
			// clean chain : should remove the string before the delim and the delimiter
			pos = chain.indexOf (delim);
		} while (pos != -1);

		if (CodecUtils.isEmpty (chain) == false) {
			arrayList.add (chain);
		}
		String [] arrayStr = new String[arrayList.size ()];
		arrayList.toArray (arrayStr);
		return (arrayStr);
	}

    /**
     * Null input gives null. Each byte becomes exactly two uppercase digits.
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < bytes.length; i++) {
            // The mask stops sign extension, so (byte)-1 gives "ff", not "ffffffff".
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                // could use a for loop, but we're only dealing with a single byte
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString().toUpperCase();
    }

    /**
     * Returns true if the string is null or 0-length.
     *
     * @param str
     *            the string to be examined
     * @return true if str is null or zero length
     */
    public static boolean isEmpty(String str) {
        return (str == null) || (str.length() == 0);
    }

    /**
     * Check if a string is an hexadecimal
     *
     * @param s
     *            string to test
     * @return true if s is an hexadecimal or empty, false otherwise
     */
    public static boolean isHex(String s) {
        if (CodecUtils.isEmpty(s) == true)
            return (true);

        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c < '0' || c > '9')
                    && (c < 'A' || c > 'F')
                    && (c < 'a' || c > 'f')) {
                return (false);
            }
        }

        return (true);
    }


    /**
     * Conversion of a hexadecimal String to a byte Array
     *
     * @param chain
     *            : string to be converted.
     * @return byte array of chain, null if chain is null
     */
    public static byte[] hexToBytes(String chain) {
        byte[] retval = null;
        int i = 0;

        if (chain == null) {
            return (null);
        }

        // An odd trailing digit is dropped: "ABC" gives the single byte 0xAB.
        retval = new byte[chain.length() / 2];
        for (i = 0; i < chain.length() / 2; i++) {
            retval[i] = (byte) ((hexValue(chain.charAt(i * 2)) << 4) + hexValue(chain
                    .charAt((i * 2) + 1)));
        }
        return (retval);
    }

}
