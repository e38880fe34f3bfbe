/*
 * Builds the More tab, where each of three rows starts its own activity: accounts, language
 * settings and about. The fragment keeps nothing, and open is the one place that builds the
 * explicit intent.
 */
package it.telvoro.id.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import it.telvoro.id.ui.more.about.AboutActivity;
import it.telvoro.id.ui.more.accounts.AccountsActivity;
import it.telvoro.id.ui.more.language.LanguageSettingActivity;
import ui.binding.MoreBinding;

/**
 * The More tab: accounts, language settings and about.
 */
public class MoreFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        MoreBinding binding = MoreBinding.inflate(inflater, container, false);
        binding.moreItemAccounts.setOnClickListener(v -> open(AccountsActivity.class));
        binding.moreItemSettings.setOnClickListener(v -> open(LanguageSettingActivity.class));
        binding.moreItemAbout.setOnClickListener(v -> open(AboutActivity.class));
        return binding.getRoot();
    }

    /**
     * Starts the given activity class using requireContext, which holds because it runs from a
     * click on this fragment's view.
     */
    private void open(Class<?> screen) {
        startActivity(new Intent(requireContext(), screen));
    }
}
