/*
 * Binds the item_header_transaction layout: a LinearLayout root with an inner LinearLayout under
 * anti_scammer_note_layout and a TitleView under transaction_header_title. bind looks up the two
 * in that order. It either returns a binding with both set or throws a NullPointerException naming
 * the first one missing. inflate creates the tree, optionally adds it to a parent, and then calls
 * bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import it.telvoro.id.R;
import it.telvoro.id.ui.view.TitleView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHeaderTransactionBinding implements ViewBinding {
	@androidx.annotation.NonNull
	private final LinearLayout root;

	/**
	 * Has the same type as the root but is a separate field, obtained by its own id lookup in
	 * bind.
	 */
	@androidx.annotation.NonNull
	public final LinearLayout antiScammerNoteLayout;

	@androidx.annotation.NonNull
	public final TitleView transactionHeaderTitle;

	private ItemHeaderTransactionBinding(
		@androidx.annotation.NonNull LinearLayout root,
		@androidx.annotation.NonNull LinearLayout antiScammerNoteLayout,
		@androidx.annotation.NonNull TitleView transactionHeaderTitle
	) {
		this.root = root;
		this.antiScammerNoteLayout = antiScammerNoteLayout;
		this.transactionHeaderTitle = transactionHeaderTitle;
	}

	@Override
	@androidx.annotation.NonNull
	public LinearLayout getRoot() {
		return root;
	}

	@androidx.annotation.NonNull
	public static ItemHeaderTransactionBinding bind(@androidx.annotation.NonNull View rootView) {
		int id;
		// id is assigned before every search so that after a break it still names the view that
		// failed; the exception built below depends on this.
		missingId: {
			id = R.id.anti_scammer_note_layout;
			LinearLayout antiScammerNoteLayout = ViewBindings.findChildViewById(rootView, id);
			if (antiScammerNoteLayout == null) {
				break missingId;
			}

			id = R.id.transaction_header_title;
			TitleView transactionHeaderTitle = ViewBindings.findChildViewById(rootView, id);
			if (transactionHeaderTitle == null) {
				break missingId;
			}

			return new ItemHeaderTransactionBinding((LinearLayout) rootView, antiScammerNoteLayout, transactionHeaderTitle);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException(velp.StringLookup.get(4452).concat(missingId));
	}

	@androidx.annotation.NonNull
	public static ItemHeaderTransactionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@androidx.annotation.NonNull
	public static ItemHeaderTransactionBinding inflate(
		@androidx.annotation.NonNull LayoutInflater inflater,
		@androidx.annotation.Nullable ViewGroup parent,
		boolean attachToParent) {
		View root = inflater.inflate(R.layout.item_header_transaction, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
