package velp;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

/**
 * Every provider query is answered by native code. findFocus maps to b, and node creation to
 * a(int).
 */
public class AccessibilityNodeGuard extends AccessibilityNodeProvider {
    private final View hostView;

    public native AccessibilityNodeInfo a(int i);

    public native List a(String str, int i);

    public native boolean a(int i, int i2, Bundle bundle);

    public native AccessibilityNodeInfo b(int i);

    /**
     * The constructor is package-private, so only code in velp creates this provider.
     */
    AccessibilityNodeGuard(View view) {
        this.hostView = view;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int i) {
        return a(i);
    }

    @Override
    public List findAccessibilityNodeInfosByText(String str, int i) {
        return a(str, i);
    }

    @Override
    public AccessibilityNodeInfo findFocus(int i) {
        return b(i);
    }

    @Override
    public boolean performAction(int i, int i2, Bundle bundle) {
        return a(i, i2, bundle);
    }
}
