/*
 * Binds the card_layout layout to typed fields: a ConstraintLayout root, a spacer view, two
 * ConstraintLayout panels and two ImageViews. The inflate methods build the view tree and hand it
 * to bind. bind looks up each child by id and returns an instance only when all five are found;
 * otherwise it throws NullPointerException naming the missing id.
 */
package it.telvoro.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.telvoro.ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velp.StringLookup;

public final class CardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View spacer;

  @NonNull
  public final ConstraintLayout leftPanel;

  @NonNull
  public final ConstraintLayout rightPanel;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  private CardLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View spacer,
      @NonNull ConstraintLayout leftPanel, @NonNull ConstraintLayout rightPanel,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage) {
    this.rootView = rootView;
    this.spacer = spacer;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching still gives LayoutParams suited to parent.
    // Attaching is done separately, so the root view, not the parent, is what gets bound.
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out of this block with id still naming that view. Success
    // returns from inside the block, so the code after it runs only on a miss.
    missingId: {
      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.left_panel;
      ConstraintLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.right_panel;
      ConstraintLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new CardLayoutBinding((ConstraintLayout) rootView, spacer, leftPanel, rightPanel,
          firstImage, secondImage);
    }
    // Reached when a required child view is absent; id holds the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.get(2755).concat(missingId));
  }
}
