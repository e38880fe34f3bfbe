/*
 * Unchecked GuardException subtype that only carries a message string.
 */
package velp;

public class EmulatorGuardException extends GuardException {
    public EmulatorGuardException(String errorMsg) {
        super(errorMsg);
    }
}
