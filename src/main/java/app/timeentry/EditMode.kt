/*
 * Names the picker states the editor switches between; only one can be open at a time.
 */
package app.timeentry

/**
 * Which date or time picker the editor has open; None when no picker is shown.
 */
enum class EditMode {
    None,
    StartTime,
    StartDate,
    EndTime,
    EndDate,
}
