/*
 * Holds a value that may be absent.
 */
package app.timeentry2

/**
 * A value that may be absent; hasValue() tells whether it holds one.
 */
interface OptionalValue<T> {
    /**
     * Null means no value is held.
     */
    val value: T?
}
