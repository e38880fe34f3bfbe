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

import ui.binding.FinishBinding;

import callbacks.DoneListener;

/**
 * Fragment that displays a simple section with a title, subtitle
 * and a button, allowing the user to notify the listener to proceed
 * with the flow. The fragment supports a reveal animation for showing the
 * view with a circular transition effect.
 */
public class ActionWizardFragment extends Fragment {
    /**
     * The title of fragment
     */
    private String title;

    /**
     * The subtitle to be displayed
     */
    private String subtitle;

    /**
     * The text of the button
     */
    private String text;

    /**
     * Listener for handling events when the "OK" button is tapped
     */
    private DoneListener listener;

    /**
     * The binding of the fragment to the layout
     */
    private FinishBinding binding;

    /**
     * Reveals the view using a circular reveal animation
     */
    private void revealView() {
        // Without a view (destroyed during the delay, or not made yet) there is nothing to reveal.
        if (binding == null) {
            return;
        }
        // The circle is centred on the view and grows from radius 0 to half its width; a 300 px
        // wide view ends at a 150 px radius.
        Animator anim = ViewAnimationUtils.createCircularReveal(binding.finish, binding.finish.getWidth() / 2, binding.finish.getHeight() / 2, 0, binding.finish.getWidth() / 2f);
        binding.finish.setVisibility(View.VISIBLE);
        anim.start();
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
            listener.onDone();
        }
    }

    /**
     * Delays the call of the circular reveal animation
     */
    public void showWithReveal() {
        // The reveal is always posted; it runs 100 ms later on the calling thread's looper and
        // reads binding at that moment (none: no reveal).
        new Handler().postDelayed(this::revealView, 100L);
    }

    /**
     * Setter for DoneListener
     */
    public void setListener(DoneListener listener) {
        this.listener = listener;
    }

    /**
     * Inflates the layout for the fragment and sets up the view elements
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FinishBinding.inflate(inflater, container, false);
        // Title, subtitle and button text are read only here, so their setters must be called
        // before the view is created.
        binding.finishTitle.setTitle(title);
        binding.finishTitle.setSubtitle(subtitle);
        binding.finishButtonOk.setText(text);
        binding.finishButtonOk.setOnClickListener(this::onButtonClick);
        return binding.getRoot();
    }

    /**
     * Method to set the text to be displayed on the button
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Method to set the subtitle of the title on the view
     * of the fragment.
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Method to set the title of the fragment
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Called when the view of the fragment is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
