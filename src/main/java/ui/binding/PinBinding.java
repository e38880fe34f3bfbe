/*
 * Gives the PIN page typed access to the views of the fragment_pin layout through final fields, so
 * callers don't repeat id lookups. There are two ways to get an instance. The inflate overloads
 * inflate the layout and pass its root to bind. bind can also be called directly on a tree that is
 * already inflated. bind looks up thirty child ids in a fixed order and builds the object only
 * when every lookup finds a view. If one is missing, it throws, naming the first absent id. The
 * private constructor sets each field exactly once, so a binding always refers to the views of the
 * tree it was bound against.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.telvoro.id.R;
import it.telvoro.id.ui.view.TitleView;
import velp.StringLookup;

/**
 * View binding of the PIN page (fragment_pin).
 * Its root is a ScrollView.
 */
public final class PinBinding implements ViewBinding {

    /**
     * Root of the bound tree. It stays private and is handed out through getRoot with its concrete
     * ScrollView type.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Bound to the id R.id.button. Nothing in this class fixes its role on the page.
     */
    @NonNull
    public final MaterialButton button;
    /**
     * The fingerprint and insert areas each have a ...Button and a ...View container. If a view
     * type changes in the layout, the field type here and the matching local in bind must change
     * with it. Otherwise the assignment from findChildViewById fails at runtime with
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout fingerprintAreaButton;
    @NonNull
    public final LinearLayout fingerprintAreaView;
    @NonNull
    public final LinearLayout insertAreaButton;
    /**
     * The only area container typed as ConstraintLayout; the other three area fields are
     * LinearLayout.
     */
    @NonNull
    public final ConstraintLayout insertAreaView;
    /**
     * Ten digit keys, pin0Button to pin9Button. The number in each field name matches the id pin_N
     * it is bound to in bind.
     */
    @NonNull
    public final MaterialButton pin0Button;
    @NonNull
    public final MaterialButton pin1Button;
    @NonNull
    public final MaterialButton pin2Button;
    @NonNull
    public final MaterialButton pin3Button;
    @NonNull
    public final MaterialButton pin4Button;
    @NonNull
    public final MaterialButton pin5Button;
    @NonNull
    public final MaterialButton pin6Button;
    @NonNull
    public final MaterialButton pin7Button;
    @NonNull
    public final MaterialButton pin8Button;
    @NonNull
    public final MaterialButton pin9Button;
    /**
     * Five entered-digit indicators, each paired with a RelativeLayout wrapper. A sixth indicator
     * would need a new field, a constructor parameter, a lookup in bind and an argument in the
     * constructor call.
     */
    @NonNull
    public final ImageView pinEntered1;
    @NonNull
    public final RelativeLayout pinEntered1Wrapper;
    @NonNull
    public final ImageView pinEntered2;
    @NonNull
    public final RelativeLayout pinEntered2Wrapper;
    @NonNull
    public final ImageView pinEntered3;
    @NonNull
    public final RelativeLayout pinEntered3Wrapper;
    @NonNull
    public final ImageView pinEntered4;
    @NonNull
    public final RelativeLayout pinEntered4Wrapper;
    @NonNull
    public final ImageView pinEntered5;
    @NonNull
    public final RelativeLayout pinEntered5Wrapper;
    /**
     * A separate MaterialButton from the fingerprint area containers above, bound to its own id.
     */
    @NonNull
    public final MaterialButton pinFingerprintButton;
    /**
     * Typed as an ImageView, not a button class, so any click handling is attached to a plain
     * view.
     */
    @NonNull
    public final ImageView pinInsertButton;
    /**
     * Bound as an ImageButton, unlike the digit keys, which are MaterialButtons.
     */
    @NonNull
    public final ImageButton pinRemoveDigit;
    /**
     * Custom view type from the app's own ui.view package, not a framework widget.
     */
    @NonNull
    public final TitleView pinTitle;
    /**
     * Last id looked up in bind, so it is checked only after all the others have been found.
     */
    @NonNull
    public final LinearLayout statusWrapper;

