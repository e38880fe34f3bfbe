package encoder;

import androidx.annotation.NonNull;

import com.google.firebase.encoders.d_2;
import com.google.firebase.encoders.f_2;

/**
 * Allows registering value and object encoders for classes.
 */
public interface EncoderRegistry<T extends EncoderRegistry<T>> {

    /** Registers an {@code objectEncoder} which will be used for all instances of {@code clazz}. */
    @NonNull
    <U> T registerObjectEncoder(@NonNull Class<U> clazz, @NonNull f_2<? super U> objectEncoder);

    /** Registers a {@code valueEncoder} which will be used for all instances of {@code clazz}. */
    @NonNull
    <U> T registerValueEncoder(@NonNull Class<U> clazz, @NonNull d_2<? super U> valueEncoder);
}
