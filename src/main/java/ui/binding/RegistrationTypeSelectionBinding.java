/*
 * Binds the fragment_registration_type_selection layout, whose root is a ConstraintLayout. It
 * exposes a ScrollView, a TitleView and two NavigationalButton views. inflate creates the tree and
 * passes its root to bind, which either finds all four children or throws naming the first one
 * absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.telvoro.id.R;
import it.telvoro.id.ui.view.TitleView;
import it.telvoro.ui.NavigationalButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import velp.StringLookup;

public final class RegistrationTypeSelectionBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns that type without a cast at the call site.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final NavigationalButton directRegistration;

  @NonNull
  public final TitleView title;

  @NonNull
  public final NavigationalButton websiteRegistration;

  private RegistrationTypeSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView content, @NonNull NavigationalButton directRegistration,
      @NonNull TitleView title, @NonNull NavigationalButton websiteRegistration) {
    this.rootView = rootView;
    this.content = content;
    this.directRegistration = directRegistration;
    this.title = title;
    this.websiteRegistration = websiteRegistration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationTypeSelectionBinding bind(@NonNull View view) {
    // Updated before each lookup so that a break leaves it at the first unresolved id. The ids are
    // checked in the order content, direct_registration, title, website_registration.
    int id;
    missingId: {
      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(view, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.direct_registration;
      NavigationalButton directRegistration = ViewBindings.findChildViewById(view, R.id.direct_registration);
      if (directRegistration == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(view, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.website_registration;
      NavigationalButton websiteRegistration = ViewBindings.findChildViewById(view, R.id.website_registration);
      if (websiteRegistration == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new RegistrationTypeSelectionBinding((ConstraintLayout) view, content,
          directRegistration, title, websiteRegistration);
    }
    // Example: with content present but direct_registration absent, id is
    // R.id.direct_registration, and its resource name completes the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup(283).concat(missingId));
  }

  @NonNull
  public static RegistrationTypeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationTypeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root. parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_registration_type_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
