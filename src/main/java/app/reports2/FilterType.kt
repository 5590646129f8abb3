/*
 * Five kinds; entries and ordinal follow the order declared here.
 */
package app.reports2

/**
 * The kinds of filter the reports screen offers.
 */
enum class FilterType {
    DateRange,
    Team,
    Projects,
    Clients,
    Billable,
}
