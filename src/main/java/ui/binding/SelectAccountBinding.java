/*
 * Binds the fragment_select_account layout: a CoordinatorLayout root and the RecyclerView found
 * under select_account_recycler. With just one required child, bind checks it directly and throws
 * if it is absent; otherwise it wraps both views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import it.telvoro.id.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import velp.StringLookup;

public final class SelectAccountBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  private SelectAccountBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectAccountBinding bind(@NonNull View view) {
    RecyclerView recycler = ViewBindings.findChildViewById(view, R.id.select_account_recycler);
    // A missing recycler is reported as a NullPointerException whose message is the StringLookup
    // text followed by the resource name.
    if (recycler == null) {
      String missingId = view.getResources().getResourceName(R.id.select_account_recycler);
      throw new NullPointerException(StringLookup.lookup(1125).concat(missingId));
    }

    // Casts the given view, so a root of any type other than CoordinatorLayout throws
    // ClassCastException.
    return new SelectAccountBinding((CoordinatorLayout) view, recycler);
  }

  @NonNull
  public static SelectAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so bind receives the
    // inflated root.
    View root = inflater.inflate(R.layout.fragment_select_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
