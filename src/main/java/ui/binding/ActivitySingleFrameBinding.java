/*
 * Gives typed access to the views of the activity_single_frame layout: a nested app bar binding
 * and a FrameLayout container under a LinearLayout root. Both inflate overloads end in bind, which
 * looks up each child by id. If a child is absent, bind throws a NullPointerException naming the
 * first missing id; otherwise it builds an immutable holder through the private constructor.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.telvoro.id.R;
import velp.StringLookup;

public final class ActivitySingleFrameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivitySingleFrameBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still lets the parent supply layout params; the
    // attach happens separately, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_single_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleFrameBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the view that was not
    // found; with the app bar present but no fragment container, id ends as R.id.fragment.
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The app bar child gets its own binding, whose bind also fails if no toolbar is inside it.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.fragment;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ActivitySingleFrameBinding((LinearLayout) rootView, binding_appBar,
          fragmentContainer);
    }
    // getResourceName yields the full package:type/entry name, appended to the text StringLookup
    // returns for key 3209.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.get(3209).concat(missingId));
  }
}
