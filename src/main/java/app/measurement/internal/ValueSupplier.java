package app.measurement.internal;

/**
 * Supplies the current value of a flag.
 **/
public interface ValueSupplier<V> {
    /**
     * Returns the flag's value; may return null, which ConfigFlag caches as-is.
     */
    V get();
}
