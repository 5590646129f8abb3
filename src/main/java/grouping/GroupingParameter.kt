/*
 * Moshi reads and writes each constant under its API name, for example TimeEntries as
 * time_entries.
 */
package grouping

import com.squareup.moshi.Json

/**
 * A summary report's grouping or sub-grouping, as the reports API names it.
 */
enum class GroupingParameter {
    @Json(name = "projects") Projects,
    @Json(name = "clients") Clients,
    @Json(name = "time_entries") TimeEntries,
}
