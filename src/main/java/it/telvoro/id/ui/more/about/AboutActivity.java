/*
 * Shows the about screen with a toolbar and up arrow, and fills the version line from the
 * installed package's versionName.
 */
package it.telvoro.id.ui.more.about;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import it.telvoro.id.R;
import ui.binding.AboutBinding;

/**
 * About: the app version and the contacts (their texts are in the layout).
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AboutBinding binding = AboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.appBar.toolbar);
        getSupportActionBar().setTitle(R.string.about_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String version;
        try {
            // Reads this app's own package info with no flags, which is enough for versionName.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the screen still opens, with null formatted into the version
            // string.
            version = null;
        }
        binding.aboutVersion.setText(getString(R.string.about_version, version));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes the screen.
        finish();
        return true;
    }
}
