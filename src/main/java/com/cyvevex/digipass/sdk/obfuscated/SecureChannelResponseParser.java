/*
 * Parses a hex secure-channel message through the utilities SDK and copies its fields into a
 * ChannelMessage wrapped in a LookupResult. On success the result carries code 0 and the message.
 * Three specific SDK error codes are mapped to the model's own codes, and any other failure
 * becomes -4999 with the SDK's cause attached. The nested SessionData and SessionParams classes
 * only hold fixed-size session buffers.
 */
package com.cyvevex.digipass.sdk.obfuscated;

import com.cyvevex.digipass.sdk.models.ChannelMessage;
import com.cyvevex.digipass.sdk.models.ModelConstants;
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK;
import com.cyvevex.digipass.sdk.utils.utilities.responses.UtilitiesSDKSecureChannelParseResponse;
import com.cyvevex.digipass.sdk.utils.utilities.sc.UtilitiesSDKSecureChannelMessage;
import contracts.MessageParser;
import results.LookupResult;

public final class SecureChannelResponseParser implements MessageParser, ModelConstants {
   public static LookupResult parseMessage(String messageHex) {
      UtilitiesSDKSecureChannelParseResponse response = UtilitiesSDK.parseSecureChannelMessage(messageHex);
      LookupResult parseResult;
      if (response.getReturnCode() == 0) {
         UtilitiesSDKSecureChannelMessage message = response.getMessage();
         ChannelMessage parsed = new ChannelMessage();
         parsed.authenticationTag = message.authenticationTag;
         parsed.body = message.body;
         parsed.nonce = message.nonce;
         parsed.protocolVersion = message.protocolVersion;
         parsed.protectionType = message.protectionType;
         parsed.serialNumber = message.serialNumber;
         parsed.messageType = message.messageType;
         parsed.rawData = message.rawData;
         parsed.encrypted = message.encrypted;
         parseResult = new LookupResult(0, parsed);
      } else {
         // Maps -4215, -4214 and -4213 to -4069, -4068 and -4067, a constant offset of 146 each.
         switch(response.getReturnCode()) {
         case -4215:
            parseResult = new LookupResult(-4069);
            break;
         case -4214:
            parseResult = new LookupResult(-4068);
            break;
         case -4213:
            parseResult = new LookupResult(-4067);
            break;
         default:
            parseResult = new LookupResult(-4999, response.getCause());
         }
      }

      return parseResult;
   }

   /**
    * sessionKey starts as 16 zero bytes and sessionNonce as 3. plainText and cipherText start
    * null, so they must be assigned before use.
    */
   public static final class SessionData {
      public byte[] sessionKey = new byte[16];
      public byte[] sessionNonce = new byte[3];
      public byte[] plainText;
      public byte[] cipherText;
   }

   /**
    * header is 4 bytes, while macKey and iv are 16 bytes each, all zero-filled until set.
    */
   public static final class SessionParams {
      public byte[] header = new byte[4];
      public byte type;
      public byte protection;
      public byte[] macKey = new byte[16];
      public byte[] iv = new byte[16];
      public boolean flag;
   }
}
