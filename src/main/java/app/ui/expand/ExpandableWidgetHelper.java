/*
 * Tracks whether a view that implements the Material expandable interface is expanded, along with
 * an id hint for its expanded component, and saves both to a Bundle and restores them. A real
 * change of state, or a restore into the expanded state, asks a CoordinatorLayout parent to
 * re-dispatch to the views that depend on this one.
 */
package app.ui.expand;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import velp.StringLookup;

public final class ExpandableWidgetHelper {
    private final @NonNull View view;
    private boolean expanded = false;
    @IdRes private int expandedComponentIdHint = 0;

    public ExpandableWidgetHelper(com.google.android.material.expandable.ExpandableWidget expandableComponent) {
        // Because of this cast, the component must itself be a View, or construction throws
        // ClassCastException.
        this.view = (View) expandableComponent;
    }

    private void requestParentLayout() {
        ViewParent parent = view.getParent();
        if (parent instanceof CoordinatorLayout) {
            ((CoordinatorLayout) parent).dispatchDependentViewsChanged(view);
        }
    }

    @IdRes
    public int getExpandedComponentIdHint() {
        return expandedComponentIdHint;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void onRestoreInstanceState(@NonNull Bundle bundle) {
        // If the keys are missing, the restore yields the collapsed state with a hint of 0.
        this.expanded = bundle.getBoolean(StringLookup.lookup(400), false);
        this.expandedComponentIdHint = bundle.getInt(StringLookup.lookup(401), 0);

        if (expanded) {
            requestParentLayout();
        }
    }

    @NonNull
    public Bundle onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringLookup.lookup(402), expanded);
        bundle.putInt(StringLookup.lookup(403), expandedComponentIdHint);
        return bundle;
    }

    public boolean setExpanded(boolean expanded) {
        // Returns true and notifies the parent only when the state actually changes; setting the
        // same value again does nothing.
        if (this.expanded != expanded) {
            this.expanded = expanded;
            requestParentLayout();
            return true;
        }
        return false;
    }

    public void setExpandedComponentIdHint(@IdRes int expandedComponentIdHint) {
        this.expandedComponentIdHint = expandedComponentIdHint;
    }
}
