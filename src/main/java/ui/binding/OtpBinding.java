/*
 * Binds the fragment_otp layout to typed fields for a title, a card, an OK button and a text view
 * under a ConstraintLayout root. inflate builds the view tree and passes its root to bind, which
 * looks up the four children by id in a fixed order. The binding is created only when every lookup
 * succeeds; otherwise bind throws naming the first view it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import it.telvoro.id.R;
import it.telvoro.id.ui.view.TitleView;
import velp.StringLookup;

public final class OtpBinding implements androidx.viewbinding.ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * Bound to R.id.otc_title, while the other three fields use ids beginning with otp.
   */
  @NonNull public final TitleView otcTitle;

  @NonNull public final CardView otp;

  @NonNull public final MaterialButton otpButtonOk;

  @NonNull public final MaterialTextView otpText;

  private OtpBinding(@NonNull ConstraintLayout rootView, @NonNull TitleView otcTitle, @NonNull CardView otp,
      @NonNull MaterialButton otpButtonOk, @NonNull MaterialTextView otpText) {
    this.rootView = rootView;
    this.otcTitle = otcTitle;
    this.otp = otp;
    this.otpButtonOk = otpButtonOk;
    this.otpText = otpText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the caller must place getRoot in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is always false, so the returned view is the layout root; parent only supplies layout
    // params unless attachToParent requests addView, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on break it identifies the failed one; the order is
    // otc_title, otp, otp_button_ok, otp_text, and only the first missing view is reported.
    missingId: {
      id = R.id.otc_title;
      TitleView otcTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (otcTitle == null) {
        break missingId;
      }

      id = R.id.otp;
      CardView otp = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (otp == null) {
        break missingId;
      }

      id = R.id.otp_button_ok;
      MaterialButton otpButtonOk = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (otpButtonOk == null) {
        break missingId;
      }

      id = R.id.otp_text;
      MaterialTextView otpText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (otpText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new OtpBinding((ConstraintLayout) rootView, otcTitle, otp, otpButtonOk, otpText);
    }
    // Names the first required view that the layout does not contain
    String missingId = StringLookup.get(3871).concat(rootView.getResources().getResourceName(id));
    // The message is the StringLookup.get text followed by a resource name of the form
    // package:id/entry, for example ending in :id/otc_title when the title is absent.
    throw new NullPointerException(missingId);
  }
}
