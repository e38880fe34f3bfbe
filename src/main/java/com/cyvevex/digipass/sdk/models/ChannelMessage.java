package com.cyvevex.digipass.sdk.models;

/**
 * A secure-channel message, field by field as SecureChannelResponseParser and
 * SecureChannelCrypto copy it: header bytes, the serial number, nonce, body, authentication tag
 * and the whole message (rawData) as hex, and whether the body is encrypted.
 */
public class ChannelMessage {
    public byte protocolVersion;
    public byte messageType;
    public byte protectionType;
    public boolean encrypted;
    public String serialNumber;
    public String nonce;
    public String body;
    public String authenticationTag;
    public String rawData;
}
