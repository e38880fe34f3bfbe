/*
 * Declares the bindable state and view handles for the amount_texts layout: an amount, a title and
 * a subtitle, plus the three text views that show them. Callers get an instance from the static
 * inflate or bind factories, each of which passes R.layout.amount_texts to the data binding
 * runtime. Values then go in through the abstract setters; the concrete subclass stores each
 * value, marks it dirty and later writes it to the views. The getters return the last value set,
 * not the text the view currently shows.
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

public abstract class AmountTextsBinding extends ViewDataBinding {
  /**
   * Null until setAmount is called; the subclass treats a null amount as 0.0 when it picks the
   * chip and colour.
   */
  @Bindable
  protected Double amount;

  @Bindable
  protected String subtitle;

  @Bindable
  protected String title;

  @NonNull
  public final MaterialTextView amountView;

  @NonNull
  public final MaterialTextView subtitleView;

  @NonNull
  public final MaterialTextView titleView;

  /**
   * The three views arrive already resolved from the inflated hierarchy, in this parameter order;
   * _localFieldCount is passed straight to ViewDataBinding.
   */
  protected AmountTextsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView amountView, MaterialTextView subtitleView, MaterialTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountView = amountView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  public abstract void setAmount(@Nullable Double amount);

  @Nullable
  public Double getAmount() {
    return amount;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public String getSubtitle() {
    return subtitle;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return title;
  }

  @NonNull
  public static AmountTextsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AmountTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the returned root in a
    // hierarchy.
    return ViewDataBinding.<AmountTextsBinding>inflateInternal(inflater, R.layout.amount_texts, null, false, component);
  }

  @NonNull
  public static AmountTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AmountTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The runtime inflates the layout, attaches it if asked, and returns the binding created for
    // its root.
    return ViewDataBinding.<AmountTextsBinding>inflateInternal(inflater, R.layout.amount_texts, parent, attachToParent, component);
  }

  public static AmountTextsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AmountTextsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from amount_texts.
    return (AmountTextsBinding)bind(component, view, R.layout.amount_texts);
  }
}
