/*
 * Exposes the views of the fragment_welcome layout: an activation button, a paragraph text and a
 * custom TitleView inside a ConstraintLayout root. Callers either inflate the layout or pass an
 * inflated view to bind. bind resolves the three children by id in order and constructs the holder
 * once all are present. If any child is missing, it reports the first missing id through a
 * NullPointerException.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import it.telvoro.id.R;
import it.telvoro.id.ui.view.TitleView;
import velp.StringLookup;

public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton activateButton;

  @NonNull
  public final MaterialTextView paragraphText;

  @NonNull
  public final TitleView titleView;

  private FragmentWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton activateButton, @NonNull MaterialTextView paragraphText,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.activateButton = activateButton;
    this.paragraphText = paragraphText;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; the explicit addView afterwards
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so breaking out reports exactly the child that returned
    // null; with the button present but no paragraph, the message names welcome_paragraph.
    missingId: {
      id = R.id.welcome_button_activate;
      MaterialButton activateButton = ViewBindings.findChildViewById(rootView, id);
      if (activateButton == null) {
        break missingId;
      }

      id = R.id.welcome_paragraph;
      MaterialTextView paragraphText = ViewBindings.findChildViewById(rootView, id);
      if (paragraphText == null) {
        break missingId;
      }

      id = R.id.welcome_title;
      // The generic lookup result is assigned to TitleView, so a view with this id but a different
      // class throws ClassCastException instead of returning null.
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The ConstraintLayout cast applies to the root and is reached only when all three children
      // exist.
      return new FragmentWelcomeBinding((ConstraintLayout) rootView, activateButton, paragraphText,
          titleView);
    }
    // Message is StringLookup key 3872 with the missing id's resource name appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.get(3872).concat(missingId));
  }
}
