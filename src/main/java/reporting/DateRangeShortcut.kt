/*
 * Five presets; ordinals run from Today at 0 to ThisMonth at 4.
 */
package reporting

/**
 * Preset date ranges offered by the reports screen. The ordinal is persisted with the saved report
 * filters, so the order of the entries must not change.
 */
enum class DateRangeShortcut {
    Today,
    Yesterday,
    ThisWeek,
    LastWeek,
    ThisMonth,
}
