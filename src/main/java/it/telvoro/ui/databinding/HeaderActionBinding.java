/*
 * Declares the bindable title and subtitle and the view handles for the header_action layout:
 * title and subtitle text views, leading and trailing icons, a close button and an action row. The
 * static inflate and bind factories pass R.layout.header_action to the data binding runtime, which
 * creates the concrete subclass. Values then go in through the abstract setters, which that
 * subclass implements by marking the change and scheduling a rebind. The getters return the last
 * value set.
 */
package it.telvoro.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import it.telvoro.ui.R;

public abstract class HeaderActionBinding extends ViewDataBinding {
  @Bindable
  protected String subtitle;

  @Bindable
  protected String title;

  /**
   * The row, icons and close button carry no bound values; callers configure them directly.
   */
  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final MaterialTextView subtitleView;

  @NonNull
  public final MaterialTextView titleView;

  /**
   * The parameter order differs from the field declaration order, and the subclass passes its
   * views in this constructor order.
   */
  protected HeaderActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leadingIcon, ImageView trailingIcon, ImageButton closeButton, LinearLayout actionRow,
      MaterialTextView subtitleView, MaterialTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.closeButton = closeButton;
    this.actionRow = actionRow;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  /**
   * In the subclass, a null or empty subtitle also hides the subtitle view.
   */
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
  public static HeaderActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller places the returned root.
    return ViewDataBinding.<HeaderActionBinding>inflateInternal(inflater, R.layout.header_action, null, false, component);
  }

  @NonNull
  public static HeaderActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The runtime inflates the layout, attaches it if asked, and returns the binding created for
    // the root.
    return ViewDataBinding.<HeaderActionBinding>inflateInternal(inflater, R.layout.header_action, parent, attachToParent, component);
  }

  public static HeaderActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderActionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from header_action.
    return (HeaderActionBinding)bind(component, view, R.layout.header_action);
  }
}
