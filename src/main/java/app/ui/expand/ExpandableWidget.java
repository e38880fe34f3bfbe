package app.ui.expand;

import androidx.annotation.IdRes;

public interface ExpandableWidget extends ExpandableComponent {

    @IdRes
    int getExpandedComponentIdHint();

    void setExpandedComponentIdHint(@IdRes int expandedComponentIdHint);
}
