/*
 * Immutable value holding a calendar's id, display name and source name.
 */
package app.timeentry2

data class Calendar(
    val id: String,
    val name: String,
    val sourceName: String,
)
