package it.telvoro.id.business.model

import com.cyvevex.digipass.sdk.models.a

fun SecureChannelMessage.toDigipassMessage(): a = copyToDigipassMessage()

fun a.toSecureChannelMessage(): SecureChannelMessage = copyToSecureChannelMessage()

/**
 * Null header fields keep the new object's defaults, and set ones are cut to one byte, so 300
 * becomes 44.
 */
private fun SecureChannelMessage.copyToDigipassMessage() =
    a().also { digipassMessage ->
        protocolVersion?.let { digipassMessage.a = it.toByte() }
        messageType?.let { digipassMessage.b = it.toByte() }
        protectionType?.let { digipassMessage.c = it.toByte() }
        digipassMessage.d = encrypted
        digipassMessage.e = serialNumber
        digipassMessage.f = nonce
        digipassMessage.g = body
        digipassMessage.h = authenticationTag
        digipassMessage.i = rawData
    }

/**
 * These are positional arguments, so their order must follow the SecureChannelMessage constructor.
 */
private fun a.copyToSecureChannelMessage() =
    SecureChannelMessage(
        a,
        b,
        c,
        d,
        e,
        f,
        g,
        h,
        i
    )
