/*
 * Binds the activity_main layout, a LinearLayout root with a bottom navigation bar and a
 * ViewPager2. bind looks both up by id and throws at the first one not found; otherwise it hands
 * both to the constructor.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import it.telvoro.id.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import velp.StringLookup;

public final class MainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ViewPager2 viewPager;

  private MainBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding bind(@NonNull View view) {
    // Holds the id being searched. bottom_nav is checked before view_pager, so if both are absent
    // the error names bottom_nav.
    int id;
    missingId: {
      id = R.id.bottom_nav;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(view, R.id.bottom_nav);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(view, R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the root view passed in is a LinearLayout.
      return new MainBinding((LinearLayout) view, bottomNavigation, viewPager);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup(3279).concat(missingId));
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed for layout params but not attached here, so the inflated root itself is
    // returned and bound. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
