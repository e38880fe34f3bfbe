/*
 * Wraps the utilities SDK for secure-channel crypto: converting message parts to the SDK's message
 * type, encrypting or decrypting the hex body with the nonce as IV, checking the 8-byte HMAC tag,
 * and unwrapping session keys. deriveKeyBlock combines the context's key material with a 64-byte
 * key built from four static parts and passes them to KeyDerivation. deriveKeyBytes then uses that
 * derived key to decrypt a wrapped key held in the context, and wipes it afterwards. A nonzero SDK
 * return code becomes an Exception whose message is that code. applyTlvTemplate separately
 * rewrites tag and flag bytes inside a TLV buffer from a template.
 */
package com.cyvevex.digipass.sdk.obfuscated;

import com.cyvevex.digipass.sdk.models.ChannelMessage;
import com.cyvevex.digipass.sdk.models.KeyContext;
import com.cyvevex.digipass.sdk.models.MessageValidator;
import com.cyvevex.digipass.sdk.models.ModelConstants;
import com.cyvevex.digipass.sdk.models.SdkException;
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK;
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDKConstants;
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDKCryptoResponse;
import com.cyvevex.digipass.sdk.utils.utilities.responses.UtilitiesSDKSecureChannelGenerateResponse;
import com.cyvevex.digipass.sdk.utils.utilities.sc.UtilitiesSDKSecureChannelMessage;
import com.cyvevex.digipass.sdk.utils.utilities.sc.UtilitiesSDKSecureChannelMessageGenerator;

public final class SecureChannelCrypto implements ModelConstants, UtilitiesSDKConstants {
   // The four parts together form the 64-byte key passed to the key derivation.
   private static final byte[] k0 = new byte[16];
   private static final byte[] k1 = new byte[16];
   private static final byte[] k2 = new byte[16];
   private static final byte[] k3 = new byte[16];

   /**
    * Copies every field across one to one before handing the message to the SDK generator.
    */
   public static String generateMessage(ChannelMessage messageParts) throws Exception {
      UtilitiesSDKSecureChannelMessage message = new UtilitiesSDKSecureChannelMessage();
      message.authenticationTag = messageParts.authenticationTag;
      message.nonce = messageParts.nonce;
      message.serialNumber = messageParts.serialNumber;
      message.protocolVersion = messageParts.protocolVersion;
      message.protectionType = messageParts.protectionType;
      message.messageType = messageParts.messageType;
      message.body = messageParts.body;
      message.rawData = messageParts.rawData;
      message.encrypted = messageParts.encrypted;
      UtilitiesSDKSecureChannelGenerateResponse response = UtilitiesSDKSecureChannelMessageGenerator.generateSecureChannelMessage(message);
      if (response.getReturnCode() != 0) {
         throw new Exception("" + response.getReturnCode());
      } else {
         return response.getMessage();
      }
   }

   public static String cryptBody(boolean encrypt, ChannelMessage messageParts, byte[] key) throws Exception {
      // The body is already in the requested state
      if (messageParts.encrypted && encrypt || !messageParts.encrypted && !encrypt) {
         return messageParts.body;
      }

      // The nonce is copied into the start of a zeroed 16-byte IV, so shorter nonces are padded
      // with zeros on the right, and one longer than 16 bytes makes the copy throw.
      byte[] nonceBytes = UtilitiesSDK.hexaToBytes(messageParts.nonce);
      byte[] iv = new byte[16];
      System.arraycopy(nonceBytes, 0, iv, 0, nonceBytes.length);
      byte[] bodyBytes = UtilitiesSDK.hexaToBytes(messageParts.body);
      // Uses algorithm code 4 with the IV. The message's encrypted flag is left unchanged here.
      bodyBytes = runCipher(encrypt, key, bodyBytes, (byte)4, iv);
      return UtilitiesSDK.bytesToHexa(bodyBytes);
   }

