/*
 * An immutable pair of a label and a count; the constructor stores both unchecked, so null labels
 * and negative counts pass through.
 */
package model;

import androidx.annotation.NonNull;

public final class LabeledCount {
    private final String label;
    private final int count;

    public LabeledCount(@NonNull String label, int count) {
        this.label = label;
        this.count = count;
    }

    public String getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }
}
