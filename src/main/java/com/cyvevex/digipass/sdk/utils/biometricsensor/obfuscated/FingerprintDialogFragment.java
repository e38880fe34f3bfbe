/*
 * Builds in code the fingerprint dialog shown during a legacy scan. The dialog has an optional
 * icon beside a description, a status line for failure and help messages, and a cancel button with
 * an optional fallback button. It holds the controller that started the scan and routes button
 * presses to it; the controller in turn calls showStatus() for each rejected attempt or help
 * message. Destroying the view cancels the scan, and resuming with no scan in progress dismisses
 * the dialog. Colors, texts and the icon all come from the dialog params passed to the
 * constructor.
 */
package com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKDialogParams;

import velp.StringLookup;

@Deprecated
public class FingerprintDialogFragment extends DialogFragment {

    /**
     * Time of the latest showStatus(); each delayed hide compares against it, so only the newest
     * message's timer hides the text.
     */
    private long lastErrorTime = 0;
    /**
     * Must be non-null: button clicks, onResume and onDestroyView all call into it.
     */
    private LegacyFingerprintController callback;
    private TextView statusText;
    private BiometricSensorSDKDialogParams dialogParams;

    public FingerprintDialogFragment(LegacyFingerprintController callback, BiometricSensorSDKDialogParams dialogParams) {
        this.callback = callback;
        this.dialogParams = dialogParams;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this object, with its controller and params, across configuration changes; the
        // view is still rebuilt, so onDestroyView still runs.
        setRetainInstance(true);
    }

    @Override
    @SuppressLint("NewApi")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A window feature must be requested before content is attached, which is why this is the
        // first step.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // empêcher de cancel le dialog on touchant en dehors de celui-ci
        getDialog().setCanceledOnTouchOutside(false);

        // Three rows are stacked vertically on the background color: the title row, then the
        // status row, then the buttons row.
        LinearLayout mainLayout = new LinearLayout(getActivity());
        mainLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setBackgroundColor(dialogParams.getBackgroundColor());

        RelativeLayout TitleLayout = new RelativeLayout(getActivity());
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // dpToPx scales by display density; for example, 24 dp becomes 72 px at density 3.0.
        titleLayoutParams.setMargins(dpToPx(24), dpToPx(12), dpToPx(24), 0);
        TitleLayout.setLayoutParams(titleLayoutParams);

        ImageView iconImageView = new ImageView(getActivity());
        // A generated id lets the description be placed after the icon with END_OF.
        iconImageView.setId(View.generateViewId());
        // The icon is resolved by name at runtime from the app's own package, using a resource
        // type taken from the lookup table.
        if (dialogParams.isIconUsed()) {
            Resources res = getActivity().getResources();
            iconImageView.setImageResource(res.getIdentifier(dialogParams.getIconName(), StringLookup.lookup(1120), getActivity().getPackageName()));
            int iconSize = dpToPx(40);
            iconImageView.setMaxHeight(iconSize);
            iconImageView.setMaxWidth(iconSize);
            iconImageView.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams logoLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            int logoMargin = dpToPx(20);
            // Margins on only the end and bottom edges separate the icon from the description and
            // from the row below.
            logoLayoutParams.setMargins(0, 0, logoMargin, logoMargin);

            logoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            logoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            iconImageView.setLayoutParams(logoLayoutParams);

            TitleLayout.addView(iconImageView);
        } else {
            iconImageView.setVisibility(View.GONE);
        }

        TextView descriptionTextView = new TextView(getActivity());
        descriptionTextView.setTextColor(dialogParams.getTextColor());
        descriptionTextView.setText(dialogParams.getDescriptionText());
        // Sizes in sp follow the user's font scale.
        descriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        RelativeLayout.LayoutParams descriptionLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        descriptionLayoutParams.addRule(RelativeLayout.END_OF, iconImageView.getId());
        descriptionTextView.setLayoutParams(descriptionLayoutParams);

        TitleLayout.addView(descriptionTextView);

        RelativeLayout buttonsLayout = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams buttonsLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int buttonSpacing = dpToPx(12);
        buttonsLayoutParams.setMargins(buttonSpacing, 0, buttonSpacing, buttonSpacing);
        buttonsLayout.setLayoutParams(buttonsLayoutParams);
        // END gravity pushes the buttons to the trailing edge, which flips in right-to-left
        // layouts.
        buttonsLayout.setGravity(Gravity.END);

        Button cancelButton = new Button(getActivity(), null, android.R.style.Widget_Material_Button_Borderless);
        // An id is required because the fallback button is laid out START_OF this one.
        cancelButton.setId(ViewCompat.generateViewId());
        cancelButton.setTextColor(dialogParams.getTextColor());
        cancelButton.setGravity(Gravity.END);

