/*
 * Listens for accessibility being turned on or off and forwards each new enabled flag straight to
 * the native method a.
 */
package velp;

import android.view.accessibility.AccessibilityManager;

public class AccessibilityGuard implements AccessibilityManager.AccessibilityStateChangeListener {
    public native static void a(boolean enabled);

    @Override
    public void onAccessibilityStateChanged(boolean enabled) {
        a(enabled);
    }
}
