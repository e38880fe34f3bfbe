/*
 * Hosts a PinFragment as the only content and acts as its listener, turning the fragment's outcome
 * into this activity's result. The subtitle, and whether fingerprint entry is offered, come from
 * the starting intent. A typed PIN or a verified fingerprint sets RESULT_OK and finishes.
 */
package it.telvoro.id.ui.home.pin;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import callbacks.PinListener;

import it.telvoro.id.ui.wizard.PinFragment;

import ui.binding.ActivitySingleFrameBinding;

import velp.StringLookup;

/**
 * PIN entry for FingerprintDialogFragment (extras in: 2261 the licence, 2262 the fingerprint
 * flag): returns RESULT_OK with 2258 the PIN typed, or 2257 true after a verified fingerprint.
 */
public class PinActivity extends AppCompatActivity implements PinListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySingleFrameBinding binding = ActivitySingleFrameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.appBar.toolbar);
        PinFragment fragment = new PinFragment();
        fragment.setTitle(getString(it.telvoro.id.R.string.pin_activity_title));
        fragment.setSubtitle(getIntent().getStringExtra(StringLookup.get(2261)));
        fragment.setListener(this);
        // The flag defaults to false, so without the extra only the PIN is offered.
        if (getIntent().getBooleanExtra(StringLookup.get(2262), false)) {
            fragment.enableFingerprint();
        }
        getSupportFragmentManager().beginTransaction().replace(binding.fragmentContainer.getId(), fragment).commit();
    }

    @Override
    public void onPinEntered(String pin) {
        setResult(RESULT_OK, new Intent().putExtra(StringLookup.get(2258), pin));
        finish();
    }

    @Override
    public void onFingerprintVerified() {
        setResult(RESULT_OK, new Intent().putExtra(StringLookup.get(2257), true));
        finish();
    }

    /**
     * Cancel and reset do nothing here: no result is set and the screen stays open, so the caller
     * gets a result only from a PIN or a fingerprint.
     */
    @Override
    public void onPinCancelled() {
    }

    @Override
    public void onPinReset() {
    }
}
