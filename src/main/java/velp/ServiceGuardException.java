/*
 * Unchecked GuardException subtype with only a message.
 */
package velp;

public class ServiceGuardException extends GuardException {
    public ServiceGuardException(String errorMsg) {
        super(errorMsg);
    }
}
