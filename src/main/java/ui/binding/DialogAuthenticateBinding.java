/*
 * Holds typed references to the four child views of the dialog_authenticate layout under a
 * FrameLayout root: a pin button, an icon, a subtitle and a title. Callers can use one of the
 * inflate overloads, which builds the tree and then calls bind. They can also pass a view inflated
 * elsewhere straight to bind. bind looks up every child once, so the public fields need no later
 * lookup.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import it.telvoro.id.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAuthenticateBinding implements ViewBinding {
	@androidx.annotation.NonNull
	private final FrameLayout root;

	@androidx.annotation.NonNull
	public final MaterialButton enterPinButton;

	@androidx.annotation.NonNull
	public final ImageView icon;

	@androidx.annotation.NonNull
	public final MaterialTextView subtitle;

	@androidx.annotation.NonNull
	public final MaterialTextView title;

	private DialogAuthenticateBinding(
		@androidx.annotation.NonNull FrameLayout root,
		@androidx.annotation.NonNull MaterialButton enterPinButton,
		@androidx.annotation.NonNull ImageView icon,
		@androidx.annotation.NonNull MaterialTextView subtitle,
		@androidx.annotation.NonNull MaterialTextView title
	) {
		this.root = root;
		this.enterPinButton = enterPinButton;
		this.icon = icon;
		this.subtitle = subtitle;
		this.title = title;
	}

	@Override
	@androidx.annotation.NonNull
	public FrameLayout getRoot() {
		return root;
	}

	@androidx.annotation.NonNull
	public static DialogAuthenticateBinding bind(@androidx.annotation.NonNull View rootView) {
		int id;
		// Each lookup stores its id in id before searching, so a break out of this block leaves id
		// naming the first view that was not found. For instance, with the icon absent, the
		// subtitle and title are never searched and the error reports dialog_authenticate_icon.
		missingId: {
			id = R.id.dialog_authenticate_enter_pin;
			MaterialButton enterPinButton = ViewBindings.findChildViewById(rootView, id);
			if (enterPinButton == null) {
				break missingId;
			}

			id = R.id.dialog_authenticate_icon;
			ImageView icon = ViewBindings.findChildViewById(rootView, id);
			if (icon == null) {
				break missingId;
			}

			id = R.id.dialog_authenticate_subtitle;
			MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
			if (subtitle == null) {
				break missingId;
			}

			id = R.id.dialog_authenticate_title;
			MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}

			// The cast requires the layout's root to be a FrameLayout; any other root type fails
			// here with a ClassCastException.
			return new DialogAuthenticateBinding((FrameLayout) rootView, enterPinButton, icon, subtitle, title);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException(velp.StringLookup.get(3202).concat(missingId));
	}

	@androidx.annotation.NonNull
	public static DialogAuthenticateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@androidx.annotation.NonNull
	public static DialogAuthenticateBinding inflate(
		@androidx.annotation.NonNull LayoutInflater inflater,
		@androidx.annotation.Nullable ViewGroup parent,
		boolean attachToParent) {
		// Inflating with the attach flag false still lets the parent supply layout parameters, and
		// the attaching is done explicitly below; attachToParent true with a null parent fails at
		// addView.
		View root = inflater.inflate(R.layout.dialog_authenticate, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
