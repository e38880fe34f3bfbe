/*
 * Base unchecked exception for the guard exception types, carrying only a message.
 */
package velp;

public class GuardException extends RuntimeException {
    public GuardException(String errorMsg) {
        super(errorMsg);
    }
}
