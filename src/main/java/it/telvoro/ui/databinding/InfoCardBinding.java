/*
 * Holds the five text views of the info_card layout and the five bindable values that feed them,
 * with static factories that make a binding. Every inflate and bind path ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.info_card, and that layout id selects the concrete
 * subclass to build. Values live in the protected m-fields that the subclass setters write, so the
 * getters here only report what was stored.
 */
package it.telvoro.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import it.telvoro.ui.R;

/**
 * Data binding base for the info_card layout. The generated subclass implements the setters, which
 * store the value and refresh the views.
 */
public abstract class InfoCardBinding
extends ViewDataBinding {
    /**
     * The view fields are final and set once by the constructor, so they always refer to the views
     * of the root it was given.
     */
    @NonNull
    public final MaterialTextView amountView;
    @NonNull
    public final MaterialTextView subtitleView;
    @NonNull
    public final MaterialTextView noteView;
    @NonNull
    public final MaterialTextView titleView;
    @NonNull
    public final MaterialTextView labelView;
    /**
     * The getters return the last value set, or null before any set.
     */
    @Bindable
    protected String mTitle;
    @Bindable
    protected String mSubtitle;
    @Bindable
    protected String mNote;
    @Bindable
    protected String mAmount;
    /**
     * This is a Boolean, so null is a third state apart from true and false.
     */
    @Bindable
    protected Boolean mHasError;

    /**
     * The view arguments come in the order label, amount, subtitle, note, title, which differs
     * from the order of the fields, so a subclass must pass them in exactly this order.
     */
    protected InfoCardBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialTextView labelView, MaterialTextView amountView, MaterialTextView subtitleView, MaterialTextView noteView, MaterialTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountView = amountView;
        this.subtitleView = subtitleView;
        this.noteView = noteView;
        this.titleView = titleView;
        this.labelView = labelView;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return this.mTitle;
    }

    public abstract void setSubtitle(@Nullable String subtitle);

    @Nullable
    public String getSubtitle() {
        return this.mSubtitle;
    }

    public abstract void setNote(@Nullable String note);

    @Nullable
    public String getNote() {
        return this.mNote;
    }

    public abstract void setAmount(@Nullable String amount);

    @Nullable
    public String getAmount() {
        return this.mAmount;
    }

    /**
     * Accepts null as well as true and false, matching the three states of mHasError.
     */
    public abstract void setHasError(@Nullable Boolean hasError);

    @Nullable
    public Boolean getHasError() {
        return this.mHasError;
    }

    @NonNull
    public static InfoCardBinding inflate(@NonNull LayoutInflater inflater) {
        // The overloads without a component use the default binding component.
        return InfoCardBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InfoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return InfoCardBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InfoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation goes through the registered mappers, which check the root tag for info_card.
        return ViewDataBinding.inflateInternal(inflater, R.layout.info_card, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static InfoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attaching, the returned root is detached and has no parent layout
        // parameters until it is added to a view group.
        return ViewDataBinding.inflateInternal(inflater, R.layout.info_card, null, false, component);
    }

    public static InfoCardBinding bind(@NonNull View view) {
        // Wraps a view already inflated from info_card instead of inflating a new one.
        return InfoCardBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InfoCardBinding bind(@NonNull View view, @Nullable Object component) {
        // Throws if the view's tag does not match info_card. The cast assumes the mapper returned
        // a InfoCardBinding.
        return (InfoCardBinding)InfoCardBinding.bind(component, view, R.layout.info_card);
    }
}
