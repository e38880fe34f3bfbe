package app.remote.rollouts;

import androidx.annotation.NonNull;

import com.google.firebase.remoteconfig.interop.rollouts.f_2;

/**
 * Receives a rollout id with its f_2 value. Neither may be null.
 */
public interface RolloutsStateListener {

    void onRolloutUpdated(@NonNull String rolloutId, @NonNull f_2 rollouts);

}