   public static void verifyAuthenticationTag(ChannelMessage messageParts, byte[] key) throws SdkException {
      // Protection type 0 skips the check. Otherwise the stored tag must equal computeMac under
      // String.compareTo, so letter case matters, and a mismatch throws -4071.
      if (messageParts.protectionType != 0) {
         String mac = computeMac(messageParts, key);
         if (messageParts.authenticationTag.compareTo(mac) != 0) {
            throw new SdkException(-4071);
         }
      }
   }

   private static void parseTlvHeader(TlvField field, byte headerByte) {
      // The high nibble plus one becomes the tag, and only a low nibble of exactly 1 marks the
      // field present. For example 0x21 gives tag 3, present.
      field.tag = (byte)(((headerByte & 240) >> 4 & 15) + 1);
      field.present = (headerByte & 15) == 1;
   }

   public static byte[] deriveKeyBlock(KeyContext seed, String iv) {
      // The four static parts are concatenated in order and passed as hex, with the IV string
      // passed through unchanged.
      byte[] material = KeyDerivation.getKeyMaterial(seed).getBytes();
      byte[] key = new byte[64];
      System.arraycopy(k0, 0, key, 0, 16);
      System.arraycopy(k1, 0, key, 16, 16);
      System.arraycopy(k2, 0, key, 32, 16);
      System.arraycopy(k3, 0, key, 48, 16);
      return KeyDerivation.deriveKey(material, seed, iv, UtilitiesSDK.bytesToHexa(key));
   }

   /**
    * encryptKey only chooses which wrapped key from the context to unwrap. Either one is decrypted
    * with algorithm code 2 under the derived key, which is then zeroed.
    */
   private static byte[] deriveKeyBytes(KeyContext seed, String iv, boolean encryptKey) throws Exception {
      byte[] derivedKey = deriveKeyBlock(seed, iv);
      byte[] wrappedKey = encryptKey ? seed.keys.wrappedEncryptionKey : seed.keys.wrappedDecryptionKey;
      byte[] result = cipher(false, derivedKey, wrappedKey, (byte)2);
      UtilitiesSDK.resetBytesArray(derivedKey);
      return result;
   }

   public static byte[] cipher(boolean encrypt, byte[] key, byte[] data, byte algorithm) throws Exception {
      return runCipher(encrypt, key, data, algorithm, null);
   }

   /**
    * Both directions pass mode byte 3. The nonce is null when the call comes through cipher.
    */
   private static byte[] runCipher(boolean encrypt, byte[] key, byte[] data, byte algorithm, byte[] nonce) throws Exception {
      UtilitiesSDKCryptoResponse response;
      if (encrypt) {
         response = UtilitiesSDK.encrypt((byte)3, algorithm, key, nonce, data);
      } else {
         response = UtilitiesSDK.decrypt((byte)3, algorithm, key, nonce, data);
      }

      if (response.getReturnCode() != 0) {
         throw new Exception("" + response.getReturnCode());
      } else {
         return response.getOutputData();
      }
   }

   public static byte[] encryptWithPadding(byte[] key, byte[] plaintext) {
      // Copies the plaintext into one 16-byte block and pads the rest with PKCS7. For example 10
      // bytes get six padding bytes of value 6, and more than 16 bytes make the copy throw.
      byte[] block = new byte[16];
      System.arraycopy(plaintext, 0, block, 0, plaintext.length);
      new org.bouncycastle.crypto.paddings.PKCS7Padding().addPadding(block, plaintext.length);
      return UtilitiesSDK.encrypt((byte)3, (byte)1, key, null, block).getOutputData();
   }

   public static String computeMac(ChannelMessage messageParts, byte[] key) {
      // The MAC covers every raw byte except the last 8, which hold the tag. The HMAC output is
      // cut to its first 8 bytes and returned as hex, and raw data shorter than 8 bytes gives a
      // negative array size and throws.
      byte[] raw = UtilitiesSDK.hexaToBytes(messageParts.rawData);
      byte[] signed = new byte[raw.length - 8];
      System.arraycopy(raw, 0, signed, 0, signed.length);
      raw = UtilitiesSDK.hmac((byte)3, signed, key).getOutputData();
      byte[] mac = new byte[8];
      System.arraycopy(raw, 0, mac, 0, mac.length);
      return UtilitiesSDK.bytesToHexa(mac);
   }

