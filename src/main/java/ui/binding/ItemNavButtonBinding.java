/*
 * Binds the item_nav_button layout, whose root is itself a NavigationalButton, with no child views
 * looked up. bind only checks for a null view and casts it, so getRoot is the single access point
 * to the button.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.telvoro.id.R;
import it.telvoro.ui.NavigationalButton;
import androidx.viewbinding.ViewBinding;

public final class ItemNavButtonBinding implements ViewBinding {
	@androidx.annotation.NonNull
	private final NavigationalButton root;

	private ItemNavButtonBinding(@androidx.annotation.NonNull NavigationalButton root) {
		this.root = root;
	}

	@Override
	@androidx.annotation.NonNull
	public NavigationalButton getRoot() {
		return root;
	}

	@androidx.annotation.NonNull
	public static ItemNavButtonBinding bind(@androidx.annotation.NonNull View rootView) {
		// A null view throws a NullPointerException with a looked-up message; a non-null view of
		// any other class fails at the cast with a ClassCastException.
		if (rootView == null) {
			throw new NullPointerException(velp.StringLookup.get(2763));
		}
		return new ItemNavButtonBinding((NavigationalButton) rootView);
	}

	@androidx.annotation.NonNull
	public static ItemNavButtonBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@androidx.annotation.NonNull
	public static ItemNavButtonBinding inflate(
		@androidx.annotation.NonNull LayoutInflater inflater,
		@androidx.annotation.Nullable ViewGroup parent,
		boolean attachToParent) {
		View root = inflater.inflate(R.layout.item_nav_button, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
