/*
 * Binds the item_account layout: identity and licence rows, two information sections, a
 * preferences button, a card, and a progress overlay with its bar and text, all under a
 * LinearLayout root. The inflate overloads inflate the layout and delegate to bind. bind searches
 * for eleven children in a fixed sequence and stops at the first one missing. It then throws a
 * NullPointerException carrying that id's resource name; only a fully resolved tree reaches the
 * private constructor.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import it.telvoro.id.R;
import it.telvoro.ui.TitleTextRow;
import velp.StringLookup;

public final class ItemAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleTextRow accountId;

  @NonNull
  public final TitleTextRow accountIdBase;

  /**
   * Section holding the base set of account rows, kept separate from the full section below.
   */
  @NonNull
  public final LinearLayout accountInformationBase;

  @NonNull
  public final LinearLayout accountInformationFull;

  @NonNull
  public final TitleTextRow accountUsername;

  @NonNull
  public final TitleTextRow accountVlicense;

  @NonNull
  public final ImageButton preferencesButton;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * Container found under the id progress; it is a RelativeLayout wrapping progressBar and
   * progressText, not a ProgressBar itself.
   */
  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialTextView progressText;

  private ItemAccountBinding(@NonNull LinearLayout rootView, @NonNull TitleTextRow accountId,
      @NonNull TitleTextRow accountIdBase, @NonNull LinearLayout accountInformationBase,
      @NonNull LinearLayout accountInformationFull, @NonNull TitleTextRow accountUsername,
      @NonNull TitleTextRow accountVlicense, @NonNull ImageButton preferencesButton,
      @NonNull MaterialCardView cardView, @NonNull RelativeLayout progressContainer,
      @NonNull ProgressBar progressBar, @NonNull MaterialTextView progressText) {
    this.rootView = rootView;
    this.accountId = accountId;
    this.accountIdBase = accountIdBase;
    this.accountInformationBase = accountInformationBase;
    this.accountInformationFull = accountInformationFull;
    this.accountUsername = accountUsername;
    this.accountVlicense = accountVlicense;
    this.preferencesButton = preferencesButton;
    this.cardView = cardView;
    this.progressContainer = progressContainer;
    this.progressBar = progressBar;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; attachToParent true then adds the
    // root to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.item_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order, from account_id through progress_text; id always holds the
    // current one, so if both card_view and progress_bar are missing, only card_view is reported.
    missingId: {
      id = R.id.account_id;
      // Each assignment narrows the generic lookup result, so a child found under the right id but
      // of another view class throws ClassCastException at that line.
      TitleTextRow accountId = ViewBindings.findChildViewById(rootView, id);
      if (accountId == null) {
        break missingId;
      }

      id = R.id.account_id_base;
      TitleTextRow accountIdBase = ViewBindings.findChildViewById(rootView, id);
      if (accountIdBase == null) {
        break missingId;
      }

      id = R.id.account_information_base;
      LinearLayout accountInformationBase = ViewBindings.findChildViewById(rootView, id);
      if (accountInformationBase == null) {
        break missingId;
      }

      id = R.id.account_information_full;
      LinearLayout accountInformationFull = ViewBindings.findChildViewById(rootView, id);
      if (accountInformationFull == null) {
        break missingId;
      }

      id = R.id.account_username;
      TitleTextRow accountUsername = ViewBindings.findChildViewById(rootView, id);
      if (accountUsername == null) {
        break missingId;
      }

      id = R.id.account_vlicense;
      TitleTextRow accountVlicense = ViewBindings.findChildViewById(rootView, id);
      if (accountVlicense == null) {
        break missingId;
      }

      id = R.id.btn_preferences;
      ImageButton preferencesButton = ViewBindings.findChildViewById(rootView, id);
      if (preferencesButton == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Looked up as a RelativeLayout; the inner ProgressBar uses the separate id progress_bar.
      id = R.id.progress;
      RelativeLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_text;
      MaterialTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eleven lookups have succeeded.
      return new ItemAccountBinding((LinearLayout) rootView, accountId, accountIdBase,
          accountInformationBase, accountInformationFull, accountUsername, accountVlicense,
          preferencesButton, cardView, progressContainer, progressBar, progressText);
    }
    // The error message is StringLookup key 4718 followed by the resource name of the id that
    // broke the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.get(4718).concat(missingId));
  }
}
