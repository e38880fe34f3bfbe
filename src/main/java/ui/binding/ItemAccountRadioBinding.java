/*
 * Binds the item_account_radio layout, a ConstraintLayout root with three TitleTextRow children
 * and a notifications image. bind looks up the rows and the image by id and treats the root itself
 * as the content layout. Any missing child ends in a NullPointerException naming its id; otherwise
 * the holder is built through the private constructor.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.telvoro.id.R;
import it.telvoro.ui.TitleTextRow;
import velp.StringLookup;

public final class ItemAccountRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleTextRow accountIdRow;

  @NonNull
  public final TitleTextRow accountUsernameRow;

  @NonNull
  public final TitleTextRow accountVlicenseRow;

  /**
   * Refers to the same view as the root rather than to a separate child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView notificationsImage;

  private ItemAccountRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleTextRow accountIdRow, @NonNull TitleTextRow accountUsernameRow,
      @NonNull TitleTextRow accountVlicenseRow, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView notificationsImage) {
    this.rootView = rootView;
    this.accountIdRow = accountIdRow;
    this.accountUsernameRow = accountUsernameRow;
    this.accountVlicenseRow = accountVlicenseRow;
    this.contentLayout = contentLayout;
    this.notificationsImage = notificationsImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes layout params during inflation; the optional addView afterwards requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_account_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountRadioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The account id row is searched first, so when several rows are missing only account_id is
      // named.
      id = R.id.account_id;
      TitleTextRow accountIdRow = ViewBindings.findChildViewById(rootView, id);
      if (accountIdRow == null) {
        break missingId;
      }

      id = R.id.account_username;
      TitleTextRow accountUsernameRow = ViewBindings.findChildViewById(rootView, id);
      if (accountUsernameRow == null) {
        break missingId;
      }

      id = R.id.account_vlicense;
      TitleTextRow accountVlicenseRow = ViewBindings.findChildViewById(rootView, id);
      if (accountVlicenseRow == null) {
        break missingId;
      }

      // This cast needs no lookup and cannot take the missing-id path, but it runs after the three
      // rows are found and before img_notifications is checked. A root of another type therefore
      // throws ClassCastException at that point.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.img_notifications;
      ImageView notificationsImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationsImage == null) {
        break missingId;
      }

      // The root is passed both as rootView and, through contentLayout, as the content layout.
      return new ItemAccountRadioBinding((ConstraintLayout) rootView, accountIdRow,
          accountUsernameRow, accountVlicenseRow, contentLayout, notificationsImage);
    }
    // Message is StringLookup key 4372 plus the full resource name held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.get(4372).concat(missingId));
  }
}
