/*
 * Either PresentProperty or Absent; map applies the suspending transform only to present values.
 */
package sync2

internal sealed class OptionalProperty<out T> {
    suspend fun <U> map(transform: suspend (T) -> U): OptionalProperty<U> =
        when (this) {
            is PresentProperty -> PresentProperty(transform(value))
            is Absent -> Absent
        }
}
