/*
 * Binds the fragment_finish layout to typed fields for its image, OK button and title. inflate
 * builds the view tree and passes its root to bind, which finds each child by id and either
 * constructs the binding or throws with the name of the absent view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import it.telvoro.id.R;
import it.telvoro.id.ui.view.TitleView;
import velp.StringLookup;

public final class FinishBinding implements androidx.viewbinding.ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView finish;

  @NonNull public final MaterialButton finishButtonOk;

  @NonNull public final TitleView finishTitle;

  private FinishBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView finish,
      @NonNull MaterialButton finishButtonOk, @NonNull TitleView finishTitle) {
    this.rootView = rootView;
    this.finish = finish;
    this.finishButtonOk = finishButtonOk;
    this.finishTitle = finishTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller decides where getRoot is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater always returns the layout root because attach is false here; a non-null parent
    // only supplies layout params unless attachToParent asks for addView, which then requires that
    // parent.
    View root = inflater.inflate(R.layout.fragment_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinishBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recently requested view, so a break reports exactly the one lookup
    // that returned null; finish is checked first, then finish_button_ok, then finish_title.
    missingId: {
      id = R.id.finish;
      ImageView finish = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.finish_button_ok;
      MaterialButton finishButtonOk = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (finishButtonOk == null) {
        break missingId;
      }

      id = R.id.finish_title;
      TitleView finishTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (finishTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FinishBinding((ConstraintLayout) rootView, finish, finishButtonOk, finishTitle);
    }
    // Names the first required view that the layout does not contain
    String missingId = StringLookup.get(3913).concat(rootView.getResources().getResourceName(id));
    // The message joins the StringLookup.get text with the resource name, which has the form
    // package:id/entry.
    throw new NullPointerException(missingId);
  }
}
