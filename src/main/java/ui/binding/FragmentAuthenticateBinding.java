/*
 * Wraps the fragment_authenticate layout, a FrameLayout root containing one FrameLayout found
 * under authenticate_container. With a single child to look up, bind checks it directly rather
 * than through a labeled block. On a miss it throws a NullPointerException that carries the
 * missing resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import it.telvoro.id.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAuthenticateBinding implements ViewBinding {
	@androidx.annotation.NonNull
	private final FrameLayout root;

	@androidx.annotation.NonNull
	public final FrameLayout authenticateContainer;

	private FragmentAuthenticateBinding(
		@androidx.annotation.NonNull FrameLayout root,
		@androidx.annotation.NonNull FrameLayout authenticateContainer
	) {
		this.root = root;
		this.authenticateContainer = authenticateContainer;
	}

	@Override
	@androidx.annotation.NonNull
	public FrameLayout getRoot() {
		return root;
	}

	@androidx.annotation.NonNull
	public static FragmentAuthenticateBinding bind(@androidx.annotation.NonNull View rootView) {
		int id = R.id.authenticate_container;
		// The result is assigned as a FrameLayout, so a view of another class under this id throws
		// a ClassCastException here rather than returning.
		FrameLayout authenticateContainer = ViewBindings.findChildViewById(rootView, id);
		if (authenticateContainer == null) {
			String missingId = rootView.getResources().getResourceName(id);
			throw new NullPointerException(velp.StringLookup.get(3902).concat(missingId));
		}

		return new FragmentAuthenticateBinding((FrameLayout) rootView, authenticateContainer);
	}

	@androidx.annotation.NonNull
	public static FragmentAuthenticateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@androidx.annotation.NonNull
	public static FragmentAuthenticateBinding inflate(
		@androidx.annotation.NonNull LayoutInflater inflater,
		@androidx.annotation.Nullable ViewGroup parent,
		boolean attachToParent) {
		// Inflation never attaches; attaching, when asked for, is the explicit addView below,
		// which needs a non-null parent.
		View root = inflater.inflate(R.layout.fragment_authenticate, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
