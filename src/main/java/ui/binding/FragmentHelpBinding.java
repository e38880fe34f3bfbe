/*
 * View binding for the help screen. inflate builds the layout and passes its root to bind, which
 * looks up the header and help_list children and keeps them together with the ConstraintLayout
 * root. bind throws NullPointerException naming the first child it cannot find, so a layout
 * without either view fails at bind time rather than later.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import it.telvoro.id.R;
import it.telvoro.id.ui.view.TitleView;
import velp.StringLookup;

/**
 * Binding for fragment_help, with two required views: header and helpList.
 */
public final class FragmentHelpBinding implements androidx.viewbinding.ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TitleView header;

  @NonNull public final RecyclerView helpList;

  private FragmentHelpBinding(@NonNull ConstraintLayout rootView, @NonNull TitleView header,
      @NonNull RecyclerView helpList) {
    this.rootView = rootView;
    this.header = header;
    this.helpList = helpList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout params until
    // some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    // parent cannot be null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a layout missing a child is already attached to parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's id. Only header and help_list are checked, in that order.
    int id;
    // A break leaves this labelled block with id still holding the lookup that failed and skips
    // the return; the only normal exit is the return, so reaching the code after the block always
    // means a missing view.
    missingId: {
      id = R.id.header;
      TitleView header = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.help_list;
      RecyclerView helpList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (helpList == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; other root types fail on this cast.
      return new FragmentHelpBinding((ConstraintLayout) rootView, header, helpList);
    }
    // Names the first required view that the layout does not contain
    String missingId = StringLookup.get(3914).concat(rootView.getResources().getResourceName(id));
    // getResourceName gives the full package:type/name of the failing id, which is appended to the
    // looked-up prefix text.
    throw new NullPointerException(missingId);
  }
}
