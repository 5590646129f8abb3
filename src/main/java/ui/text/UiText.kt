/*
 * Models UI text as nothing, a literal string, or a string resource id with format arguments. Each
 * case is compared by value.
 */
package ui.text

sealed class UiText {
    object Empty : UiText() {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Empty) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // A constant hash is enough, because every Empty is equal.
            return -80575430
        }

        override fun toString(): String {
            return "Empty"
        }
    }

    data class Plain(val string: String) : UiText()
    /**
     * With no args, Resource formats to its plain string resource.
     */
    data class Resource @JvmOverloads constructor(val stringRes: Int, val args: List<String> = emptyList()) : UiText()
}
