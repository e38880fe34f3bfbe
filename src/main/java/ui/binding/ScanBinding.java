/*
 * Binds the fragment_scan layout: a CoordinatorLayout root with a single required TitleView. With
 * only one id to check, bind needs no labeled block and checks it directly.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import it.telvoro.id.R;
import it.telvoro.id.ui.view.TitleView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import velp.StringLookup;

public final class ScanBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TitleView title;

  private ScanBinding(@NonNull CoordinatorLayout rootView, @NonNull TitleView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanBinding bind(@NonNull View view) {
    TitleView title = ViewBindings.findChildViewById(view, R.id.scan_title);
    if (title == null) {
      // getResourceName turns the int id into its full resource name, which is appended to the
      // StringLookup text for the message.
      String missingId = view.getResources().getResourceName(R.id.scan_title);
      throw new NullPointerException(StringLookup.lookup(1049).concat(missingId));
    }

    // The cast requires the given view to be a CoordinatorLayout.
    return new ScanBinding((CoordinatorLayout) view, title);
  }

  @NonNull
  public static ScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so bind receives the layout root. Attachment then happens through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
