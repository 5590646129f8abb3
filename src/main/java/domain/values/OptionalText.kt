/*
 * Text that is present or absent and also typed as an AuthToken; absent prints empty.
 */
package domain.values

public sealed class OptionalText : AuthToken {

    public data class Value(public val value: String) : OptionalText()
    public object Empty : OptionalText()

    final override fun toString(): String = when (this) {
        is Value -> value
        Empty -> ""
    }
}