        cancelButton.setMaxWidth(dpToPx(120));
        cancelButton.setText(dialogParams.getCancelButtonText());
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        cancelButton.setTypeface(null, Typeface.BOLD);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing tears down the view, and onDestroyView then calls the controller's
                // cancel(), so this button also stops the scan.
                callback.dismissDialog();
            }
        });

        RelativeLayout.LayoutParams cancelButtonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        cancelButtonParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        cancelButtonParams.addRule((RelativeLayout.CENTER_VERTICAL));

        buttonsLayout.addView(cancelButton, cancelButtonParams);

        Button fallbackButton;
        // The fallback button exists only when the params ask for it; otherwise the cancel button
        // stands alone.
        if (dialogParams.isFallbackMechanismUsed()) {
            fallbackButton = new Button(getActivity(), null, android.R.style.Widget_Material_Button_Borderless);
            fallbackButton.setTextColor(dialogParams.getTextColor());
            fallbackButton.setPaddingRelative(0, 0, buttonSpacing, 0);
            fallbackButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            fallbackButton.setTypeface(null, Typeface.BOLD);
            fallbackButton.setGravity(Gravity.END);

            fallbackButton.setText(dialogParams.getFallbackMechanismButtonText());
            fallbackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The controller records the fallback before dismissing, so the cancel that
                    // follows is not reported as a user cancel.
                    callback.onFallbackRequested();
                }
            });
            RelativeLayout.LayoutParams fallbackButtonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            fallbackButtonParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            // Spans from the start edge up to the cancel button, so it fills the space beside
            // cancel without overlapping it.
            fallbackButtonParams.addRule(RelativeLayout.START_OF, cancelButton.getId());
            fallbackButtonParams.addRule((RelativeLayout.CENTER_VERTICAL));
            buttonsLayout.addView(fallbackButton, fallbackButtonParams);
        }

        LinearLayout statusLayout = new LinearLayout(getActivity());
        // Animates the status text appearing and disappearing.
        statusLayout.setLayoutTransition(new LayoutTransition());
        statusLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams statusLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        statusLayoutParams.setMargins(dpToPx(24), 0, dpToPx(24), 0);

        statusText = new TextView(getActivity());
        // INVISIBLE rather than GONE keeps the row's height, so the dialog does not resize when a
        // message appears.
        statusText.setVisibility(View.INVISIBLE);
        statusText.setTextColor(dialogParams.getFailTextColor());
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        statusLayout.addView(statusText);

        // Only the status row gets separate params, which carry its horizontal margins; the other
        // rows use the params set on them above.
        mainLayout.addView(TitleLayout);
        mainLayout.addView(statusLayout, statusLayoutParams);
        mainLayout.addView(buttonsLayout);

        return mainLayout;
    }

    @Override
    public void onDestroyView() {
        // This is called when the fragment is destroyed (by going back, changing layout orientation, ...)
        super.onDestroyView();
        // Any teardown of the view, including the cancel button's dismiss, stops the scan and
        // clears the controller's authenticating flag.
        callback.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the scan finished while we were hidden, the dialog won't be dismissed, so we have to do it manually
        if (!callback.isAuthenticating()) {
            callback.dismissDialog();
        }
    }

    /**
     * Each call replaces the shown message and restarts its two-second display window.
     */
    public void showStatus(final String message) {
        lastErrorTime = System.currentTimeMillis();

        statusText.setText(message);
        statusText.setContentDescription(message);
        statusText.setVisibility(View.VISIBLE);

        // To focus and read aloud this view when the text is updated
        statusText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        statusText.setFocusable(true);
        statusText.setFocusableInTouchMode(true);
        // Focus is requested 100 ms later on the view's message queue, after the visibility change
        // above.
        statusText.postDelayed(new Runnable() {
            @Override
            public void run() {
                statusText.requestFocus();
            }
        }, 100);

        // Hide text after some time
        statusText.postDelayed(new Runnable() {
            @Override
            public void run() {
                final long now = System.currentTimeMillis();
                // Hides only if no newer message has arrived. With messages at 0 and 1500 ms, the
                // first timer fires at 2000 ms, sees 500 ms elapsed and leaves the text; the
                // second timer hides it at 3500 ms.
                if ((now - lastErrorTime) >= 2000) {
                    statusText.setVisibility(View.INVISIBLE);
                }
            }
        }, 2000);
    }

    private int dpToPx(int dp) {
        // The cast truncates, so 1.5 px becomes 1.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

}
