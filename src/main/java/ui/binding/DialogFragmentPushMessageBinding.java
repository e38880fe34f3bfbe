/*
 * Binds the dialog_fragment_push_message layout, a ConstraintLayout holding an app bar, a toolbar,
 * a TitleView and a message text, to final fields that are looked up once. The inflate overloads
 * create the view tree and hand it to bind. bind can also be called on a tree inflated elsewhere,
 * and it throws a NullPointerException when any of the four ids is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import it.telvoro.id.R;
import it.telvoro.id.ui.view.TitleView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFragmentPushMessageBinding implements ViewBinding {
	@androidx.annotation.NonNull
	private final ConstraintLayout root;

	@androidx.annotation.NonNull
	public final AppBarLayout appBar;

	@androidx.annotation.NonNull
	public final MaterialTextView message;

	@androidx.annotation.NonNull
	public final TitleView title;

	@androidx.annotation.NonNull
	public final MaterialToolbar toolbar;

	private DialogFragmentPushMessageBinding(
		@androidx.annotation.NonNull ConstraintLayout root,
		@androidx.annotation.NonNull AppBarLayout appBar,
		@androidx.annotation.NonNull MaterialTextView message,
		@androidx.annotation.NonNull TitleView title,
		@androidx.annotation.NonNull MaterialToolbar toolbar
	) {
		this.root = root;
		this.appBar = appBar;
		this.message = message;
		this.title = title;
		this.toolbar = toolbar;
	}

	@Override
	@androidx.annotation.NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@androidx.annotation.NonNull
	public static DialogFragmentPushMessageBinding bind(@androidx.annotation.NonNull View rootView) {
		int id;
		// Searches run in the order app_bar, message, title, toolbar and stop at the first miss,
		// which is left in id. If message is missing, title and toolbar are not looked up and the
		// exception names message.
		missingId: {
			id = R.id.app_bar;
			AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
			if (appBar == null) {
				break missingId;
			}

			id = R.id.message;
			MaterialTextView message = ViewBindings.findChildViewById(rootView, id);
			if (message == null) {
				break missingId;
			}

			id = R.id.title;
			TitleView title = ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}

			id = R.id.toolbar;
			MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			return new DialogFragmentPushMessageBinding((ConstraintLayout) rootView, appBar, message, title, toolbar);
		}
		String missingId = rootView.getResources().getResourceName(id);
		// The exception text is a looked-up string followed by the full resource name of the
		// missing id, as returned by getResourceName.
		throw new NullPointerException(velp.StringLookup.get(3918).concat(missingId));
	}

	@androidx.annotation.NonNull
	public static DialogFragmentPushMessageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
		// Inflates without a parent, so the root gets no parent layout parameters and the caller
		// must add it to a container itself.
		return inflate(inflater, null, false);
	}

	@androidx.annotation.NonNull
	public static DialogFragmentPushMessageBinding inflate(
		@androidx.annotation.NonNull LayoutInflater inflater,
		@androidx.annotation.Nullable ViewGroup parent,
		boolean attachToParent) {
		View root = inflater.inflate(R.layout.dialog_fragment_push_message, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
