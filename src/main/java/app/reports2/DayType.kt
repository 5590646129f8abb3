/*
 * Six display states; the type carries no per-day data itself.
 */
package app.reports2

/**
 * How a day cell of the custom date range picker is shown.
 */
enum class DayType {
    Enabled,
    Disabled,
    FirstDay,
    Middle,
    LastDay,
    FirstAndLastDay,
}