    /**
     * Private, so bind is the only way an instance is built, and every argument has already passed
     * a null check there. The parameters are positional and many share a type. Swapping two of
     * them in the call from bind, such as pin3Button and pin4Button, still compiles but crosses
     * the fields silently.
     */
    private PinBinding(
            @NonNull ScrollView rootView,
            @NonNull MaterialButton button,
            @NonNull LinearLayout fingerprintAreaButton,
            @NonNull LinearLayout fingerprintAreaView,
            @NonNull LinearLayout insertAreaButton,
            @NonNull ConstraintLayout insertAreaView,
            @NonNull MaterialButton pin0Button,
            @NonNull MaterialButton pin1Button,
            @NonNull MaterialButton pin2Button,
            @NonNull MaterialButton pin3Button,
            @NonNull MaterialButton pin4Button,
            @NonNull MaterialButton pin5Button,
            @NonNull MaterialButton pin6Button,
            @NonNull MaterialButton pin7Button,
            @NonNull MaterialButton pin8Button,
            @NonNull MaterialButton pin9Button,
            @NonNull ImageView pinEntered1,
            @NonNull RelativeLayout pinEntered1Wrapper,
            @NonNull ImageView pinEntered2,
            @NonNull RelativeLayout pinEntered2Wrapper,
            @NonNull ImageView pinEntered3,
            @NonNull RelativeLayout pinEntered3Wrapper,
            @NonNull ImageView pinEntered4,
            @NonNull RelativeLayout pinEntered4Wrapper,
            @NonNull ImageView pinEntered5,
            @NonNull RelativeLayout pinEntered5Wrapper,
            @NonNull MaterialButton pinFingerprintButton,
            @NonNull ImageView pinInsertButton,
            @NonNull ImageButton pinRemoveDigit,
            @NonNull TitleView pinTitle,
            @NonNull LinearLayout statusWrapper) {
        // Stores the root as given. Its ScrollView type is already fixed by the cast in bind.
        this.rootView = rootView;
        this.button = button;
        this.fingerprintAreaButton = fingerprintAreaButton;
        this.fingerprintAreaView = fingerprintAreaView;
        this.insertAreaButton = insertAreaButton;
        this.insertAreaView = insertAreaView;
        // The digit keys are stored in order 0 to 9. The positional call in bind is the only place
        // this ordering is enforced.
        this.pin0Button = pin0Button;
        this.pin1Button = pin1Button;
        this.pin2Button = pin2Button;
        this.pin3Button = pin3Button;
        this.pin4Button = pin4Button;
        this.pin5Button = pin5Button;
        this.pin6Button = pin6Button;
        this.pin7Button = pin7Button;
        this.pin8Button = pin8Button;
        this.pin9Button = pin9Button;
        this.pinEntered1 = pinEntered1;
        this.pinEntered1Wrapper = pinEntered1Wrapper;
        this.pinEntered2 = pinEntered2;
        this.pinEntered2Wrapper = pinEntered2Wrapper;
        this.pinEntered3 = pinEntered3;
        this.pinEntered3Wrapper = pinEntered3Wrapper;
        this.pinEntered4 = pinEntered4;
        this.pinEntered4Wrapper = pinEntered4Wrapper;
        this.pinEntered5 = pinEntered5;
        this.pinEntered5Wrapper = pinEntered5Wrapper;
        this.pinFingerprintButton = pinFingerprintButton;
        this.pinInsertButton = pinInsertButton;
        this.pinRemoveDigit = pinRemoveDigit;
        this.pinTitle = pinTitle;
        this.statusWrapper = statusWrapper;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower return type ScrollView, so callers can use
     * ScrollView methods without a cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView must be a ScrollView, and every required id must resolve among its
     * descendants. findChildViewById searches the children of rootView, not the whole window.
     */
    @NonNull
    public static PinBinding bind(@NonNull View rootView) {
        // Declared outside the chain and reassigned before each lookup. After a failed lookup it
        // still holds the id that failed, and the error path after the chain reads it.
        int id;
        id = R.id.button;
        // findChildViewById is generic. The result type comes from the local's declared type, and
        // the cast is checked at this assignment.
        MaterialButton button = ViewBindings.findChildViewById(rootView, id);
        // Each lookup is nested inside the success of the one before, so the first null ends the
        // chain. For example, if pin_3 is missing, pin_0 to pin_2 resolve and id becomes
        // R.id.pin_3. pin3Button is then null, control falls to the throw, and the message names
        // pin_3. Later ids such as pin_4 or status_wrapper are never checked.
        if (button != null) {
            id = R.id.fingerprint_area_button;
            LinearLayout fingerprintAreaButton = ViewBindings.findChildViewById(rootView, id);
            if (fingerprintAreaButton != null) {
                id = R.id.fingerprint_area_view;
                LinearLayout fingerprintAreaView = ViewBindings.findChildViewById(rootView, id);
                if (fingerprintAreaView != null) {
                    id = R.id.insert_area_button;
                    LinearLayout insertAreaButton = ViewBindings.findChildViewById(rootView, id);
                    if (insertAreaButton != null) {
                        id = R.id.insert_area_view;
                        ConstraintLayout insertAreaView = ViewBindings.findChildViewById(rootView, id);
                        if (insertAreaView != null) {
                            id = R.id.pin_0;
                            MaterialButton pin0Button = ViewBindings.findChildViewById(rootView, id);
                            if (pin0Button != null) {
                                id = R.id.pin_1;
                                MaterialButton pin1Button = ViewBindings.findChildViewById(rootView, id);
                                if (pin1Button != null) {
                                    id = R.id.pin_2;
                                    MaterialButton pin2Button = ViewBindings.findChildViewById(rootView, id);
                                    if (pin2Button != null) {
                                        id = R.id.pin_3;
                                        MaterialButton pin3Button = ViewBindings.findChildViewById(rootView, id);
                                        if (pin3Button != null) {
                                            id = R.id.pin_4;
                                            MaterialButton pin4Button = ViewBindings.findChildViewById(rootView, id);
                                            if (pin4Button != null) {
                                                id = R.id.pin_5;
                                                MaterialButton pin5Button = ViewBindings.findChildViewById(rootView, id);
                                                if (pin5Button != null) {
                                                    id = R.id.pin_6;
                                                    MaterialButton pin6Button = ViewBindings.findChildViewById(rootView, id);
                                                    if (pin6Button != null) {
                                                        id = R.id.pin_7;
                                                        MaterialButton pin7Button = ViewBindings.findChildViewById(rootView, id);
                                                        if (pin7Button != null) {
                                                            id = R.id.pin_8;
                                                            MaterialButton pin8Button = ViewBindings.findChildViewById(rootView, id);
                                                            if (pin8Button != null) {
                                                                id = R.id.pin_9;
                                                                MaterialButton pin9Button = ViewBindings.findChildViewById(rootView, id);
                                                                if (pin9Button != null) {
                                                                    // The entered indicators and their wrappers are
                                                                    // checked in alternating pairs, 1 then 1 wrapper,
                                                                    // then 2, and so on up to 5.
                                                                    id = R.id.pin_entered_1;
                                                                    ImageView pinEntered1 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (pinEntered1 != null) {
                                                                        id = R.id.pin_entered_1_wrapper;
                                                                        RelativeLayout pinEntered1Wrapper = ViewBindings.findChildViewById(rootView, id);
                                                                        if (pinEntered1Wrapper != null) {
                                                                            id = R.id.pin_entered_2;
                                                                            ImageView pinEntered2 = ViewBindings.findChildViewById(rootView, id);
                                                                            if (pinEntered2 != null) {
                                                                                id = R.id.pin_entered_2_wrapper;
                                                                                RelativeLayout pinEntered2Wrapper = ViewBindings.findChildViewById(rootView, id);
                                                                                if (pinEntered2Wrapper != null) {
                                                                                    id = R.id.pin_entered_3;
                                                                                    ImageView pinEntered3 = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (pinEntered3 != null) {
                                                                                        id = R.id.pin_entered_3_wrapper;
                                                                                        RelativeLayout pinEntered3Wrapper = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (pinEntered3Wrapper != null) {
                                                                                            id = R.id.pin_entered_4;
                                                                                            ImageView pinEntered4 = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (pinEntered4 != null) {
                                                                                                id = R.id.pin_entered_4_wrapper;
                                                                                                RelativeLayout pinEntered4Wrapper = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (pinEntered4Wrapper != null) {
                                                                                                // The indentation stops growing from here, but the
                                                                                                // nesting continues. Each check still runs only when
                                                                                                // all earlier ones passed.
                                                                                                id = R.id.pin_entered_5;
                                                                                                ImageView pinEntered5 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (pinEntered5 != null) {
                                                                                                id = R.id.pin_entered_5_wrapper;
                                                                                                RelativeLayout pinEntered5Wrapper = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (pinEntered5Wrapper != null) {
                                                                                                id = R.id.pin_fingerprint_button;
                                                                                                MaterialButton pinFingerprintButton = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (pinFingerprintButton != null) {
                                                                                                id = R.id.pin_insert_button;
                                                                                                ImageView pinInsertButton = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (pinInsertButton != null) {
                                                                                                id = R.id.pin_remove_digit;
                                                                                                ImageButton pinRemoveDigit = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (pinRemoveDigit != null) {
                                                                                                id = R.id.pin_title;
                                                                                                TitleView pinTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (pinTitle != null) {
                                                                                                id = R.id.status_wrapper;
                                                                                                LinearLayout statusWrapper = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (statusWrapper != null) {
                                                                                                    // The root is cast to ScrollView only here, after
                                                                                                    // all thirty lookups succeed. A root of another type
                                                                                                    // passes every lookup and then fails with
                                                                                                    // ClassCastException, not the NullPointerException
                                                                                                    // below.
                                                                                                    return new PinBinding(
                                                                                                            (ScrollView) rootView,
                                                                                                            button,
                                                                                                            fingerprintAreaButton,
                                                                                                            fingerprintAreaView,
                                                                                                            insertAreaButton,
                                                                                                            insertAreaView,
                                                                                                            pin0Button,
                                                                                                            pin1Button,
                                                                                                            pin2Button,
                                                                                                            pin3Button,
                                                                                                            pin4Button,
                                                                                                            pin5Button,
                                                                                                            pin6Button,
                                                                                                            pin7Button,
                                                                                                            pin8Button,
                                                                                                            pin9Button,
                                                                                                            pinEntered1,
                                                                                                            pinEntered1Wrapper,
                                                                                                            pinEntered2,
                                                                                                            pinEntered2Wrapper,
                                                                                                            pinEntered3,
                                                                                                            pinEntered3Wrapper,
                                                                                                            pinEntered4,
                                                                                                            pinEntered4Wrapper,
                                                                                                            pinEntered5,
                                                                                                            pinEntered5Wrapper,
                                                                                                            pinFingerprintButton,
                                                                                                            pinInsertButton,
                                                                                                            pinRemoveDigit,
                                                                                                            pinTitle,
                                                                                                            statusWrapper
                                                                                                    );
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the failing int id
        // into its full resource name for the message, and it throws Resources.NotFoundException
        // if the id is unknown to these resources.
        String resourceName = rootView.getResources().getResourceName(id);
        // The message is a prefix from StringLookup.get(3873) followed by the resource name. The
        // number selects the prefix and has no link to the id. Callers see a NullPointerException
        // for a required view that is missing.
        throw new NullPointerException(StringLookup.get(3873).concat(resourceName));
    }

    /**
     * Inflates without a parent, so the root's layout params are not resolved against any
     * container. The returned root is detached.
     */
    @NonNull
    public static PinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static PinBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false and then attaches by hand. This way the call
        // returns the inflated root itself and not the parent, which is what bind needs.
        View root = inflater.inflate(R.layout.fragment_pin, parent, false);
        if (attachToParent) {
            // Adds the root with the layout params the inflater built from parent.
            parent.addView(root);
        }
        // bind runs after the root is attached. If a required id is missing, the throw happens
        // with the view already added to parent.
        return bind(root);
    }
}
