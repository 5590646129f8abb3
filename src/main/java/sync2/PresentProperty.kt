/*
 * The present case of OptionalProperty; toString prints it as Some(value=...).
 */
package sync2

internal data class PresentProperty<out T>(val value: T) : OptionalProperty<T>() {
    override fun toString(): String = "Some(value=$value)"
}
