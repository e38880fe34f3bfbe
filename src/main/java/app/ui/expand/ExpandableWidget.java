/*
 * Extends the Material expandable-widget contract with a getter and a setter for an
 * expanded-component id hint.
 */
package app.ui.expand;

import androidx.annotation.IdRes;

public interface ExpandableWidget extends com.google.android.material.expandable.ExpandableWidget {

    @IdRes
    int getExpandedComponentIdHint();

    void setExpandedComponentIdHint(@IdRes int expandedComponentIdHint);
}
