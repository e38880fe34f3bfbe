package velp;

/**
 * Unchecked exception extending GuardException that holds only a message.
 */
public class FileGuardException extends GuardException {
    public FileGuardException(String errorMsg) {
        super(errorMsg);
    }
}
