/*
 * Binds the view_title layout, a ConstraintLayout root holding a title and a subtitle
 * MaterialTextView. bind looks up the subtitle first and the title second and returns only when
 * both exist. The inflate overloads produce the tree and route it through bind.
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

public final class ViewTitleBinding implements ViewBinding {
	@androidx.annotation.NonNull
	private final ConstraintLayout root;

	@androidx.annotation.NonNull
	public final MaterialTextView subtitle;

	@androidx.annotation.NonNull
	public final MaterialTextView title;

	private ViewTitleBinding(
		@androidx.annotation.NonNull ConstraintLayout root,
		@androidx.annotation.NonNull MaterialTextView subtitle,
		@androidx.annotation.NonNull MaterialTextView title
	) {
		this.root = root;
		this.subtitle = subtitle;
		this.title = title;
	}

	@Override
	@androidx.annotation.NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@androidx.annotation.NonNull
	public static ViewTitleBinding bind(@androidx.annotation.NonNull View rootView) {
		int id;
		// The subtitle is searched before the title, so when both are missing the error names
		// view_title_subtitle and the title lookup is skipped.
		missingId: {
			id = R.id.view_title_subtitle;
			MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
			if (subtitle == null) {
				break missingId;
			}

			id = R.id.view_title_title;
			MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}

			return new ViewTitleBinding((ConstraintLayout) rootView, subtitle, title);
		}
		String missingId = rootView.getResources().getResourceName(id);
		// The message joins a looked-up string with the full resource name of whichever id was
		// left in id.
		throw new NullPointerException(velp.StringLookup.get(2518).concat(missingId));
	}

	@androidx.annotation.NonNull
	public static ViewTitleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@androidx.annotation.NonNull
	public static ViewTitleBinding inflate(
		@androidx.annotation.NonNull LayoutInflater inflater,
		@androidx.annotation.Nullable ViewGroup parent,
		boolean attachToParent) {
		// Leaving the inflater's attach flag false means the parent is used only for layout
		// parameters; addView below does the attaching.
		View root = inflater.inflate(R.layout.view_title, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
