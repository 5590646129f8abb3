/*
 * Name that is either a string or absent; absent prints as empty text.
 */
package domain.values

public sealed class OptionalName {

    public data class Value(public val value: String) : OptionalName()
    public object Empty : OptionalName()

    final override fun toString(): String = when (this) {
        is Value -> value
        Empty -> ""
    }
}
