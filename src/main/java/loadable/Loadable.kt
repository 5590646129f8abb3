/*
 * Four states of an asynchronous load: value is non-null only through Loaded, and Error carries
 * the failure instead of a value.
 */
package loadable

sealed class Loadable<out Value> {
    open val value: Value?
        get() = null

    /**
     * Typed as Loadable<Nothing>, so this object and Loading fit any Loadable<T>.
     */
    data object Uninitialized : Loadable<Nothing>()
    data object Loading : Loadable<Nothing>()
    data class Loaded<Value>(override val value: Value) : Loadable<Value>()

    data class Error<Value>(val exception: Exception) : Loadable<Value>()
}
