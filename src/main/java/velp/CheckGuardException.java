/*
 * Unchecked exception, a subtype of GuardException, that carries only a message.
 */
package velp;

public class CheckGuardException extends GuardException {
    public CheckGuardException(String errorMsg) {
        super(errorMsg);
    }
}
