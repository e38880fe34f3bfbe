/*
 * Inflates the welcome layout and wires its activate button to open
 * RegistrationTypeSelectionActivity; the fragment holds no state and needs no arguments.
 */
package it.telvoro.id.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import it.telvoro.id.ui.registration.RegistrationTypeSelectionActivity;
import ui.binding.FragmentWelcomeBinding;

/**
 * Home with no account stored: a greeting and the button that starts the registration-type choice.
 */
public class WelcomeFragment extends Fragment {

    /**
     * Takes no arguments and sets none, so every instance is the same.
     */
    public static WelcomeFragment newInstance() {
        return new WelcomeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FragmentWelcomeBinding binding = FragmentWelcomeBinding.inflate(inflater, container, false);
        // requireContext is called at click time, which is safe only because the click comes from
        // this fragment's own view while it is attached.
        binding.activateButton.setOnClickListener(v ->
                startActivity(new Intent(requireContext(), RegistrationTypeSelectionActivity.class)));
        return binding.getRoot();
    }
}
