/*
 * Binds the fragment_accounts_list layout: a LinearLayout root with an accounts RecyclerView and
 * an add-account button. bind fetches both children, checking accounts first, and builds the
 * binding only when both are found. Otherwise it throws a NullPointerException naming the missing
 * id. The inflate overloads produce the tree and always finish through bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import it.telvoro.id.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAccountsListBinding implements ViewBinding {
	@androidx.annotation.NonNull
	private final LinearLayout root;

	@androidx.annotation.NonNull
	public final RecyclerView accounts;

	@androidx.annotation.NonNull
	public final MaterialButton btnAddAccount;

	private FragmentAccountsListBinding(
		@androidx.annotation.NonNull LinearLayout root,
		@androidx.annotation.NonNull RecyclerView accounts,
		@androidx.annotation.NonNull MaterialButton btnAddAccount
	) {
		this.root = root;
		this.accounts = accounts;
		this.btnAddAccount = btnAddAccount;
	}

	@Override
	@androidx.annotation.NonNull
	public LinearLayout getRoot() {
		return root;
	}

	@androidx.annotation.NonNull
	public static FragmentAccountsListBinding bind(@androidx.annotation.NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.accounts;
			// If both views are missing, only accounts is reported, because the block breaks at
			// the first null.
			RecyclerView accounts = ViewBindings.findChildViewById(rootView, id);
			if (accounts == null) {
				break missingId;
			}

			id = R.id.btn_add_account;
			MaterialButton btnAddAccount = ViewBindings.findChildViewById(rootView, id);
			if (btnAddAccount == null) {
				break missingId;
			}

			// The root must be a LinearLayout or this cast throws a ClassCastException.
			return new FragmentAccountsListBinding((LinearLayout) rootView, accounts, btnAddAccount);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException(velp.StringLookup.get(3943).concat(missingId));
	}

	@androidx.annotation.NonNull
	public static FragmentAccountsListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@androidx.annotation.NonNull
	public static FragmentAccountsListBinding inflate(
		@androidx.annotation.NonNull LayoutInflater inflater,
		@androidx.annotation.Nullable ViewGroup parent,
		boolean attachToParent) {
		// The third argument stays false so the inflater never attaches; attaching happens only
		// through addView when attachToParent is true.
		View root = inflater.inflate(R.layout.fragment_accounts_list, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
