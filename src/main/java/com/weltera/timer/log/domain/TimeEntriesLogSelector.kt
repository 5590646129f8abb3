/*
 * Builds a grouping key for time entries and filters which entries the log shows. Entries that
 * match in description, billable flag, project, task, tags and local day of year get the same
 * GroupId.
 */
package com.weltera.timer.log.domain

import com.weltera.common.extensions.toZoneOffsetOnSameInstant
import time.TimeService
import timelog.GroupId
import app.timeentry2.Project
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import java.time.OffsetDateTime

internal const val timeEntriesLogHeaderTimeFormat = "eee, dd MMM"

fun TimeEntry.groupIdFromHash(timeService: TimeService): GroupId {
    var result = description.hashCode()
    result = 31 * result + billable.hashCode()
    // The day is read in the device's current zone, so 23:30 UTC can land on the next local day.
    result = 31 * result + startTime.withCurrentOffset(timeService).dayOfYear.hashCode()
    result = 31 * result + (projectId?.hashCode() ?: 0)
    result = 31 * result + (taskId?.hashCode() ?: 0)
    result = 31 * result + tagIds.hashCode()
    return GroupId(result.toLong())
}

private fun OffsetDateTime.withCurrentOffset(timeService: TimeService): OffsetDateTime =
    toZoneOffsetOnSameInstant(timeService.currentZoneId())

/**
 * An entry is hidden if it has no duration, is flagged deleted, or its id is in either set.
 */
private fun TimeEntry.shouldBeShownInLog(
    entriesPendingDeletion: Set<TimeEntry.LocalId>,
    entriesDeleted: Set<TimeEntry.LocalId>
): Boolean =
    duration != null &&
        !isDeleted &&
        id !in entriesPendingDeletion &&
        id !in entriesDeleted
