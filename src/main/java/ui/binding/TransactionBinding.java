/*
 * Binds fragment_transaction, a ScrollView layout with a header, title, hint icon and hint text, a
 * RecyclerView, two ConstraintLayout sections, and confirm and reject buttons. The inflate
 * overloads produce the tree, and bind resolves the nine child ids in a fixed order. It returns a
 * binding that exposes them as typed public fields, or throws as soon as one is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import it.telvoro.id.R;
import velp.StringLookup;

public final class TransactionBinding implements ViewBinding {
    /**
     * The root must be a ScrollView, because bind casts the view it is given to this type.
     */
    @NonNull
    private final ScrollView root;

    @NonNull
    public final ConstraintLayout antiScammerNote;

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final ConstraintLayout details;

    @NonNull
    public final MaterialTextView header;

    @NonNull
    public final ImageView hintIcon;

    @NonNull
    public final MaterialTextView hintText;

    @NonNull
    public final RecyclerView informations;

    @NonNull
    public final MaterialButton rejectButton;

    @NonNull
    public final MaterialTextView title;

    /**
     * Called only from bind, with views already checked to be non-null.
     */
    private TransactionBinding(@NonNull ScrollView root,
            @NonNull ConstraintLayout antiScammerNote, @NonNull MaterialButton confirmButton,
            @NonNull ConstraintLayout details, @NonNull MaterialTextView header,
            @NonNull ImageView hintIcon, @NonNull MaterialTextView hintText,
            @NonNull RecyclerView informations, @NonNull MaterialButton rejectButton,
            @NonNull MaterialTextView title) {
        this.root = root;
        this.antiScammerNote = antiScammerNote;
        this.confirmButton = confirmButton;
        this.details = details;
        this.header = header;
        this.hintIcon = hintIcon;
        this.hintText = hintText;
        this.informations = informations;
        this.rejectButton = rejectButton;
        this.title = title;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static TransactionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params during inflation. If attachToParent is true and parent is
     * null, addView throws a NullPointerException.
     */
    @NonNull
    public static TransactionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_transaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransactionBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. Because it is assigned before each search, a break leaves
        // it on the first id whose lookup returned null.
        @SuppressWarnings("ConstantConditions")
        int missingId;

        missing: {
        missingId = R.id.anti_scammer_note;
        // Lookups run in this fixed order and stop at the first miss. For example, if the layout
        // lacks hint_icon, then anti_scammer_note, confirm_button, details and header are found,
        // missingId becomes hint_icon, and the later ids are not searched.
        ConstraintLayout antiScammerNote = ViewBindings.findChildViewById(rootView, R.id.anti_scammer_note);
        if (antiScammerNote == null) { break missing; }
        missingId = R.id.confirm_button;
        MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, R.id.confirm_button);
        if (confirmButton == null) { break missing; }
        missingId = R.id.details;
        ConstraintLayout details = ViewBindings.findChildViewById(rootView, R.id.details);
        if (details == null) { break missing; }
        missingId = R.id.header;
        MaterialTextView header = ViewBindings.findChildViewById(rootView, R.id.header);
        if (header == null) { break missing; }
        missingId = R.id.hint_icon;
        ImageView hintIcon = ViewBindings.findChildViewById(rootView, R.id.hint_icon);
        if (hintIcon == null) { break missing; }
        missingId = R.id.hint_text;
        MaterialTextView hintText = ViewBindings.findChildViewById(rootView, R.id.hint_text);
        if (hintText == null) { break missing; }
        missingId = R.id.informations;
        RecyclerView informations = ViewBindings.findChildViewById(rootView, R.id.informations);
        if (informations == null) { break missing; }
        missingId = R.id.reject_button;
        MaterialButton rejectButton = ViewBindings.findChildViewById(rootView, R.id.reject_button);
        if (rejectButton == null) { break missing; }
        missingId = R.id.title;
        MaterialTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) { break missing; }
        // At this point every field is non-null, matching the @NonNull annotations.
        return new TransactionBinding((ScrollView) rootView, antiScammerNote, confirmButton,
            details, header, hintIcon, hintText, informations, rejectButton, title);
        }
        // The full resource name of the missing id is appended to the string StringLookup.lookup
        // returns for a fixed key, giving the exception message.
        String missingResourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException(StringLookup.lookup(1025).concat(missingResourceName));
    }
}
