/*
 * Holds a single static native entry point a that takes no arguments and returns nothing.
 */
package velp;

public class NativeCore {
    public static native void a();
}
