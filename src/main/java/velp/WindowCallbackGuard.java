/*
 * Wraps an existing Window.Callback and sends every callback through a native method, passing the
 * wrapped callback as the last argument so that native code decides whether to forward. No Java
 * method here calls the delegate directly. Results, such as whether an event was consumed or which
 * ActionMode or panel view was created, come straight from native code. The native methods differ
 * only in the names a to d and their parameter types, so any remapping must match each overload by
 * its full signature.
 */
package velp;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

public class WindowCallbackGuard implements Window.Callback {
    private final Window.Callback delegate;

    public native ActionMode a(ActionMode.Callback callback, int type, Window.Callback target);

    public native ActionMode a(ActionMode.Callback callback, Window.Callback target);

    public native View a(int featureId, Window.Callback target);

    public native void a(ActionMode actionMode, Window.Callback target);

    public native void a(WindowManager.LayoutParams layoutParams, Window.Callback target);

    public native void a(boolean hasFocus, Window.Callback target);

    public native boolean a(int featureId, Menu menu, Window.Callback target);

    public native boolean a(int featureId, MenuItem menuItem, Window.Callback target);

    public native boolean a(int featureId, View view, Menu menu, Window.Callback target);

    public native boolean a(KeyEvent keyEvent, Window.Callback target);

    public native boolean a(MotionEvent motionEvent, Window.Callback target);

    public native boolean a(SearchEvent searchEvent, Window.Callback target);

    public native boolean a(Window.Callback target);

    public native boolean a(AccessibilityEvent accessibilityEvent, Window.Callback target);

    public native void b(ActionMode actionMode, Window.Callback target);

    public native void b(Window.Callback target);

    public native boolean b(int featureId, Menu menu, Window.Callback target);

    public native boolean b(KeyEvent keyEvent, Window.Callback target);

    public native boolean b(MotionEvent motionEvent, Window.Callback target);

    public native void c(int featureId, Menu menu, Window.Callback target);

    public native void c(Window.Callback target);

    public native boolean c(MotionEvent motionEvent, Window.Callback target);

    public native void d(Window.Callback target);

    public WindowCallbackGuard(Window.Callback callback) {
        // Stored once and passed unchanged on every call.
        this.delegate = callback;
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent motionEvent) {
        // Generic motion events go to c, touch to b and trackball to a. All three share one
        // signature and differ only by name.
        return c(motionEvent, this.delegate);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Key events go to b, while key shortcuts use the a overload with the same signature.
        return b(keyEvent, this.delegate);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
        return a(keyEvent, this.delegate);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        return a(accessibilityEvent, this.delegate);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return b(motionEvent, this.delegate);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent motionEvent) {
        return a(motionEvent, this.delegate);
    }

    @Override
    public void onActionModeFinished(ActionMode actionMode) {
        // Finished action modes go to a and started ones to b, with identical parameters.
        a(actionMode, this.delegate);
    }

    @Override
    public void onActionModeStarted(ActionMode actionMode) {
        b(actionMode, this.delegate);
    }

    @Override
    public void onAttachedToWindow() {
        // Attach goes to d, content change to c and detach to b; all three take only the delegate.
        d(this.delegate);
    }

    @Override
    public void onContentChanged() {
        c(this.delegate);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        // Panel menu creation goes to b and menu opening to a, both with an int, a Menu and the
        // delegate. Panel close uses c with the same parameters but returns nothing.
        return b(featureId, menu, this.delegate);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        // Any view returned by native code becomes the panel view; the framework treats a null
        // result as no custom view.
        return a(featureId, this.delegate);
    }

    @Override
    public void onDetachedFromWindow() {
        b(this.delegate);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem menuItem) {
        return a(featureId, menuItem, this.delegate);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return a(featureId, menu, this.delegate);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        c(featureId, menu, this.delegate);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        // Uses the only four-argument native overload, so it cannot be confused with the other
        // panel calls.
        return a(featureId, view, menu, this.delegate);
    }

    @Override
    public boolean onSearchRequested() {
        // The no-argument search request goes to the a overload taking only the delegate, while
        // the SearchEvent form uses its own a overload.
        return a(this.delegate);
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return a(searchEvent, this.delegate);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams layoutParams) {
        a(layoutParams, this.delegate);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        a(hasFocus, this.delegate);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        // The one-argument form maps to the two-parameter native overload. The typed form below
        // adds the type between the callback and the delegate.
        return a(callback, this.delegate);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return a(callback, type, this.delegate);
    }
}
