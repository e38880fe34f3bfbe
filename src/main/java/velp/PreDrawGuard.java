/*
 * Pre-draw listener in which the result of native method a decides whether the current draw
 * proceeds.
 */
package velp;

import android.view.ViewTreeObserver;

public class PreDrawGuard implements ViewTreeObserver.OnPreDrawListener {
    public static native boolean a();

    @Override
    public boolean onPreDraw() {
        return a();
    }
}
