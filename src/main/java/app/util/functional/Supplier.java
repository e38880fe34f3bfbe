/*
 * Generic interface whose get method produces a value of type T with no input.
 */
package app.util.functional;

public interface Supplier<T> {
    T get();
}
