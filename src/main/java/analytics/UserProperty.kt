/*
 * Pairs a string key with an Int, Boolean or String value; sealed, so when-checks can cover every
 * kind.
 */
package analytics

sealed class UserProperty {
    data class IntProp(
        val key: String,
        val value: Int
    ) : UserProperty()

    data class BoolProp(
        val key: String,
        val value: Boolean
    ) : UserProperty()

    data class StringProp(
        val key: String,
        val value: String
    ) : UserProperty()
}
