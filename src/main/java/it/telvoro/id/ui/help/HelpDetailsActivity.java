/*
 * Shows one help article: the toolbar gets the fixed help title and an up arrow, and the article's
 * title and text come from two string extras of the starting intent.
 */
package it.telvoro.id.ui.help;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import it.telvoro.id.R;
import ui.binding.HelpBinding;
import velp.StringLookup;

/**
 * A help article: its title and details, as HelpAdapter hands them over (extras 2327 and 2328).
 */
public class HelpDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HelpBinding binding = HelpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.appBar.toolbar);
        getSupportActionBar().setTitle(R.string.help_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.title.setTitle(getIntent().getStringExtra(StringLookup.get(2327)));
        binding.answer.setText(getIntent().getStringExtra(StringLookup.get(2328)));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this screen and returns to the list that opened it.
        finish();
        return true;
    }
}
