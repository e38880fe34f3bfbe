/*
 * Builds the Help tab as a vertical list fed to HelpAdapter: three articles made from paired title
 * and detail string resources, followed by one link item whose intent opens UsefulNumbersActivity.
 * Nothing is kept between calls; the binding and adapter are made anew each time the view is
 * created.
 */
package it.telvoro.id.ui.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import it.telvoro.id.R;
import it.telvoro.id.ui.help.adapter.HelpAdapter;
import it.telvoro.id.ui.more.usefulNumbers.UsefulNumbersActivity;
import model.HelpItem;
import ui.binding.FragmentHelpBinding;

import java.util.Arrays;

/**
 * The Help tab: articles that open their details, and the link to the useful numbers.
 */
public class HelpFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FragmentHelpBinding binding = FragmentHelpBinding.inflate(inflater, container, false);
        HelpAdapter adapter = new HelpAdapter();
        binding.helpList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.helpList.setAdapter(adapter);
        // The order here is the on-screen order, with the link last. Its intent is built now with
        // requireContext, so this runs only while the fragment is attached.
        adapter.submitList(Arrays.asList(
                article(R.string.help_activate_title, R.string.help_activate_details),
                article(R.string.help_confirm_title, R.string.help_confirm_details),
                article(R.string.help_pin_title, R.string.help_pin_details),
                new HelpItem.Link(getString(R.string.help_numbers_title),
                        new Intent(requireContext(), UsefulNumbersActivity.class))));
        return binding.getRoot();
    }

    /**
     * Both resource ids are resolved to text at once, so the item carries plain strings rather
     * than ids.
     */
    private HelpItem article(int title, int details) {
        return new HelpItem.Article(getString(title), getString(details));
    }
}
