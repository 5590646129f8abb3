/*
 * Holds the optional time-entry fields that arrive as URL query parameters.
 */
package app.destination

/**
 * Every field is a nullable string. An absent parameter stays null and is not parsed or validated
 * here.
 */
data class TimeEntryQueryParams(
    val wid: String?,
    val tags: String?,
    val desc: String?,
    val billable: String?,
    val pid: String?,
    val tid: String?,
) {
    companion object
}
