/*
 * Binds the dialog_title layout to typed fields for its LinearLayout root, a DialogTitle, an icon,
 * a Space and a content LinearLayout. bind checks the four children in order and throws
 * NullPointerException naming the first one not found. bodyLayout is not looked up; it is the root
 * itself.
 */
package it.telvoro.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.DialogTitle;

import it.telvoro.ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velp.StringLookup;

public final class DialogTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DialogTitle title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Space space;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout bodyLayout;

  private DialogTitleBinding(@NonNull LinearLayout rootView, @NonNull DialogTitle title,
      @NonNull ImageView icon, @NonNull Space space, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout bodyLayout) {
    this.rootView = rootView;
    this.title = title;
    this.icon = icon;
    this.space = space;
    this.contentLayout = contentLayout;
    this.bodyLayout = bodyLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes LayoutParams here; adding to it happens below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      DialogTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The icon uses the framework id android.R.id.icon, not an id from this app's R class.
      id = android.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // bodyLayout needs no lookup: it is rootView cast to LinearLayout, so it can never be
      // missing and is the same object getRoot returns.
      LinearLayout bodyLayout = (LinearLayout) rootView;
      return new DialogTitleBinding((LinearLayout) rootView, title, icon, space, contentLayout,
          bodyLayout);
    }
    // Reached when a required child view is absent; id holds the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringLookup text followed by the resource name of the missing id.
    throw new NullPointerException(StringLookup.get(2756).concat(missingId));
  }
}
