/*
 * Generic callback that takes one value of type T and returns nothing.
 */
package app.util.functional;

public interface Consumer<T> {
    void accept(T value);
}
