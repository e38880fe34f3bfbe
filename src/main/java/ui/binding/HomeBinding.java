/*
 * Binds the fragment_home layout to its FrameLayout container and start floating action button,
 * under a CoordinatorLayout root. inflate builds the tree and calls bind, which finds both
 * children by id and builds the binding only when both exist, otherwise throwing with the name of
 * the absent view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.telvoro.id.R;
import velp.StringLookup;

public final class HomeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull private final CoordinatorLayout rootView;

  @NonNull public final FrameLayout containerMain;

  @NonNull public final FloatingActionButton scanButtonStart;

  private HomeBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout containerMain,
      @NonNull FloatingActionButton scanButtonStart) {
    this.rootView = rootView;
    this.containerMain = containerMain;
    this.scanButtonStart = scanButtonStart;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is always false so the returned view is the layout root; addView is done separately
    // and only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after break it names the missing view; containerMain
    // is looked up before scan_button_start.
    int id;
    missingId: {
      id = R.id.containerMain;
      FrameLayout containerMain = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (containerMain == null) {
        break missingId;
      }

      id = R.id.scan_button_start;
      FloatingActionButton scanButtonStart = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scanButtonStart == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new HomeBinding((CoordinatorLayout) rootView, containerMain, scanButtonStart);
    }
    // Names the first required view that the layout does not contain
    String missingId = StringLookup.get(3917).concat(rootView.getResources().getResourceName(id));
    // The message is the StringLookup.get text followed by a resource name of the form
    // package:id/entry.
    throw new NullPointerException(missingId);
  }
}
