package encoder;

import androidx.annotation.NonNull;

/**
 * Implemented by classes that configure encoders.
 */
public interface EncoderConfig {
    /**
     * Registers encoders on the provided registry.
     */
    void configure(@NonNull EncoderRegistry<?> registry);
}
