/*
 * Binds activity_outdated, whose ScrollView root contains one TitleView found by the help_title
 * id. inflate builds the tree, and bind returns the binding or throws if that view is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.telvoro.id.R;
import it.telvoro.id.ui.view.TitleView;
import velp.StringLookup;

public final class OutdatedBinding implements ViewBinding {
    @NonNull
    private final ScrollView root;

    @NonNull
    public final TitleView helpTitle;

    private OutdatedBinding(@NonNull ScrollView root, @NonNull TitleView helpTitle) {
        this.root = root;
        this.helpTitle = helpTitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static OutdatedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OutdatedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Calling this with attachToParent true and a null parent makes addView throw a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_outdated, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns from inside the labeled block when the view is found. Falling out through break
     * therefore means help_title was missing, and id still holds it for the message.
     */
    @NonNull
    public static OutdatedBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.help_title;
            TitleView helpTitle = ViewBindings.findChildViewById(rootView, R.id.help_title);
            if (helpTitle != null) {
                return new OutdatedBinding((ScrollView) rootView, helpTitle);
            }
            break missingId;
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringLookup.lookup(3203).concat(missingResourceName));
    }
}
