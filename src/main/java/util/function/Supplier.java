/*
 * Declares a single no-argument method, get, that returns a value of type T.
 */
package util.function;

public interface Supplier<T> {
    T get();
}
