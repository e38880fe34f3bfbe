/*
 * Static helpers convert between hex and decimal digit strings, pack 4-byte values big-endian,
 * copy arrays with bounds checks and test bit flags. A set of public mutable fields holds channel
 * state, and the static methods never read or write them. The two digit conversions work on 4-byte
 * groups: bytesToDecimalDigits turns each group into ten decimal digits, and decimalToHex turns
 * each ten-digit slice back into hex. Private helpers assemble the exception messages for bad
 * input at runtime from integer tables.
 */
package com.cyvevex.digipass.sdk.obfuscated;

import com.cyvevex.digipass.sdk.models.ModelConstants;
import com.cyvevex.digipass.sdk.models.ModelData;
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK;

public class ChannelUtils implements ModelConstants {
   public byte kind;
   public boolean enabled;
   public int counter;
   public boolean initialized;
   public int size;
   public byte version;
   public boolean locked;
   public String label;
   public byte mode;
   public long startValue;
   public boolean valid;
   public long endValue;
   public int index;
   public byte[] firstBlock = new byte[8];
   public byte[] secondBlock = new byte[8];
   public ModelData data = new ModelData();

   /**
    * Maps an ASCII hex digit in either case to its value 0–15, and any other byte to -1. For
    * example 'a' (97) gives 97 - 87 = 10 and 'F' (70) gives 70 - 55 = 15.
    */
   public static byte valueFromHex(byte hexChar) {
      int value;
      if (hexChar >= 48 && hexChar <= 57) {
         value = hexChar - 48;
      } else if (hexChar >= 97 && hexChar <= 102) {
         value = hexChar - 87;
      } else if (hexChar >= 65 && hexChar <= 70) {
         value = hexChar - 55;
      } else {
         value = -1;
      }

      return (byte)value;
   }

   private static String lengthNotMultipleOfFourMessage() {
      byte[] bytes = new byte[36];
      // XOR with i twice cancels out, so each code is used unchanged as a character byte.
      int[] codes = new int[]{66, 121, 116, 101, 115, 32, 97, 114, 114, 97, 121, 32, 109, 117, 115, 116, 32, 98, 101, 32, 52, 32, 98, 121, 116, 101, 115, 32, 109, 117, 108, 116, 105, 112, 108, 101};

      for(int i = 0; i < 36; ++i) {
         bytes[i] = (byte)(codes[i] ^ i ^ i);
      }

      return new String(bytes);
   }

   // Converts the decimal string to hexadecimal, ten decimal digits at a time from the right.
   public static String decimalToHex(String decimalString) {
      StringBuffer buffer = new StringBuffer();

      // Each pass takes the next ten-digit slice counted from the end and converts it to hex. The
      // zeros and then the digits are inserted at the front, so the group lands before those
      // already built. For example "0000004096" parses to 4096, which gives "1000", padded to
      // "00001000".
      for(int i = 0; i < decimalString.length() / 10; ++i) {
         String digits = toHexDigits(Long.parseLong(decimalString.substring(decimalString.length() - (i + 1) * 10, decimalString.length() - i * 10)));

         int j;
         for(j = 0; j < 8 - digits.length(); ++j) {
            buffer.insert(0, '0');
         }

         buffer.insert(j, digits);
      }

      // Leading digits that don't fill a whole ten-digit slice are converted without padding and
      // placed in front. For example "12345678901" makes one slice "2345678901" and a prefix from
      // "1".
      int remainder = decimalString.length() % 10;
      if (remainder != 0) {
         buffer.insert(0, toHexDigits(Long.parseLong(decimalString.substring(0, remainder))));
      }

      return buffer.toString();
   }

   // Every 4-byte group becomes ten decimal digits.
   public static String bytesToDecimalDigits(byte[] hexBytes) {
      if (hexBytes.length % 4 != 0) {
         throw new IllegalArgumentException(lengthNotMultipleOfFourMessage());
      } else {
         String hex = UtilitiesSDK.bytesToHexa(hexBytes);
         StringBuffer buffer = new StringBuffer();

         for(int pos = 0; pos < hex.length(); pos += 8) {
            // Long.parseLong reads the eight hex characters as unsigned, so "FFFFFFFF" becomes
            // 4294967295. The loop below then pads the result with zeros to ten digits.
            String digits = Long.toString(Long.parseLong(hex.substring(pos, pos + 8), 16));

            for(int i = 0; i < 10 - digits.length(); ++i) {
               buffer.append('0');
            }

            buffer.append(digits);
         }

         return buffer.toString();
      }
   }

