/*
 * Binds a note, amount, title, subtitle and error state into an info card: four text views get
 * their strings unchanged, and the error state picks a normal or error background for the root
 * layout. Values arrive through the setters or setVariable; each setter stores its value in an
 * inherited field, sets one dirty bit under the instance lock and requests a rebind.
 * executeBindings takes and clears the bits, then updates only the views whose bit, or the
 * full-refresh bit 0x20 set by invalidateAll, is present. The label view is found by id and has
 * nothing bound.
 */
package it.telvoro.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import it.telvoro.ui.BR;
import it.telvoro.ui.R;
import resources.ResourceHelper;

public class InfoCardBindingImpl extends InfoCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The label is found by its id into slot 5; the other text views are found by binding tags
        // into slots 1 to 4.
        sViewsWithIds.put(R.id.info_card_label, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public InfoCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root in slot 0, four tagged text views, and the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private InfoCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, which is not slot order.
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noteView.setTag(null);
        this.amountView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x20, so the first pass writes every text and
        // the background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        // Each known id goes to its setter; amount is a String here, so a Double for it throws
        // ClassCastException, and an unknown id returns false.
        boolean variableSet = true;
        if (BR.note == variableId) {
            setNote((java.lang.String) variable);
        }
        else if (BR.amount == variableId) {
            setAmount((java.lang.String) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.hasError == variableId) {
            setHasError((java.lang.Boolean) variable);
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
    public void setNote(@Nullable java.lang.String Note) {
        this.mNote = Note;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.note);
        super.requestRebind();
    }
    @Override
    public void setAmount(@Nullable java.lang.String Amount) {
        this.mAmount = Amount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.amount);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setHasError(@Nullable java.lang.Boolean HasError) {
        // Null is accepted and is later treated as no error.
        this.mHasError = HasError;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.hasError);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing observable is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear run under the same lock the setters use, so a set that lands
            // during a pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String note = mNote;
        java.lang.String amount = mAmount;
        java.lang.String title = mTitle;
        java.lang.Boolean hasError = mHasError;
        java.lang.String subtitle = mSubtitle;
        boolean androidxDatabindingViewDataBindingSafeUnboxHasError = false;
        android.graphics.drawable.Drawable mboundView0AndroidDrawableBackgroundValue = null;

        // Mask 0x28 matches a hasError change (0x8) or a full refresh (0x20).
        if ((dirtyFlags & 0x28L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(hasError)
                    androidxDatabindingViewDataBindingSafeUnboxHasError = androidx.databinding.ViewDataBinding.safeUnbox(hasError);
            // safeUnbox turns null into false, so a hasError of null or false gives
            // info_card_background and only true gives info_card_background_error.
            if((dirtyFlags & 0x28L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxHasError) {
                        // Branch bits follow the flag mapping at the end of the class: 0x80 when
                        // true, 0x40 when false.
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read androidx.databinding.ViewDataBinding.safeUnbox(hasError) ? R.drawable.info_card_background_error : R.drawable.info_card_background
                mboundView0AndroidDrawableBackgroundValue = androidxDatabindingViewDataBindingSafeUnboxHasError ? ResourceHelper.getDrawable(mboundView0.getContext(), R.drawable.info_card_background_error) : ResourceHelper.getDrawable(mboundView0.getContext(), R.drawable.info_card_background);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // The background goes on the root layout, not on a text view.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, mboundView0AndroidDrawableBackgroundValue);
        }
        // Masks for the text views: 0x22 amount, 0x21 note, 0x30 subtitle, 0x24 title; each also
        // matches the full-refresh bit.
        if ((dirtyFlags & 0x22L) != 0) {
            // The amount string is shown as given, with no formatting.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountView, amount);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteView, note);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): note
        flag 1 (0x2L): amount
        flag 2 (0x4L): title
        flag 3 (0x8L): hasError
        flag 4 (0x10L): subtitle
        flag 5 (0x20L): null
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(hasError) is false
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(hasError) is true
    flag mapping end*/
}
