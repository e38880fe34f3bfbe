package it.telvoro.id.business.model

import java.io.Serializable

/**
 * A secure-channel message as the app keeps it with a transaction: the header bytes, whether the
 * body is encrypted, the serial number, nonce, body, authentication tag and the whole message.
 */
data class SecureChannelMessage(
    val protocolVersion: Int?,
    val messageType: Int?,
    val protectionType: Int?,
    val encrypted: Boolean,
    val serialNumber: String?,
    val nonce: String?,
    val body: String?,
    val authenticationTag: String?,
    val rawData: String?
) : Serializable
