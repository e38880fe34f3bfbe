/*
 * Gives typed access to the views of the fragment_activation_data layout, all under a
 * ConstraintLayout root. These are a ScrollView, a next button, a TitleView, and two text fields
 * (license key and registration code), each paired with its TextInputLayout container. bind looks
 * up all seven ids in a fixed order and returns only when every one is present, so fields read
 * from a returned binding are never null. inflate either leaves the root detached or adds it to
 * the given parent before binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.telvoro.id.R;
import it.telvoro.id.ui.view.TitleView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentActivationDataBinding implements ViewBinding {
	@androidx.annotation.NonNull
	private final ConstraintLayout root;

	@androidx.annotation.NonNull
	public final ScrollView content;

	/**
	 * The edit text and its container are separate fields, each looked up by its own id; neither
	 * is reached through the other.
	 */
	@androidx.annotation.NonNull
	public final TextInputEditText licenseKey;

	@androidx.annotation.NonNull
	public final TextInputLayout licenseKeyContainer;

	@androidx.annotation.NonNull
	public final MaterialButton next;

	@androidx.annotation.NonNull
	public final TextInputEditText registrationCode;

	@androidx.annotation.NonNull
	public final TextInputLayout registrationCodeContainer;

	@androidx.annotation.NonNull
	public final TitleView title;

	private FragmentActivationDataBinding(
		@androidx.annotation.NonNull ConstraintLayout root,
		@androidx.annotation.NonNull ScrollView content,
		@androidx.annotation.NonNull TextInputEditText licenseKey,
		@androidx.annotation.NonNull TextInputLayout licenseKeyContainer,
		@androidx.annotation.NonNull MaterialButton next,
		@androidx.annotation.NonNull TextInputEditText registrationCode,
		@androidx.annotation.NonNull TextInputLayout registrationCodeContainer,
		@androidx.annotation.NonNull TitleView title
	) {
		this.root = root;
		this.content = content;
		this.licenseKey = licenseKey;
		this.licenseKeyContainer = licenseKeyContainer;
		this.next = next;
		this.registrationCode = registrationCode;
		this.registrationCodeContainer = registrationCodeContainer;
		this.title = title;
	}

	@Override
	@androidx.annotation.NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@androidx.annotation.NonNull
	public static FragmentActivationDataBinding bind(@androidx.annotation.NonNull View rootView) {
		int id;
		// The ids are tried as content, license_key, license_key_container, next,
		// registration_code, registration_code_container, title. With the first four present and
		// registration_code missing, the block exits with id set to registration_code, and the
		// last two are never searched.
		missingId: {
			id = R.id.content;
			ScrollView content = ViewBindings.findChildViewById(rootView, id);
			if (content == null) {
				break missingId;
			}

			id = R.id.license_key;
			TextInputEditText licenseKey = ViewBindings.findChildViewById(rootView, id);
			if (licenseKey == null) {
				break missingId;
			}

			id = R.id.license_key_container;
			TextInputLayout licenseKeyContainer = ViewBindings.findChildViewById(rootView, id);
			if (licenseKeyContainer == null) {
				break missingId;
			}

			id = R.id.next;
			MaterialButton next = ViewBindings.findChildViewById(rootView, id);
			if (next == null) {
				break missingId;
			}

			id = R.id.registration_code;
			TextInputEditText registrationCode = ViewBindings.findChildViewById(rootView, id);
			if (registrationCode == null) {
				break missingId;
			}

			id = R.id.registration_code_container;
			TextInputLayout registrationCodeContainer = ViewBindings.findChildViewById(rootView, id);
			if (registrationCodeContainer == null) {
				break missingId;
			}

			id = R.id.title;
			TitleView title = ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}

			// Reached only when all seven lookups succeeded; the cast to ConstraintLayout throws a
			// ClassCastException for any other root type.
			return new FragmentActivationDataBinding((ConstraintLayout) rootView, content, licenseKey,
					licenseKeyContainer, next, registrationCode, registrationCodeContainer, title);
		}
		String missingId = rootView.getResources().getResourceName(id);
		// The message is a looked-up string with the missing view's full resource name appended.
		throw new NullPointerException(velp.StringLookup.get(3950).concat(missingId));
	}

	@androidx.annotation.NonNull
	public static FragmentActivationDataBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@androidx.annotation.NonNull
	public static FragmentActivationDataBinding inflate(
		@androidx.annotation.NonNull LayoutInflater inflater,
		@androidx.annotation.Nullable ViewGroup parent,
		boolean attachToParent) {
		// Passing parent while keeping the attach flag false lets the inflater use it for layout
		// parameters without adding the view; attachToParent true with a null parent throws at
		// addView.
		View root = inflater.inflate(R.layout.fragment_activation_data, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
