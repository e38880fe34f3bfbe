/*
 * Holds typed references to the views of the activity_about layout. inflate builds the view tree
 * and bind finds each required child by id, then the private constructor stores the results. The
 * root is a LinearLayout holding eight TextViews plus an app bar, which gets its own
 * AppBarBinding. All fields are final, so a binding's references are fixed once bind returns.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.telvoro.id.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import velp.StringLookup;

public final class AboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutVersion;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final TextView developerEmail;

  @NonNull
  public final TextView developerPhone1;

  @NonNull
  public final TextView developerPhone2;

  @NonNull
  public final TextView developerWebsite;

  @NonNull
  public final TextView ownerEmail;

  @NonNull
  public final TextView ownerPrivacy;

  @NonNull
  public final TextView ownerWebsite;

  private AboutBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutVersion,
      @NonNull AppBarBinding appBar, @NonNull TextView developerEmail,
      @NonNull TextView developerPhone1, @NonNull TextView developerPhone2,
      @NonNull TextView developerWebsite, @NonNull TextView ownerEmail,
      @NonNull TextView ownerPrivacy, @NonNull TextView ownerWebsite) {
    this.rootView = rootView;
    this.aboutVersion = aboutVersion;
    this.appBar = appBar;
    this.developerEmail = developerEmail;
    this.developerPhone1 = developerPhone1;
    this.developerPhone2 = developerPhone2;
    this.developerWebsite = developerWebsite;
    this.ownerEmail = ownerEmail;
    this.ownerPrivacy = ownerPrivacy;
    this.ownerWebsite = ownerWebsite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding bind(@NonNull View view) {
    // Records the id currently being looked up. When a lookup fails and the labeled block is left,
    // it still holds that id, so the error names exactly the first missing view.
    int id;
    // Leaving this labeled block by break skips the return and falls through to the throw below.
    // The block ends in a return, so the code after it runs only after a break.
    missingId: {
      id = R.id.about_version;
      TextView aboutVersion = ViewBindings.findChildViewById(view, R.id.about_version);
      if (aboutVersion == null) {
        break missingId;
      }

      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(view, R.id.app_bar);
      if (appBar == null) {
        break missingId;
      }
      // Bound right after its view is found, so any exception from AppBarBinding.bind propagates
      // before the later ids are checked.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.developer_email;
      TextView developerEmail = ViewBindings.findChildViewById(view, R.id.developer_email);
      if (developerEmail == null) {
        break missingId;
      }

      id = R.id.developer_phone_1;
      TextView developerPhone1 = ViewBindings.findChildViewById(view, R.id.developer_phone_1);
      if (developerPhone1 == null) {
        break missingId;
      }

      id = R.id.developer_phone_2;
      TextView developerPhone2 = ViewBindings.findChildViewById(view, R.id.developer_phone_2);
      if (developerPhone2 == null) {
        break missingId;
      }

      id = R.id.developer_website;
      TextView developerWebsite = ViewBindings.findChildViewById(view, R.id.developer_website);
      if (developerWebsite == null) {
        break missingId;
      }

      id = R.id.owner_email;
      TextView ownerEmail = ViewBindings.findChildViewById(view, R.id.owner_email);
      if (ownerEmail == null) {
        break missingId;
      }

      id = R.id.owner_privacy;
      TextView ownerPrivacy = ViewBindings.findChildViewById(view, R.id.owner_privacy);
      if (ownerPrivacy == null) {
        break missingId;
      }

      id = R.id.owner_website;
      TextView ownerWebsite = ViewBindings.findChildViewById(view, R.id.owner_website);
      if (ownerWebsite == null) {
        break missingId;
      }

      // The cast assumes the passed view is a LinearLayout; any other type fails with
      // ClassCastException.
      return new AboutBinding((LinearLayout) view, aboutVersion, binding_appBar, developerEmail,
          developerPhone1, developerPhone2, developerWebsite, ownerEmail, ownerPrivacy,
          ownerWebsite);
    }
    // Example: if every child up to developer_phone_1 exists but developer_phone_2 does not, id
    // holds R.id.developer_phone_2 here. getResourceName gives its full package:type/entry name,
    // which is appended to the text from StringLookup.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup(3285).concat(missingId));
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while still
    // returning the inflated root, not the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
