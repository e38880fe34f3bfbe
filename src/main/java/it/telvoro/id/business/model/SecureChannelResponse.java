/*
 * Converts a LookupResult into a serializable form and back. The from method keeps the status and
 * maps the raw message, if there is one, into the app's SecureChannelMessage; toLookupResult
 * rebuilds a LookupResult. The constructor is private, so instances come only from from.
 */
package it.telvoro.id.business.model;

import java.io.Serializable;

import results.LookupResult;

/**
 * The secure-channel message a transaction came with, kept in the app's own form so that the
 * transaction can be handed on: the status of its parsing and the message.
 */
public class SecureChannelResponse implements Serializable {
    private final int status;
    private final SecureChannelMessage message;

    private SecureChannelResponse(int status, SecureChannelMessage message) {
        this.status = status;
        this.message = message;
    }

    public static SecureChannelResponse from(LookupResult lookupResult) {
        return new SecureChannelResponse(lookupResult.getStatus(), lookupResult.getRawMessage() == null ? null
                : SecureChannelMapperKt.toSecureChannelMessage(lookupResult.getRawMessage()));
    }

    public static LookupResult toLookupResult(SecureChannelResponse response) {
        // A null message picks the one-argument constructor, so a lookup without a message stays
        // without one.
        return response.message == null ? new LookupResult(response.status)
                : new LookupResult(response.status, SecureChannelMapperKt.toDigipassMessage(response.message));
    }
}
