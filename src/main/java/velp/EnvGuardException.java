/*
 * GuardException subtype carrying only the message passed to its constructor.
 */
package velp;

public class EnvGuardException extends GuardException {
    public EnvGuardException(String errorMsg) {
        super(errorMsg);
    }
}
