/*
 * Lets the user choose the app language from three options (system default, German, Italian) and
 * applies the choice only when the save button is tapped. The activity reads the current
 * application locales when it is created and uses them to highlight the matching option. Each
 * option's click handler swaps the pending locale list in appLocales and moves the selection
 * highlight, so exactly one option is selected after a click. Saving hands that list to
 * AppCompatDelegate, and back navigation goes up to the parent screen.
 */
package it.telvoro.id.ui.more.language;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;
import androidx.core.os.LocaleListCompat;

import it.telvoro.id.R;
import it.telvoro.id.ui.BaseSecureActivity;

import ui.binding.LanguageSettingBinding;

import velp.StringLookup;

/** Screen for the app language setting to be changed */
public class LanguageSettingActivity extends BaseSecureActivity {

    /**
     * Read once when the activity instance is created and then used as the pending choice; the
     * option handlers overwrite it, and nothing reaches AppCompatDelegate until applyLanguage
     * runs.
     */
    private LocaleListCompat appLocales = AppCompatDelegate.getApplicationLocales();

    private LanguageSettingBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LanguageSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.appBar.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(StringLookup.get(2002));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.arrow_left));
        }
        initViews();
    }

    private void initViews() {
        binding.systemOption.text.setText(getString(R.string.settings_language_system));
        binding.germanOption.text.setText(getString(R.string.settings_language_de));
        binding.italianOption.text.setText(getString(R.string.settings_language_it));

        // A null or empty list means the app has no per-app override and follows the system
        // locale. Otherwise only the first entry's language code is compared, so a language that
        // matches neither lookup string leaves all three options unselected.
        if (appLocales == null || appLocales.isEmpty()) {
            binding.systemOption.container.setSelected(true);
        } else {
            if (appLocales.get(0).getLanguage().equals(StringLookup.get(1998)))
                binding.germanOption.container.setSelected(true);
            if (appLocales.get(0).getLanguage().equals(StringLookup.get(1999)))
                binding.italianOption.container.setSelected(true);
        }

        binding.systemOption.container.setOnClickListener(this::onSystemLanguageClicked);
        binding.germanOption.container.setOnClickListener(this::onGermanClicked);
        binding.italianOption.container.setOnClickListener(this::onItalianClicked);

        binding.saveButton.setOnClickListener(this::onApplyClicked);
    }

    private void onSystemLanguageClicked(View view) {
        selectSystemLanguage();
    }

    private void onGermanClicked(View view) {
        selectGerman();
    }

    private void onItalianClicked(View view) {
        selectItalian();
    }

    private void onApplyClicked(View view) {
        applyLanguage();
    }

    private void selectGerman() {
        // Selecting an option only records the tag list; the locale is not changed yet.
        appLocales = LocaleListCompat.forLanguageTags(StringLookup.get(2000));

        binding.systemOption.container.setSelected(false);
        binding.germanOption.container.setSelected(true);
        binding.italianOption.container.setSelected(false);
    }

    private void selectItalian() {
        appLocales = LocaleListCompat.forLanguageTags(StringLookup.get(2001));

        binding.systemOption.container.setSelected(false);
        binding.germanOption.container.setSelected(false);
        binding.italianOption.container.setSelected(true);
    }

    private void applyLanguage() {
        // An empty list, set by selectSystemLanguage, removes the per-app override so the app
        // follows the system languages again.
        AppCompatDelegate.setApplicationLocales(appLocales);
    }

    private void selectSystemLanguage() {
        // The empty list stands for the system default, which matches the null-or-empty check in
        // initViews.
        appLocales = LocaleListCompat.getEmptyLocaleList();

        binding.systemOption.container.setSelected(true);
        binding.germanOption.container.setSelected(false);
        binding.italianOption.container.setSelected(false);
    }

    @Override
    public void onBackPressed() {
        // Back always navigates up to the parent activity, and any option chosen without saving is
        // discarded.
        NavUtils.navigateUpFromSameTask(this);
    }
}
