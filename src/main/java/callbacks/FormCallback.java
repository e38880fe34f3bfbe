/*
 * Form callbacks: a submit with three non-null strings, a reset, or an error with a message and a
 * step.
 */
package callbacks;

import androidx.annotation.NonNull;

public interface FormCallback {

    void onSubmit(@NonNull String data, @NonNull String label, @NonNull String meta);

    void onReset();

    void onError(String message, int step);
}
