/*
 * Binds the app_bar layout, whose root is an AppBarLayout containing a MaterialToolbar. Other
 * bindings reach it through bind when they find a child with the app_bar id. bind takes the root
 * itself as the app bar layout and looks up only the toolbar, throwing a NullPointerException
 * naming the toolbar id if it is absent.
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
import com.google.android.material.appbar.MaterialToolbar;

import it.telvoro.id.R;
import velp.StringLookup;

public final class AppBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private AppBarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is needed because the root is the app bar layout; both appBarLayout and getRoot
      // therefore return the same view, and a root of another type throws ClassCastException.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      // id is assigned only on the failure branch, which is the one path that reaches the error
      // code, so Java sees it as definitely assigned there.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      return new AppBarBinding((AppBarLayout) rootView, appBarLayout, toolbar);
    }
    // Error text is StringLookup key 3201 plus the toolbar's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.get(3201).concat(missingId));
  }
}
