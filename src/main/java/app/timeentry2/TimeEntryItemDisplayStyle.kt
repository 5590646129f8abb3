/*
 * Lists the two layouts a time entry row can be drawn in.
 */
package app.timeentry2

enum class TimeEntryItemDisplayStyle {
    Detailed,
    Compact,
}
