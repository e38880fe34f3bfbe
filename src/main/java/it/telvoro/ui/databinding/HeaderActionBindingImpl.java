/*
 * Binds the title and subtitle into the header_action views and shows the subtitle view only when
 * the subtitle has text. Each setter stores its value, sets a dirty bit under the instance lock
 * and requests a rebind; executeBindings reads and clears those bits and touches only the affected
 * views. The icons, close button and action row are found by id during mapping and have nothing
 * bound to them. A full-refresh bit set by invalidateAll, which the constructor calls, makes the
 * first pass write both texts and the visibility.
 */
package it.telvoro.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import it.telvoro.ui.BR;
import it.telvoro.ui.R;

public class HeaderActionBindingImpl extends HeaderActionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views without bound values are found by id and placed in slots 3 to 6; slots 1 and 2
        // hold the tagged title and subtitle views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.trailing_icon, 3);
        sViewsWithIds.put(R.id.action_row, 4);
        sViewsWithIds.put(R.id.leading_icon, 5);
        sViewsWithIds.put(R.id.close_button, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HeaderActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 root, 1 title, 2 subtitle, 3 trailing icon, 4 action row, 5 leading icon,
        // 6 close button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HeaderActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleView.setTag(null);
        // Only the tagged views need their tags cleared; the views found by id carry no binding
        // tag.
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and is part of both masks in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.subtitle == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            // Bit 0x2 drives both the visibility and the text of the subtitle view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        java.lang.String subtitle = this.subtitle;
        boolean subtitleEmpty = false;
        int subtitleViewVisibility = 0;

        // Mask 0x6 matches a subtitle change (0x2) or a full refresh (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

                    // read subtitle.empty
                    subtitleEmpty = subtitle == null || subtitle.isEmpty();
            // A null subtitle counts as empty, so both null and an empty string give GONE, while
            // any non-empty text such as Rent gives VISIBLE.
            if((dirtyFlags & 0x6L) != 0) {
                if(subtitleEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                    // read subtitle.empty ? View.GONE : View.VISIBLE
                    subtitleViewVisibility = subtitleEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Visibility and text both come from the same snapshot of subtitle taken at the start
            // of the pass.
            this.subtitleView.setVisibility(subtitleViewVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        // Mask 0x5 matches a title change (0x1) or a full refresh.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): subtitle
        flag 2 (0x4L): null
        flag 3 (0x8L): subtitle.empty ? View.GONE : View.VISIBLE
        flag 4 (0x10L): subtitle.empty ? View.GONE : View.VISIBLE
    flag mapping end*/
}
