/*
 * Returns its argument unchanged, so a null value comes back null.
 */
package sync.processing

class NullableIdentity<T> {
    suspend operator fun invoke(value: T) = value
}
