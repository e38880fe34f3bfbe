/*
 * Binds the fragment_setup layout, a ConstraintLayout root with a retry MaterialButton and a
 * TitleView found under setup_button_retry and setup_title. bind checks both ids in that order,
 * and inflate feeds the freshly inflated root into bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import it.telvoro.id.R;
import it.telvoro.id.ui.view.TitleView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import velp.StringLookup;

public final class SetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final TitleView title;

  private SetupBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton retryButton,
      @NonNull TitleView title) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupBinding bind(@NonNull View view) {
    // Keeps the id under lookup so the exception after the block names the child that caused the
    // break. If both are absent, that is setup_button_retry.
    int id;
    missingId: {
      id = R.id.setup_button_retry;
      MaterialButton retryButton = ViewBindings.findChildViewById(view, R.id.setup_button_retry);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.setup_title;
      TitleView title = ViewBindings.findChildViewById(view, R.id.setup_title);
      if (title == null) {
        break missingId;
      }

      // Only reached once both children are found; the root must be a ConstraintLayout for the
      // cast.
      return new SetupBinding((ConstraintLayout) view, retryButton, title);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup(725).concat(missingId));
  }

  @NonNull
  public static SetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used for layout params only. A true attachToParent then adds the root by hand
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
