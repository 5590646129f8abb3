/*
 * True when the wrapped value is non-null, for any type.
 */
package app.timeentry2

fun OptionalValue<*>.hasValue(): Boolean {
    return value != null
}
