/*
 * Derives values from time entries, reading times in the zone TimeService reports. A null duration
 * marks a running entry: findRunning looks for it, isSyncable and totalDuration leave it out, and
 * durationOnDate measures it up to now.
 */
package app.timeentry4

import app.timeentry2.TimeEntry
import app.timeentry2.TimeEntryLocalId
import app.util.addDuration
import app.util.durationBetween
import app.util.startOfDay
import app.util.toZone
import time.TimeService
import java.time.Duration
import java.time.LocalDate

fun TimeEntry.durationOnDate(date: LocalDate, timeService: TimeService): Duration {
    val zone = timeService.zoneOffset()
    var start = toZone(startTime, zone)
    var end = addDuration(start, duration) ?: timeService.nowDateTime()

    // The entry is clipped to the given day. For example, 22:00 to 02:00 the next day gives 2h on
    // each date, while an entry lying wholly on another day comes out negative and returns zero.
    if (start.toLocalDate() < date) {
        start = startOfDay(date, timeService.zoneOffset()).toOffsetDateTime()
    }

    if (end.toLocalDate() > date) {
        end = startOfDay(date.plusDays(1), timeService.zoneOffset()).toOffsetDateTime()
    }

    return durationBetween(start, end).let { if (it.isNegative) Duration.ZERO else it }
}

@Suppress("MagicNumber")
fun TimeEntry.contentHash(timeService: TimeService): Long {
    var contentHash = description.hashCode()
    contentHash = contentHash * 31 + billable.hashCode()
    contentHash = contentHash * 31 + toZone(startTime, timeService.zoneOffset()).dayOfYear.hashCode()
    contentHash = contentHash * 31 + (projectId?.value?.hashCode() ?: 0)
    contentHash = contentHash * 31 + (taskId?.value?.hashCode() ?: 0)
    contentHash = contentHash * 31 + workspaceId.value.hashCode()
    contentHash = contentHash * 31 + tagIds.hashCode()

    // Int arithmetic wraps on overflow before widening, so the Long stays in Int range. Entries
    // with the same fields on the same day of year hash equal, whatever their time or year.
    return contentHash.toLong()
}

fun Collection<TimeEntry>.findRunning(): TimeEntry? = this
    .find { entry ->
        entry.duration == null
    }

fun Map<TimeEntryLocalId, TimeEntry>.findRunning() = this
    .values
    .findRunning()

fun TimeEntry.isSyncable(
    entriesPendingDeletion: Set<TimeEntryLocalId>,
    entriesDeleted: Set<TimeEntryLocalId>
): Boolean = this.duration != null && !this.isDeleted &&
        id !in entriesPendingDeletion &&
        id !in entriesDeleted

fun ArrayList<TimeEntry>.totalDuration(): Duration {
    var runningDuration: Duration? = null

    forEach {
        // Running entries add nothing, and an empty or all-running list gives zero.
        if (it.duration == null) return@forEach
        if (runningDuration == null) {
            runningDuration = it.duration
        } else {
            runningDuration = runningDuration!!.plus(it.duration!!)
        }
    }

    return runningDuration ?: Duration.ZERO
}
