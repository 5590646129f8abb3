/*
 * Lists the periods over which a goal's target can repeat.
 */
package app.timeentry2

/**
 * How often a goal's target repeats.
 */
enum class RecurrenceType {
    Daily,
    DailyWorkdays,
    Weekly,
}
