/*
 * Flags whether constraints are enabled and which entry fields they involve. NONE has every flag
 * false.
 */
package app.timeentry2

data class TimeEntryConstraints(
    val enabled: Boolean,
    val projectPresent: Boolean,
    val taskPresent: Boolean,
    val tagPresent: Boolean,
    val descriptionPresent: Boolean
) {
    companion object {
        val NONE = TimeEntryConstraints(false, false, false, false, false)
    }
}
