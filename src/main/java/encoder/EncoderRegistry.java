package encoder;

import androidx.annotation.NonNull;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ObjectEncoder;

/**
 * Allows registering value and object encoders for classes.
 */
public interface EncoderRegistry<T extends EncoderRegistry<T>> {

    /** Registers an {@code objectEncoder} which will be used for all instances of {@code clazz}. */
    @NonNull
    <U> T registerObjectEncoder(@NonNull Class<U> clazz, @NonNull ObjectEncoder<? super U> objectEncoder);

    /** Registers a {@code valueEncoder} which will be used for all instances of {@code clazz}. */
    @NonNull
    <U> T registerValueEncoder(@NonNull Class<U> clazz, @NonNull ValueEncoder<? super U> valueEncoder);
}
