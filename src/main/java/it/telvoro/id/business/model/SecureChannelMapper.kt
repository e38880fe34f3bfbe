/*
 * Converts between the app's SecureChannelMessage and the SDK's ChannelMessage in both directions.
 * The two public extension functions only delegate to private copies that move each field across.
 * Header fields are Int? on the app side and Byte on the SDK side.
 */
package it.telvoro.id.business.model

import com.cyvevex.digipass.sdk.models.ChannelMessage

/**
 * SecureChannelResponse.toLookupResult uses this to rebuild the SDK message from the stored one.
 */
fun SecureChannelMessage.toDigipassMessage(): ChannelMessage = copyToDigipassMessage()

/**
 * SecureChannelResponse.from uses this; the header bytes widen through toInt, which keeps the
 * sign, so a byte 0xFF comes back as -1.
 */
fun ChannelMessage.toSecureChannelMessage(): SecureChannelMessage = copyToSecureChannelMessage()

/**
 * Null header fields keep the new object's defaults, and set ones are cut to one byte, so 300
 * becomes 44.
 */
private fun SecureChannelMessage.copyToDigipassMessage() =
    ChannelMessage().also { digipassMessage ->
        protocolVersion?.let { digipassMessage.protocolVersion = it.toByte() }
        messageType?.let { digipassMessage.messageType = it.toByte() }
        protectionType?.let { digipassMessage.protectionType = it.toByte() }
        // Strings and the flag are copied as references, with no conversion.
        digipassMessage.encrypted = encrypted
        digipassMessage.serialNumber = serialNumber
        digipassMessage.nonce = nonce
        digipassMessage.body = body
        digipassMessage.authenticationTag = authenticationTag
        digipassMessage.rawData = rawData
    }

/**
 * These are positional arguments, so their order must follow the SecureChannelMessage constructor.
 */
private fun ChannelMessage.copyToSecureChannelMessage() =
    SecureChannelMessage(
        protocolVersion.toInt(),
        messageType.toInt(),
        protectionType.toInt(),
        encrypted,
        serialNumber,
        nonce,
        body,
        authenticationTag,
        rawData
    )
