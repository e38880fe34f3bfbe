/*
 * Exposes the app bar, toolbar and content FrameLayout of the dialog_fragment_transactions_pages
 * layout, whose root is a ConstraintLayout. inflate builds the tree and delegates to bind, which
 * looks up each view once and throws if any is missing. A returned binding therefore always has
 * all three fields set.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import it.telvoro.id.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFragmentTransactionsPagesBinding implements ViewBinding {
	@androidx.annotation.NonNull
	private final ConstraintLayout root;

	@androidx.annotation.NonNull
	public final AppBarLayout appBar;

	/**
	 * Looked up under the app's own R.id.content from it.telvoro.id.R, not the framework's
	 * android.R.id.content.
	 */
	@androidx.annotation.NonNull
	public final FrameLayout content;

	@androidx.annotation.NonNull
	public final MaterialToolbar toolbar;

	private DialogFragmentTransactionsPagesBinding(
		@androidx.annotation.NonNull ConstraintLayout root,
		@androidx.annotation.NonNull AppBarLayout appBar,
		@androidx.annotation.NonNull FrameLayout content,
		@androidx.annotation.NonNull MaterialToolbar toolbar
	) {
		this.root = root;
		this.appBar = appBar;
		this.content = content;
		this.toolbar = toolbar;
	}

	@Override
	@androidx.annotation.NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@androidx.annotation.NonNull
	public static DialogFragmentTransactionsPagesBinding bind(@androidx.annotation.NonNull View rootView) {
		int id;
		// Lookups go app_bar, content, toolbar; the first null one breaks out with its id still
		// held, so only that single missing id is reported.
		missingId: {
			id = R.id.app_bar;
			AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
			if (appBar == null) {
				break missingId;
			}

			id = R.id.content;
			FrameLayout content = ViewBindings.findChildViewById(rootView, id);
			if (content == null) {
				break missingId;
			}

			id = R.id.toolbar;
			MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			return new DialogFragmentTransactionsPagesBinding((ConstraintLayout) rootView, appBar, content, toolbar);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException(velp.StringLookup.get(3930).concat(missingId));
	}

	@androidx.annotation.NonNull
	public static DialogFragmentTransactionsPagesBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@androidx.annotation.NonNull
	public static DialogFragmentTransactionsPagesBinding inflate(
		@androidx.annotation.NonNull LayoutInflater inflater,
		@androidx.annotation.Nullable ViewGroup parent,
		boolean attachToParent) {
		View root = inflater.inflate(R.layout.dialog_fragment_transactions_pages, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		// bind runs whether or not the view was attached, so a missing child throws even after the
		// root has already been added to parent.
		return bind(root);
	}
}
