/*
 * Immutable pair of a status and text filled by the constructor. getContent returns whatever
 * string was passed, null included, without checking the return code.
 */
package results;

/**
 * A decrypted secure-channel message: its status and, on 0, the content (hex).
 */
public class SessionResult {
    private final int returnCode;
    private final String content;

    public SessionResult(int returnCode, String content) {
        this.returnCode = returnCode;
        this.content = content;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getContent() {
        return content;
    }
}
