/*
 * Binds the activity_language_setting layout, a LinearLayout root holding an app bar, three option
 * rows, a save button and a title. The app bar and the three rows are each wrapped in their own
 * binding as soon as their view is found, while the button and title are kept as plain views.
 * inflate feeds the inflated root into bind, which returns a fully populated instance or throws.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import it.telvoro.id.R;
import it.telvoro.id.ui.view.TitleView;
import it.telvoro.ui.databinding.ItemImageTextBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import velp.StringLookup;

public final class LanguageSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final ItemImageTextBinding germanOption;

  @NonNull
  public final ItemImageTextBinding italianOption;

  @NonNull
  public final ItemImageTextBinding systemOption;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TitleView title;

  private LanguageSettingBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull ItemImageTextBinding germanOption, @NonNull ItemImageTextBinding italianOption,
      @NonNull ItemImageTextBinding systemOption, @NonNull MaterialButton saveButton,
      @NonNull TitleView title) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.germanOption = germanOption;
    this.italianOption = italianOption;
    this.systemOption = systemOption;
    this.saveButton = saveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageSettingBinding bind(@NonNull View view) {
    // Tracks which id the block is looking up. After a break it points at the first child not
    // found, in the order app_bar, language_de, language_it, language_system,
    // settings_save_button, title.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(view, R.id.app_bar);
      if (appBar == null) {
        break missingId;
      }
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.language_de;
      View germanOptionView = ViewBindings.findChildViewById(view, R.id.language_de);
      if (germanOptionView == null) {
        break missingId;
      }
      // Each option view is bound as soon as it is found, so a failure inside
      // ItemImageTextBinding.bind propagates before the later ids are looked up.
      ItemImageTextBinding binding_germanOption = ItemImageTextBinding.bind(germanOptionView);

      id = R.id.language_it;
      View italianOptionView = ViewBindings.findChildViewById(view, R.id.language_it);
      if (italianOptionView == null) {
        break missingId;
      }
      ItemImageTextBinding binding_italianOption = ItemImageTextBinding.bind(italianOptionView);

      id = R.id.language_system;
      View systemOptionView = ViewBindings.findChildViewById(view, R.id.language_system);
      if (systemOptionView == null) {
        break missingId;
      }
      ItemImageTextBinding binding_systemOption = ItemImageTextBinding.bind(systemOptionView);

      id = R.id.settings_save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(view, R.id.settings_save_button);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(view, R.id.title);
      if (title == null) {
        break missingId;
      }

      // The cast requires the given view to be a LinearLayout. The wrapping bindings are passed in
      // place of their raw views.
      return new LanguageSettingBinding((LinearLayout) view, binding_appBar, binding_germanOption,
          binding_italianOption, binding_systemOption, saveButton, title);
    }
    String missingId = view.getResources().getResourceName(id);
    // Example: if only settings_save_button is absent, the five earlier lookups succeed and id
    // holds R.id.settings_save_button. Its resource name is appended to the StringLookup text.
    throw new NullPointerException(StringLookup.lookup(3247).concat(missingId));
  }

  @NonNull
  public static LanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; the flag is applied by addView
    // below.
    View root = inflater.inflate(R.layout.activity_language_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
