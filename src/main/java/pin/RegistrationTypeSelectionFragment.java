/*
 * Inflates the choice layout without attaching it to the container, wires each of its two buttons
 * to start the matching registration activity, and returns the root for the fragment to show. The
 * fragment holds no state, so newInstance only wraps the constructor, and the listeners are set
 * again on each view creation.
 */
package pin;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import it.telvoro.id.ui.registration.DirectRegistrationActivity;
import it.telvoro.id.ui.registration.WebsiteRegistrationActivity;

import ui.binding.RegistrationTypeSelectionBinding;

/**
 * The registration-type choice (RegistrationTypeSelectionBinding): direct activation with licence
 * key and code, or through the bank's website by scanning its code. Added by the accounts screen
 * and shown by RegistrationTypeSelectionActivity.
 */
public class RegistrationTypeSelectionFragment extends Fragment {

    public static RegistrationTypeSelectionFragment newInstance() {
        return new RegistrationTypeSelectionFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        RegistrationTypeSelectionBinding binding = RegistrationTypeSelectionBinding.inflate(inflater, container, false);
        // requireContext is called at click time, when the fragment is attached, rather than when
        // the view is created.
        binding.directRegistration.setOnClickListener(v ->
                startActivity(new Intent(requireContext(), DirectRegistrationActivity.class)));
        binding.websiteRegistration.setOnClickListener(v ->
                startActivity(new Intent(requireContext(), WebsiteRegistrationActivity.class)));
        return binding.getRoot();
    }
}
