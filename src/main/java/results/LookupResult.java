/*
 * Each public constructor fixes which of the message and the cause is absent, so an instance never
 * holds both; all three delegate to the private one.
 */
package results;

import com.cyvevex.digipass.sdk.models.ChannelMessage;

/**
 * A parsed secure-channel message with its status: 0 with the message, or an error code (and
 * the cause when one is known) without it.
 */
public class LookupResult {
    private final int status;
    private final ChannelMessage rawMessage;
    private final Throwable cause;

    /**
     * Status only, with neither a message nor a cause, for an error whose cause is not known.
     */
    public LookupResult(int status) {
        this(status, null, null);
    }

    public LookupResult(int status, ChannelMessage rawMessage) {
        this(status, rawMessage, null);
    }

    public LookupResult(int status, Throwable cause) {
        this(status, null, cause);
    }

    private LookupResult(int status, ChannelMessage rawMessage, Throwable cause) {
        this.status = status;
        this.rawMessage = rawMessage;
        this.cause = cause;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Null whenever the instance came from the status-only constructor or the cause constructor.
     */
    public ChannelMessage getRawMessage() {
        return rawMessage;
    }
}
