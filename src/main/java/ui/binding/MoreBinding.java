/*
 * Binds the fragment_more layout to three NavigationalButton fields inside a ScrollView root.
 * inflate builds the view tree and passes its root to bind, which finds each button by id in a
 * fixed order and either builds the binding or throws with the name of the first one absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.telvoro.id.R;
import it.telvoro.ui.NavigationalButton;
import velp.StringLookup;

public final class MoreBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ScrollView.
   */
  @NonNull private final ScrollView rootView;

  @NonNull public final NavigationalButton moreItemAbout;

  @NonNull public final NavigationalButton moreItemAccounts;

  @NonNull public final NavigationalButton moreItemSettings;

  private MoreBinding(@NonNull ScrollView rootView, @NonNull NavigationalButton moreItemAbout,
      @NonNull NavigationalButton moreItemAccounts, @NonNull NavigationalButton moreItemSettings) {
    this.rootView = rootView;
    this.moreItemAbout = moreItemAbout;
    this.moreItemAccounts = moreItemAccounts;
    this.moreItemSettings = moreItemSettings;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither attached nor given layout params from a parent; adding it to a hierarchy
    // is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the layout root itself; parent, when not null, only
    // supplies layout params, and addView below needs it to be non-null once attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming that view: if
    // more_item_accounts were absent, more_item_settings would never be looked up and accounts
    // would be reported.
    missingId: {
      id = R.id.more_item_about;
      NavigationalButton moreItemAbout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (moreItemAbout == null) {
        break missingId;
      }

      id = R.id.more_item_accounts;
      NavigationalButton moreItemAccounts = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (moreItemAccounts == null) {
        break missingId;
      }

      id = R.id.more_item_settings;
      NavigationalButton moreItemSettings = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (moreItemSettings == null) {
        break missingId;
      }

      // Runs only after all three buttons were found; the cast throws ClassCastException if the
      // root is not a ScrollView.
      return new MoreBinding((ScrollView) rootView, moreItemAbout, moreItemAccounts,
          moreItemSettings);
    }
    // Names the first required view that the layout does not contain
    String missingId = StringLookup.get(3844).concat(rootView.getResources().getResourceName(id));
    // The message joins the StringLookup.get text with the full resource name of the missing id,
    // e.g. one ending in :id/more_item_accounts.
    throw new NullPointerException(missingId);
  }
}
