/*
 * GuardException subtype that adds nothing beyond passing its message to the parent.
 */
package velp;

public class DebugGuardException extends GuardException {
    public DebugGuardException(String errorMsg) {
        super(errorMsg);
    }
}
