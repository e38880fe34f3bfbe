package velp;

/**
 * GuardException subtype that passes its message straight up.
 */
public class ThreadGuardException extends GuardException {
    public ThreadGuardException(String errorMsg) {
        super(errorMsg);
    }
}
