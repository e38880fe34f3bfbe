package it.telvoro.id.ui.wizard;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ui.binding.OtpBinding;

import callbacks.ButtonWizardListener;

/**
 * This fragment is responsible for displaying an OTP section with a title, subtitle,
 * a message and a button for interaction. It notifies a listener
 * when the button is clicked.
 */
public class ButtonWizardFragment extends Fragment {
    /**
     * The title of fragment
     */
    private String title;

    /**
     * The subtitle of fragment
     */
    private String subtitle;

    /**
     * The text of button
     */
    private String buttonText;

    /**
     * The message shown when the view is revealed
     */
    private String message;

    /**
     * Listener to notify of the button click event
     */
    private ButtonWizardListener listener;

    /**
     * The binding of the fragment to the layout
     */
    private OtpBinding binding;

    /**
     * Reveals the view using a circular reveal animation
     */
    private void revealView() {
        // A view that is gone or not attached is not revealed and keeps its layout visibility, for
        // example when it was destroyed or detached during the 100 ms delay.
        if (binding != null && binding.otp.isAttachedToWindow()) {
            Animator anim = ViewAnimationUtils.createCircularReveal(binding.otp, binding.otp.getWidth() / 2, binding.otp.getHeight() / 2, 0, binding.otp.getWidth() / 2f);
            binding.otp.setVisibility(View.VISIBLE);
            anim.start();
        }
    }

    /**
     * Click listener for the "OK" button on the view
     */
    private void onButtonClick(View view) {
        notifyListener();
    }

    /**
     * Notifies the listener that the button was clicked
     */
    private void notifyListener() {
        // Without a listener, the button click is ignored.
        if (listener != null) {
            listener.onOk();
        }
    }

    /**
     * Shows the message and delays the call of the circular reveal animation
     */
    public void showWithReveal() {
        // binding is set in onCreateView and cleared in onDestroyView, so this must be called between the
        // two; the message is set at once, and only the reveal is delayed.
        binding.otpText.setText(message);
        new Handler().postDelayed(this::revealView, 100L);
    }

    /**
     * Binds the fragment with its listener
     */
    public void setListener(ButtonWizardListener listener) {
        this.listener = listener;
    }

    /**
     * Method to set the title on the button
     * on the view of the fragment.
     */
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    /**
     * Method to set the message shown when the view is revealed
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Method to set the subtitle of the fragment
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * This method is called to create the fragment's view hierarchy, and it returns the fragment's layout.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = OtpBinding.inflate(inflater, container, false);
        binding.otcTitle.setTitle(title);
        binding.otcTitle.setSubtitle(subtitle);
        // buttonText is read only here; setButtonText after view creation has no visible effect.
        binding.otpButtonOk.setText(buttonText);
        binding.otpButtonOk.setOnClickListener(this::onButtonClick);
        return binding.getRoot();
    }

    /**
     * Called when the view of the fragment is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Method to set the title of the fragment
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
