/*
 * Offers fixed alert lead times from zero up to sixty minutes, or no alert at all.
 */
package app.timeentry2

/**
 * When an alert for a calendar event fires, if at all.
 */
enum class SmartAlertsOption {
    Disabled,
    WhenEventStarts,
    MinutesBefore5,
    MinutesBefore10,
    MinutesBefore15,
    MinutesBefore30,
    MinutesBefore60,
}
