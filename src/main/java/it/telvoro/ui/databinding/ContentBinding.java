/*
 * Holds typed references to the views of the content layout. inflate builds the layout and hands
 * its root to bind. bind looks up ten child views by id in a fixed order, then either returns a
 * binding holding all of them or throws an exception naming the first id it could not find. The
 * public fields keep these views under names that differ from their ids: container holds
 * headerLayout, badge holds bodyLayout, badgeIcon holds closeIcon and badgeText holds noteView.
 */
package it.telvoro.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import it.telvoro.ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velp.StringLookup;

public final class ContentBinding
implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ConstraintLayout badge;
    @NonNull
    public final MaterialTextView title;
    @NonNull
    public final ImageView badgeIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final ProgressBar loader;
    @NonNull
    public final LinearLayout actionRow;
    @NonNull
    public final MaterialTextView subTitle;
    @NonNull
    public final MaterialTextView badgeText;

    private ContentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout headerLayout, @NonNull ImageView leadingIcon, @NonNull ConstraintLayout bodyLayout, @NonNull MaterialTextView titleView, @NonNull ImageView closeIcon, @NonNull ImageView trailingIcon, @NonNull ProgressBar progressBar, @NonNull LinearLayout actionRow, @NonNull MaterialTextView subtitleView, @NonNull MaterialTextView noteView) {
        this.rootView = rootView;
        this.container = headerLayout;
        this.leftIcon = leadingIcon;
        this.badge = bodyLayout;
        this.title = titleView;
        this.badgeIcon = closeIcon;
        this.rightIcon = trailingIcon;
        this.loader = progressBar;
        this.actionRow = actionRow;
        this.subTitle = subtitleView;
        this.badgeText = noteView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater builds no LayoutParams for the root from its layout
        // attributes, and nothing is attached.
        return ContentBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that the root's layout params are built for it. Attaching
        // is done separately below, so bind receives the inflated root rather than the parent.
        // When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ContentBinding.bind(root);
    }

    @NonNull
    public static ContentBinding bind(@NonNull View rootView) {
        ImageView leadingIcon;
        ConstraintLayout bodyLayout;
        // id is reassigned just before each lookup, and the && chain stops at the first null, so
        // after a failure id still holds the missing view's id. For example, if titleView is
        // absent, id is R.id.titleView when the exception is built.
        int id = R.id.headerLayout;
        ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
        if (headerLayout != null && (leadingIcon = ViewBindings.findChildViewById(rootView, id = R.id.leadingIcon)) != null && (bodyLayout = ViewBindings.findChildViewById(rootView, id = R.id.bodyLayout)) != null) {
            ImageView closeIcon;
            MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id = R.id.titleView);
            if (titleView != null && (closeIcon = ViewBindings.findChildViewById(rootView, id = R.id.closeIcon)) != null) {
                ProgressBar progressBar;
                ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id = R.id.trailingIcon);
                if (trailingIcon != null && (progressBar = ViewBindings.findChildViewById(rootView, id = R.id.progressBar)) != null) {
                    LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id = R.id.actionRow);
                    if (actionRow != null) {
                        MaterialTextView noteView;
                        MaterialTextView subtitleView = ViewBindings.findChildViewById(rootView, id = R.id.subtitleView);
                        if (subtitleView != null && (noteView = ViewBindings.findChildViewById(rootView, id = R.id.noteView)) != null) {
                            // The cast requires the layout's root to be a ConstraintLayout; any
                            // other root type throws ClassCastException.
                            return new ContentBinding((ConstraintLayout)rootView, headerLayout, leadingIcon, bodyLayout, titleView, closeIcon, trailingIcon, progressBar, actionRow, subtitleView, noteView);
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringLookup.get(2665).concat(missingId));
    }
}
