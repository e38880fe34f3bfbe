/*
 * GuardException subtype that holds only a message string.
 */
package velp;

public class ProcessGuardException extends GuardException {
    public ProcessGuardException(String errorMsg) {
        super(errorMsg);
    }
}
