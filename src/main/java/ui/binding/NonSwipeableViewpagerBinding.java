/*
 * Binds activity_non_swipeable_viewpager: a LinearLayout root holding an included app bar and a
 * ViewPager2. bind finds the app bar container and binds it through AppBarBinding, then finds the
 * pager. If either id is absent, it throws with that id's name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import it.telvoro.id.R;
import velp.StringLookup;

public final class NonSwipeableViewpagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Holds a nested binding rather than a view; the app bar view itself is reached through its
     * getRoot.
     */
    @NonNull
    public final AppBarBinding appBar;

    @NonNull
    public final ViewPager2 viewPager;

    private NonSwipeableViewpagerBinding(@NonNull LinearLayout root,
            @NonNull AppBarBinding appBar, @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.appBar = appBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static NonSwipeableViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NonSwipeableViewpagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_non_swipeable_viewpager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NonSwipeableViewpagerBinding bind(@NonNull View rootView) {
        @SuppressWarnings("ConstantConditions")
        int missingId;

        missing: {
        missingId = R.id.app_bar;
        // The app bar is looked up as a plain View and handed to AppBarBinding.bind to resolve its
        // own children. Any exception from that nested bind propagates as it is, before the pager
        // id is checked and without the message built below.
        View appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
        if (appBar == null) { break missing; }
        AppBarBinding appBarBinding = AppBarBinding.bind(appBar);
        missingId = R.id.viewpager;
        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.viewpager);
        if (viewPager == null) { break missing; }
        return new NonSwipeableViewpagerBinding((LinearLayout) rootView, appBarBinding, viewPager);
        }
        // Reached only through break. The name of the missing id is appended to the StringLookup
        // string for a fixed key.
        String missingResourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException(StringLookup.lookup(3280).concat(missingResourceName));
    }
}
