package holder;

import com.google.firebase.components.Preconditions;

import velp.StringLookup;

/**
 * Holds a value together with its type.
 *
 * @param <T> The type of the value to hold.
 */
public class TypedValue2<T> {
    private final Class<T> type;
    private final T value;

    public TypedValue2(final Class<T> type, final T value) {
        this.type = Preconditions.checkNotNull(type);
        this.value = Preconditions.checkNotNull(value);
    }
    
    public T getValue() {
        return value;
    }

    public Class<T> getType() {
        return type;
    }

    @Override
    public String toString() {
        // The lookup string is formatted with the type first and the value second, in that order.
        return String.format(StringLookup.get(3141), type, value);
    }
}
