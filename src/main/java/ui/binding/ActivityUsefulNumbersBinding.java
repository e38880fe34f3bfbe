/*
 * Holds typed references to the activity_useful_numbers layout: an app bar binding, two chips
 * inside a chip group, and a ViewPager, all under a LinearLayout root. Inflation and binding are
 * split so an existing view can be bound directly. bind checks the five ids one after another and
 * builds the holder only when every lookup succeeds. Otherwise it throws a NullPointerException
 * whose message ends with the resource name of the first id not found.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import it.telvoro.id.R;
import velp.StringLookup;

public final class ActivityUsefulNumbersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final Chip emergencyChip;

  @NonNull
  public final Chip lockChip;

  @NonNull
  public final ChipGroup toggleButtonGroup;

  @NonNull
  public final ViewPager viewPager;

  private ActivityUsefulNumbersBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull Chip emergencyChip, @NonNull Chip lockChip, @NonNull ChipGroup toggleButtonGroup,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.emergencyChip = emergencyChip;
    this.lockChip = lockChip;
    this.toggleButtonGroup = toggleButtonGroup;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUsefulNumbersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUsefulNumbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attaching is a separate addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_useful_numbers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUsefulNumbersBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order app_bar, button_emergency, button_lock, toggle_button_group,
    // view_pager; the first null breaks out with id still holding that entry, so later ids are
    // never searched.
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Binding the app bar child can itself throw if that child lacks a toolbar, before the chips
      // are looked up.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.button_emergency;
      // findChildViewById is generic, so a view found under this id but of another class fails
      // with ClassCastException rather than the missing-id path.
      Chip emergencyChip = ViewBindings.findChildViewById(rootView, id);
      if (emergencyChip == null) {
        break missingId;
      }

      id = R.id.button_lock;
      Chip lockChip = ViewBindings.findChildViewById(rootView, id);
      if (lockChip == null) {
        break missingId;
      }

      id = R.id.toggle_button_group;
      ChipGroup toggleButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonGroup == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five children were found.
      return new ActivityUsefulNumbersBinding((LinearLayout) rootView, binding_appBar,
          emergencyChip, lockChip, toggleButtonGroup, viewPager);
    }
    // The message is StringLookup key 3200 followed by the resource name left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.get(3200).concat(missingId));
  }
}
