/*
 * GuardException subtype that only forwards its message.
 */
package velp;

public class HookGuardException extends GuardException {
    public HookGuardException(String errorMsg) {
        super(errorMsg);
    }
}
