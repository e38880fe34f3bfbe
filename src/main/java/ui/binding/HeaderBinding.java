/*
 * Binds the header layout, an AppBarLayout root holding a CurvedHeaderView, to typed fields.
 * Inflation hands the new root to bind. bind looks up the single child by id and either builds the
 * holder or throws a NullPointerException naming that id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import it.telvoro.id.R;
import it.telvoro.ui.CurvedHeaderView;
import velp.StringLookup;

public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final CurvedHeaderView curvedHeader;

  private HeaderBinding(@NonNull AppBarLayout rootView, @NonNull CurvedHeaderView curvedHeader) {
    this.rootView = rootView;
    this.curvedHeader = curvedHeader;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately from inflation, so a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one child, the only id the error path can report is R.id.curve.
      id = R.id.curve;
      CurvedHeaderView curvedHeader = ViewBindings.findChildViewById(rootView, id);
      if (curvedHeader == null) {
        break missingId;
      }

      // The root must be an AppBarLayout; any other type throws ClassCastException here.
      return new HeaderBinding((AppBarLayout) rootView, curvedHeader);
    }
    // The message joins StringLookup key 4620 with the full resource name of R.id.curve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.get(4620).concat(missingId));
  }
}