   public static void applyTlvTemplate(byte[] data, byte[] template) throws SdkException {
      // A null or empty template leaves data untouched. Template byte 1 becomes the header field,
      // and each byte from index 2 becomes one entry, numbered from 1.
      if (!UtilitiesSDK.isNullOrEmpty(template)) {
         SecureChannelCrypto.TlvTemplate parsedTemplate = new SecureChannelCrypto.TlvTemplate();
         parseTlvHeader(parsedTemplate.header, template[1]);
         parsedTemplate.entries = new TlvField[template.length - 2];

         for(int i = 0; i < parsedTemplate.entries.length; ++i) {
            TlvField field = new TlvField();
            parseTlvHeader(field, template[i + 2]);
            parsedTemplate.entries[i] = field;
         }

         MessageValidator.validate(data);
         boolean inHeader = false;
         // Until a tag 20 sets the index, entry writes go to entry 9, but only if the template has
         // at least nine entries.
         byte entryIndex = 9;
         // data[1] must be 8, and bytes 2–3 must hold a big-endian length equal to everything
         // after the 4-byte header. For example 20 bytes need 0x0010; otherwise -4003 or -4002 is
         // thrown.
         if (data[1] != 8) {
            throw new SdkException(-4003);
         } else if (((data[2] & 255) << 8) + (data[3] & 255) != data.length - 4) {
            throw new SdkException(-4002);
         } else {
            if (!UtilitiesSDK.isNullOrEmpty(data)) {
               int pos = 4;

               // Walks tag/length/value items from offset 4. Each tag needs a length byte and at
               // least one more byte after it, and the declared length must fit in the buffer.
               while(pos < data.length) {
                  byte tag = data[pos++];
                  if (pos >= data.length) {
                     throw new SdkException(-4003);
                  }

                  byte length = data[pos++];
                  if (pos >= data.length) {
                     throw new SdkException(-4003);
                  }

                  if (pos + (length & 255) > data.length) {
                     throw new SdkException(-4003);
                  }

                  // Tags 61 and 17 open nested content, so only tag and length are skipped
                  if (tag == 61) {
                     inHeader = true;
                  } else if (tag == 17) {
                     inHeader = false;
                  } else if (tag == 20) {
                     // Consumes only the first value byte as the 1-based entry index; any further
                     // value bytes are then read as the next tag.
                     entryIndex = data[pos++];
                  } else if (tag == 41 || tag == 43) {
                     // Tag 41 receives the field's tag and tag 43 receives 1 or 0 for present.
                     // Both overwrite just the first value byte in place.
                     TlvField target = null;
                     if (inHeader) {
                        target = parsedTemplate.header;
                     } else if (entryIndex <= parsedTemplate.entries.length) {
                        target = parsedTemplate.entries[entryIndex - 1];
                     }

                     if (target != null) {
                        if (tag == 41) {
                           data[pos++] = target.tag;
                        } else {
                           data[pos++] = (byte)(target.present ? 1 : 0);
                        }
                     } else {
                        // No field for this index: the value byte is skipped unchanged.
                        ++pos;
                     }
                  } else {
                     // Any other tag is skipped by its full declared length.
                     pos += length & 255;
                  }
               }
            }

         }
      }
   }

   /**
    * Both this and decryptSessionKey unwrap by decryption; they differ only in which wrapped key
    * from the context is used.
    */
   public static byte[] encryptSessionKey(KeyContext seed, String iv) throws Exception {
      return deriveKeyBytes(seed, iv, true);
   }

   public static byte[] decryptSessionKey(KeyContext seed, String iv) throws Exception {
      return deriveKeyBytes(seed, iv, false);
   }

   /**
    * tag is a template nibble plus one, and present reflects a low nibble of exactly 1.
    */
   static final class TlvField {
      private byte tag;
      private boolean present;
   }

   /**
    * header is parsed from template byte 1 and entries from bytes 2 onward.
    */
   static final class TlvTemplate {
      private TlvField header = new TlvField();
      private TlvField[] entries;
   }
}
