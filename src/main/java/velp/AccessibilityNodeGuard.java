/*
 * Supplies virtual accessibility nodes for a host view by routing each AccessibilityNodeProvider
 * callback to a native method with the same arguments and returning its result unchanged. The
 * native methods are told apart only by parameter types: node creation, text search and
 * performAction go to three different a overloads, while findFocus goes to b.
 */
package velp;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public class AccessibilityNodeGuard extends AccessibilityNodeProvider {
    private final View hostView;

    public native AccessibilityNodeInfo a(int virtualViewId);

    public native List a(String text, int virtualViewId);

    public native boolean a(int virtualViewId, int action, Bundle arguments);

    public native AccessibilityNodeInfo b(int focus);

    /**
     * Package-private, so instances can be created only from within the velp package.
     */
    AccessibilityNodeGuard(View view) {
        this.hostView = view;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        return a(virtualViewId);
    }

    @Override
    public List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        return a(text, virtualViewId);
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        return b(focus);
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return a(virtualViewId, action, arguments);
    }
}
