/*
 * Immutable holder for one transaction entry: identifier, secure message, origin and extra info.
 * The constructor sets them once and nothing changes them afterwards. Unlike the other replies, it
 * does not extend BaseResponse.
 */
package it.telvoro.id.business.network.response;

public class TransactionItemResponse {

    private final String identifier;

    private final String extraInfo;

    private final String origin;

    private final String secureMessage;

    /**
     * The parameters run identifier, secureMessage, origin, extraInfo, which differs from the
     * field order, so callers must follow this order.
     */
    public TransactionItemResponse(String identifier, String secureMessage, String origin, String extraInfo) {
        this.identifier = identifier;
        this.secureMessage = secureMessage;
        this.origin = origin;
        this.extraInfo = extraInfo;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getOrigin() {
        return origin;
    }

    public String getSecureMessage() {
        return secureMessage;
    }
}
