/*
 * Reads the alert title and text from the AuthSessionState singleton once, in onCreate, and shows
 * them on the title view. Each field falls back to a string resource when it is null.
 */
package it.telvoro.id.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import it.telvoro.id.R;
import it.telvoro.id.business.security.AuthSessionState;
import ui.binding.OutdatedBinding;

/**
 * Shown when the OS check refuses this device: the server's alert title and text, or plain ones
 * when it gave none (the offline verdict).
 */
public class OutdatedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OutdatedBinding binding = OutdatedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AuthSessionState state = AuthSessionState.getInstance();
        String title = state.getAlertTitle();
        String text = state.getAlertText();
        // The fallbacks are chosen separately, so a server title can appear beside the default
        // text.
        binding.helpTitle.setTitle(title != null ? title : getString(R.string.outdated_title));
        binding.helpTitle.setSubtitle(text != null ? text : getString(R.string.outdated_text));
    }
}
