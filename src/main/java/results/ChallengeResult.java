/*
 * Both values are public final fields, set once by the constructor, with no getters.
 */
package results;

/**
 * A random challenge made by the token engine, with a status.
 */
public class ChallengeResult {
    public final int status;
    public final String challenge;

    public ChallengeResult(int status, String challenge) {
        this.status = status;
        this.challenge = challenge;
    }
}
