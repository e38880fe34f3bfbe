/*
 * Binds the activity_help layout: a LinearLayout root with an answer MaterialTextView, a TitleView
 * and an app bar bound through AppBarBinding. inflate creates the views, and bind checks that each
 * one exists before the constructor stores them.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textview.MaterialTextView;

import it.telvoro.id.R;
import it.telvoro.id.ui.view.TitleView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import velp.StringLookup;

public final class HelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView answer;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final TitleView title;

  private HelpBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView answer,
      @NonNull AppBarBinding appBar, @NonNull TitleView title) {
    this.rootView = rootView;
    this.answer = answer;
    this.appBar = appBar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpBinding bind(@NonNull View view) {
    // Set before each lookup so that, after a break out of the block, it names the view that was
    // not found; answer is checked first, then app_bar, then title.
    int id;
    missingId: {
      id = R.id.answer;
      MaterialTextView answer = ViewBindings.findChildViewById(view, R.id.answer);
      if (answer == null) {
        break missingId;
      }

      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(view, R.id.app_bar);
      if (appBar == null) {
        break missingId;
      }
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(view, R.id.title);
      if (title == null) {
        break missingId;
      }

      return new HelpBinding((LinearLayout) view, answer, binding_appBar, title);
    }
    // Only reached through a break. The message is the StringLookup text for this key followed by
    // the resource name of the missing id.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup(3223).concat(missingId));
  }

  @NonNull
  public static HelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root. Attaching is done by
    // hand below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
