/*
 * Non-instantiable class that has a private constructor and no other members.
 */
package velp;

public final class ProtectionUtils {
    private ProtectionUtils() {
    }
}
