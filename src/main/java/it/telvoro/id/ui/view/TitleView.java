/*
 * A compound title block that inflates a layout with a title and a subtitle TextView into itself
 * and styles them. The two attribute constructors read the title, subtitle and both colors from
 * the TitleView styleable, with gray color resources as the color defaults. The context-only
 * constructor uses one looked-up string for both texts and color 0. All constructors pass these
 * values to initViews, which finds the two text views; the public setters act only once those
 * fields are set. An empty subtitle is hidden, and only setSubtitle can show it again.
 */
package it.telvoro.id.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import it.telvoro.id.R;
import velp.StringLookup;

/**
 * The type Title view.
 */
public class TitleView extends ConstraintLayout {

    /**
     * Set by initViews from the inflated layout; each setter checks it for null before use.
     */
    private TextView titleText;

    private TextView subtitleText;

    /**
     * Instantiates a new Title view.
     *
     * @param context the context
     * @param attrs   the attrs
     * @param defStyleAttr   the default style attribute
     */
    public TitleView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The TypedArray must be recycled after the reads, which the finally block does even when
        // a read throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleView, 0, 0 /* styleId */);

        // Used only when the XML leaves the color attribute unset.
        int defaultTitleColor = context.getResources().getColor(R.color.rob_grayPrimary);
        int defaultSubtitleColor = context.getResources().getColor(R.color.rob_graySecondary);

        String title;
        String subtitle;
        int paramTitleColor;
        int paramSubtitleColor;

        try {
            // getString yields null for an unset attribute, and a null subtitle is hidden by
            // initViews.
            title = a.getString(R.styleable.TitleView_rob_title);
            subtitle = a.getString(R.styleable.TitleView_rob_subtitle);
            paramTitleColor = a.getColor(R.styleable.TitleView_rob_titleColor, defaultTitleColor);
            paramSubtitleColor = a.getColor(R.styleable.TitleView_rob_subtitleColor, defaultSubtitleColor);
        } finally {
            a.recycle();
        }

        initViews(title, subtitle, paramTitleColor, paramSubtitleColor);
    }

    /**
     * Instantiates a new Title view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public TitleView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleView, 0, 0 /* styleId */);

        int defaultTitleColor = context.getResources().getColor(R.color.rob_grayPrimary);
        int defaultSubtitleColor = context.getResources().getColor(R.color.rob_graySecondary);

        String title;
        String subtitle;
        int paramTitleColor;
        int paramSubtitleColor;

        try {
            title = a.getString(R.styleable.TitleView_rob_title);
            subtitle = a.getString(R.styleable.TitleView_rob_subtitle);
            paramTitleColor = a.getColor(R.styleable.TitleView_rob_titleColor, defaultTitleColor);
            paramSubtitleColor = a.getColor(R.styleable.TitleView_rob_subtitleColor, defaultSubtitleColor);
        } finally {
            a.recycle();
        }

        initViews(title, subtitle, paramTitleColor, paramSubtitleColor);
    }

    /**
     * Instantiates a new Title view.
     *
     * @param context the context
     */
    public TitleView(final Context context) {
        super(context);

        // The same string fills both the title and the subtitle, so the subtitle shows unless that
        // string is empty.
        String title = StringLookup.get(1024);
        String subtitle = title;
        int paramTitleColor = 0;
        int paramSubtitleColor = 0;

        initViews(title, subtitle, paramTitleColor, paramSubtitleColor);
    }

    private void initViews(final String title,
                           final String subtitle,
                           final int paramTitleColor,
                           final int paramSubtitleColor) {
        // Passing this as the root attaches the layout's children to this view, so the ids below
        // are found inside it.
        View view = View.inflate(getContext(),
                R.layout.view_title,
                this);

        this.titleText = view.findViewById(R.id.view_title_title);
        this.subtitleText = view.findViewById(R.id.view_title_subtitle);

        titleText.setText(title);
        titleText.setTextColor(paramTitleColor);

        subtitleText.setText(subtitle);
        subtitleText.setTextColor(paramSubtitleColor);
        // Only GONE is ever set here, so a non-empty subtitle keeps the visibility the layout
        // gives it.
        if (TextUtils.isEmpty(subtitle)) {
            subtitleText.setVisibility(GONE);
        }
    }

    /**
     * Sets subtitle.
     *
     * @param text the text
     */
    public void setSubtitle(final String text) {
        if (null != subtitleText) {
            subtitleText.setText(text);
            // Unlike initViews, this toggles both ways, so a subtitle hidden for being empty
            // reappears once text is set.
            subtitleText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        }
    }

    /**
     * Sets subtitle color.
     *
     * @param color the color
     */
    public void setSubtitleColor(int color) {
        if (null != subtitleText) {
            subtitleText.setTextColor(color);
        }
    }

    /**
     * Sets title.
     *
     * @param text the text
     */
    public void setTitle(String text) {
        // The title is never hidden, even for empty or null text.
        if (null != titleText) {
            titleText.setText(text);
        }
    }

    /**
     * Sets title color.
     *
     * @param color the color
     */
    public void setTitleColor(int color) {
        if (null != titleText) {
            titleText.setTextColor(color);
        }
    }
}
