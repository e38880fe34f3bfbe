/*
 * Plain holder for the fields of one secure-channel message, all public and written directly by
 * whoever fills it; nothing is checked or derived here.
 */
package com.cyvevex.digipass.sdk.models;

/**
 * A secure-channel message, field by field (utilities.sc.UtilitiesSDKSecureChannelMessage is the
 * same message). The hex fields are upper-case; the serial number is decimal digits.
 */
public class ChannelMessage {
    public byte protocolVersion;
    public byte messageType;
    /** 0 none, 1 authenticated, 2 authenticated with the body encrypted (AES-CTR). */
    public byte protectionType;
    /**
     * Set on its own, apart from protectionType; nothing in this class keeps the two in step.
     */
    public boolean encrypted;
    public String serialNumber;
    public String nonce;
    public String body;
    public String authenticationTag;
    /** The whole message as hex, as parsed. */
    public String rawData;
}
