package velp;

/**
 * GuardException subtype that carries only its message.
 */
public class RootGuardException extends GuardException {
    public RootGuardException(String errorMsg) {
        super(errorMsg);
    }
}
