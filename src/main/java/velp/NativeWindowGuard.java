/*
 * Declares two static native overloads of a taking a window and flags, one of which also takes a
 * mask.
 */
package velp;

import android.view.Window;

public class NativeWindowGuard {
    public static native void a(Window window, int flags);

    public static native void a(Window window, int flags, int mask);
}