   public static boolean containsFlags(long value, long flag) {
      // Is true only when every bit of flag is set in value, so a flag of 0 always gives true.
      return (value & flag) == flag;
   }

   public static byte[] longToBytes4(long number) {
      byte[] bytes = new byte[4];

      for(int i = 0; i < bytes.length; ++i) {
         // Writes the low 32 bits big-endian, shifting by (3 - i) * 8, so index 0 gets bits 24–31.
         // For example 0x01020304 gives {1, 2, 3, 4}, and higher bits are dropped.
         bytes[i] = (byte)(number >> (bytes.length - i - 1 << 3));
      }

      return bytes;
   }

   public static byte[] copyRange(byte[] source, int start, int length) {
      // start must index an existing element, so even a zero-length copy fails on an empty source
      // or when start equals the length.
      if (source != null && start >= 0 && start < source.length && length >= 0 && start + length <= source.length) {
         byte[] copy = new byte[length];
         System.arraycopy(source, start, copy, 0, length);
         return copy;
      } else {
         throw new IllegalArgumentException(invalidRangeMessage());
      }
   }

   /**
    * Masks each byte with 255 so negative bytes don't sign-extend. For example four 0xFF bytes
    * give 4294967295.
    */
   public static long bytesToUnsignedInt(byte[] bytes) {
      if (bytes == null) {
         throw new IllegalArgumentException(nullBytesMessage());
      } else if (bytes.length != 4) {
         throw new IllegalArgumentException(notFourBytesMessage());
      } else {
         long result = 0L;
         // Shift binds looser than addition, so this is (0 + b0) << 24, which is correct only
         // because result is still zero here.
         long value = result + ((long)bytes[0] & 255L) << 24;
         value += ((long)bytes[1] & 255L) << 16;
         value += ((long)bytes[2] & 255L) << 8;
         result = value + ((long)bytes[3] & 255L);
         return result;
      }
   }

   private static String nullBytesMessage() {
      byte[] bytes = new byte[26];
      int[] codes = new int[]{207, 6, 1, 242, 0, 173, 238, 255, 255, 238, 6, 173, 240, 238, 251, 251, 252, 1, 173, 239, 242, 173, 251, 2, 249, 249};

      for(int i = 0; i < 26; ++i) {
         // Each code plus 115, keeping the low byte, gives one character byte.
         bytes[i] = (byte)(codes[i] + 115);
      }

      return new String(bytes);
   }

   /**
    * Fills a 64-slot buffer from the end, one nibble at a time, producing uppercase digits. The
    * unsigned shift lets the loop end for negative values too, and the do-while yields "0" for
    * zero. Only the first 16 symbols can be indexed. For example 255 gives "FF".
    */
   private static String toHexDigits(long value) {
      char[] alphabet = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
      char[] chars = new char[64];
      int pos = 64;

      do {
         --pos;
         chars[pos] = alphabet[(int)(value & 15L)];
         value >>>= 4;
      } while(value != 0L);

      return new String(chars, pos, 64 - pos);
   }

   private static String notFourBytesMessage() {
      byte[] bytes = new byte[26];
      int[] codes = new int[]{94, 148, 142, 126, 139, 55, 119, 135, 134, 116, 139, 49, 131, 120, 136, 114, 44, 120, 127, 124, 124, 39, 104, 106, 36, 55};

      for(int i = 0; i < 26; ++i) {
         // Each code plus its index minus 28 gives one character byte.
         bytes[i] = (byte)(codes[i] + i - 28);
      }

      return new String(bytes);
   }

   /**
    * Returns null for null input; otherwise it returns a new array with the same contents.
    */
   public static byte[] cloneBytes(byte[] source) {
      if (source == null) {
         return null;
      } else {
         byte[] copy = new byte[source.length];
         System.arraycopy(source, 0, copy, 0, source.length);
         return copy;
      }
   }

   private static String invalidRangeMessage() {
      byte[] bytes = new byte[18];
      int[] codes = new int[]{74, 107, 163, 242, 67, 35, 242, 200, 67, 194, 67, 178, 11, 194, 51, 178, 19, 19};

      for(int i = 0; i < 18; ++i) {
         int code = codes[i];
         // Rotates each code right by three bits within a byte, then adds its index.
         bytes[i] = (byte)((((code & 255) >> 3 | code << 5) & 255) + i);
      }

      return new String(bytes);
   }
}
