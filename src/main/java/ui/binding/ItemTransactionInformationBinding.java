/*
 * Binds the item_transaction_information layout, a ConstraintLayout root with one MaterialTextView
 * under information. inflate builds the tree, attaches it to parent only on request, and hands it
 * to bind. bind looks up the text view and throws a NullPointerException with its resource name
 * when it is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import it.telvoro.id.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTransactionInformationBinding implements ViewBinding {
	@androidx.annotation.NonNull
	private final ConstraintLayout root;

	@androidx.annotation.NonNull
	public final MaterialTextView information;

	private ItemTransactionInformationBinding(
		@androidx.annotation.NonNull ConstraintLayout root,
		@androidx.annotation.NonNull MaterialTextView information
	) {
		this.root = root;
		this.information = information;
	}

	@Override
	@androidx.annotation.NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@androidx.annotation.NonNull
	public static ItemTransactionInformationBinding bind(@androidx.annotation.NonNull View rootView) {
		int id = R.id.information;
		// With a single lookup there is no labeled block; id is kept in a local so the same value
		// feeds both the search and the error message.
		MaterialTextView information = ViewBindings.findChildViewById(rootView, id);
		if (information == null) {
			String missingId = rootView.getResources().getResourceName(id);
			throw new NullPointerException(velp.StringLookup.get(2891).concat(missingId));
		}

		// The cast assumes the layout root is a ConstraintLayout and throws a ClassCastException
		// otherwise.
		return new ItemTransactionInformationBinding((ConstraintLayout) rootView, information);
	}

	@androidx.annotation.NonNull
	public static ItemTransactionInformationBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@androidx.annotation.NonNull
	public static ItemTransactionInformationBinding inflate(
		@androidx.annotation.NonNull LayoutInflater inflater,
		@androidx.annotation.Nullable ViewGroup parent,
		boolean attachToParent) {
		View root = inflater.inflate(R.layout.item_transaction_information, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
