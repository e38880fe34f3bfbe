package app.remote.rollouts;

import androidx.annotation.NonNull;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;

/**
 * Receives a rollout id with its RolloutsState value. Neither may be null.
 */
public interface RolloutsStateListener {

    void onRolloutUpdated(@NonNull String rolloutId, @NonNull RolloutsState rollouts);

}
