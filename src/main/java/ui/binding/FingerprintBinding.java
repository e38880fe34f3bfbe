/*
 * Binds the fragment_fingerprint layout to typed fields for an image, four buttons, a title and a
 * linear layout. inflate builds the view tree from that layout and hands its root to bind, which
 * looks up each required child by id and passes them all to the private constructor. bind can also
 * be called directly on a view inflated elsewhere, provided the root is a ConstraintLayout that
 * contains every listed id; otherwise it throws rather than returning a partly filled binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import it.telvoro.id.R;
import it.telvoro.id.ui.view.TitleView;
import velp.StringLookup;

public final class FingerprintBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Reachable only through getRoot; it is the same View object that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView fingerprint;

  @NonNull public final MaterialButton fingerprintButtonNo;

  @NonNull public final MaterialButton fingerprintButtonProceed;

  @NonNull public final MaterialButton fingerprintButtonStop;

  @NonNull public final MaterialButton fingerprintButtonYes;

  @NonNull public final TitleView fingerprintTitle;

  @NonNull public final LinearLayout linearLayout;

  private FingerprintBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView fingerprint,
      @NonNull MaterialButton fingerprintButtonNo, @NonNull MaterialButton fingerprintButtonProceed,
      @NonNull MaterialButton fingerprintButtonStop, @NonNull MaterialButton fingerprintButtonYes,
      @NonNull TitleView fingerprintTitle, @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.fingerprint = fingerprint;
    this.fingerprintButtonNo = fingerprintButtonNo;
    this.fingerprintButtonProceed = fingerprintButtonProceed;
    this.fingerprintButtonStop = fingerprintButtonStop;
    this.fingerprintButtonYes = fingerprintButtonYes;
    this.fingerprintTitle = fingerprintTitle;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerprintBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, and the
    // result is attached nowhere, so the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingerprintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of the parent, while a
    // non-null parent still supplies layout params. Attaching is done below only on request, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fingerprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingerprintBinding bind(@NonNull View rootView) {
    // Set before every lookup, so when the block is left by break it still holds the id of the
    // view that was not found.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null: if both fingerprint_button_no and
      // fingerprint_title were absent, only fingerprint_button_no would be reported.
      id = R.id.fingerprint;
      ImageView fingerprint = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fingerprint == null) {
        break missingId;
      }

      id = R.id.fingerprint_button_no;
      MaterialButton fingerprintButtonNo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fingerprintButtonNo == null) {
        break missingId;
      }

      id = R.id.fingerprint_button_proceed;
      MaterialButton fingerprintButtonProceed = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fingerprintButtonProceed == null) {
        break missingId;
      }

      id = R.id.fingerprint_button_stop;
      MaterialButton fingerprintButtonStop = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fingerprintButtonStop == null) {
        break missingId;
      }

      id = R.id.fingerprint_button_yes;
      MaterialButton fingerprintButtonYes = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fingerprintButtonYes == null) {
        break missingId;
      }

      id = R.id.fingerprint_title;
      TitleView fingerprintTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fingerprintTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FingerprintBinding((ConstraintLayout) rootView, fingerprint, fingerprintButtonNo,
          fingerprintButtonProceed, fingerprintButtonStop, fingerprintButtonYes, fingerprintTitle,
          linearLayout);
    }
    // Names the first required view that the layout does not contain
    String missingId = StringLookup.get(3910).concat(rootView.getResources().getResourceName(id));
    // The message is the text returned by StringLookup.get followed by the full resource name of
    // the absent view, which for the second lookup would end in :id/fingerprint_button_no.
    throw new NullPointerException(missingId);
  }
}
