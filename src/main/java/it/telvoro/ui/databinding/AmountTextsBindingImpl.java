/*
 * Keeps the amount_texts views in step with the amount, title and subtitle values using a bit set
 * of dirty flags. Each setter stores its value, sets its own bit under the instance lock and
 * requests a rebind; executeBindings then takes and clears the bits and rewrites only the views
 * whose inputs changed. The amount is formatted with the German locale, and its sign picks a
 * positive or negative background and text colour. invalidateAll sets a separate bit that every
 * mask matches, and the constructor calls it so the first pass fills all three views.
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

import java.util.Locale;

public class AmountTextsBindingImpl extends AmountTextsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no id map, all four views are found through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AmountTextsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array: slot 0 is the root layout, 1 the title, 2 the
        // subtitle and 3 the amount view, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AmountTextsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags used during mapping leaves the views untagged; setRootTag then marks
        // the root so a later bind on it finds this binding.
        this.mboundView0.setTag(null);
        this.amountView.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the single full-refresh bit, so the first
        // executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is part of every mask in executeBindings, so one pass refreshes all
                // views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again after any setter,
        // because each leaves a bit set.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false so the caller can tell the value was not taken; a value of
        // the wrong type for a known id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.amount == variableId) {
            setAmount((java.lang.Double) variable);
        }
        else if (BR.title == variableId) {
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
    public void setAmount(@Nullable java.lang.Double Amount) {
        this.amount = Amount;
        // This lock pairs with the read-and-clear in executeBindings, so a bit set while a pass is
        // running is kept for the next pass instead of being lost.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.amount);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together, so any setter that runs after this point marks
            // work for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Double amount = this.amount;
        java.lang.String title = this.title;
        java.lang.String subtitle = this.subtitle;
        boolean amountDoubleValueGreaterThanEqual0 = false;
        java.lang.String amountText = null;
        android.graphics.drawable.Drawable amountViewAndroidDrawableEndValue = null;
        int amountViewTextColor = 0;

        // Mask 0x9 matches a changed amount (0x1) or a full refresh (0x8).
        if ((dirtyFlags & 0x9L) != 0) {

                    // Locale.GERMAN fixes number symbols such as the decimal separator to German
                    // conventions whatever the device locale; the format string comes from
                    // velp.StringLookup.
                    amountText = String.format(Locale.GERMAN, velp.StringLookup.get(2764), amount);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(amount) >= 0.0
                    amountDoubleValueGreaterThanEqual0 = androidx.databinding.ViewDataBinding.safeUnbox(amount) >= 0.0;
            // The sign test above goes through safeUnbox, which turns null into 0.0; so null and
            // 0.0 both select the positive chip and colour, while -0.01 selects the negative ones.
            if((dirtyFlags & 0x9L) != 0) {
                if(amountDoubleValueGreaterThanEqual0) {
                        // These bits record which branch was taken, as listed in the flag mapping
                        // at the end of the class.
                        dirtyFlags |= 0xa0L;
                }
                else {
                        dirtyFlags |= 0x50L;
                }
            }

            // Background and text colour come from the same sign test, so they always agree with
            // each other.
            amountViewAndroidDrawableEndValue = ResourceHelper.getDrawable(amountView.getContext(), amountDoubleValueGreaterThanEqual0 ? R.drawable.amount_chip_positive : R.drawable.amount_chip_negative);
            amountViewTextColor = getColorFromResource(amountView, amountDoubleValueGreaterThanEqual0 ? R.color.amount_positive : R.color.amount_negative);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountView, amountText);
            this.amountView.setTextColor(amountViewTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.amountView, amountViewAndroidDrawableEndValue);
        }
        // Mask 0xc covers a subtitle change (0x4) or a full refresh; mask 0xa below covers a title
        // change (0x2) or a full refresh.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): amount
        flag 1 (0x2L): title
        flag 2 (0x4L): subtitle
        flag 3 (0x8L): null
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(amount) >= 0.0 is false
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(amount) >= 0.0 is true
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(amount) >= 0.0 is false
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(amount) >= 0.0 is true
    flag mapping end*/
}
