/*
 * Non-instantiable class with a private constructor and nothing else.
 */
package velp;

public final class GuardUtils {
    private GuardUtils() {
    }
}
