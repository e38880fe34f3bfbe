/*
 * Unchecked exception under GuardException that carries only a message.
 */
package velp;

public class InitGuardException extends GuardException {
    public InitGuardException(String errorMsg) {
        super(errorMsg);
    }
}
