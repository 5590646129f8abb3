/*
 * Lists the three styles offered for writing durations.
 */
package app.timeentry2

/**
 * How durations are written out for the user.
 */
enum class DurationFormat {
    Classic,
    Improved,
    Decimal,
}
