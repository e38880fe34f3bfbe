/*
 * Hosts the registration-type choice: it inflates its view binding, makes the app bar's toolbar
 * the action bar, and puts RegistrationTypeSelectionFragment into the content container.
 */
package it.telvoro.id.ui.registration;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import pin.RegistrationTypeSelectionFragment;

import ui.binding.RegistrationTypeSelectionActivityBinding;

/** The screen of the registration-type choice that the welcome page opens. */
public class RegistrationTypeSelectionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RegistrationTypeSelectionActivityBinding binding = RegistrationTypeSelectionActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.appBar.toolbar);
        // Only on a first creation: after recreation the fragment manager restores the fragment it
        // already holds, and adding again would put a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(binding.content.getId(), RegistrationTypeSelectionFragment.newInstance())
                    .commit();
        }
    }
}
