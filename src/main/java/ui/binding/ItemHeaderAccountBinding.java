/*
 * Binds the item_header_account layout, a LinearLayout root containing one TitleView. Inflation
 * passes the new root to bind. bind looks up that child, then either returns the holder or throws
 * a NullPointerException naming the title_view id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.telvoro.id.R;
import it.telvoro.id.ui.view.TitleView;
import velp.StringLookup;

public final class ItemHeaderAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleView titleView;

  private ItemHeaderAccountBinding(@NonNull LinearLayout rootView, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation itself, so attachToParent true relies on a
    // non-null parent for the later addView.
    View root = inflater.inflate(R.layout.item_header_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id constant is used directly and copied into id only on failure, the sole path that
      // reads it; a non-TitleView found under this id throws ClassCastException.
      TitleView titleView = ViewBindings.findChildViewById(rootView, R.id.title_view);
      if (titleView == null) {
        id = R.id.title_view;
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException rather
      // than the missing-id error.
      return new ItemHeaderAccountBinding((LinearLayout) rootView, titleView);
    }
    // The error joins StringLookup key 4367 with the resource name of R.id.title_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.get(4367).concat(missingId));
  }
}
