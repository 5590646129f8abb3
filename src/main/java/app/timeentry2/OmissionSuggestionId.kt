/*
 * Wraps a Long suggestion id in its own type with a fixed readable string form.
 */
package app.timeentry2

data class OmissionSuggestionId(val id: Long) {
    override fun toString(): String = "OmissionSuggestionId(id=$id)"
}
