/*
 * Empty class with no members beyond the default constructor.
 */
package velp;

public class NoOpGuard {
}
