/*
 * Holds elapsed time, day and entity counts, unsynced projects, the filter source and an optional
 * billable flag.
 */
package analytics

import app.reports2.FilterSource

data class Result(
    val elapsedMillis: Long,
    val totalDays: Int,
    val projectNotSynced: Int,
    val selectionSource: FilterSource,
    val numberOfUsers: Int,
    val numberOfGroups: Int,
    val numberOfProjects: Int,
    val numbersOfClients: Int,
    val billable: Boolean?
)
