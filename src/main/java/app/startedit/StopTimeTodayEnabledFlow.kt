package app.startedit

import time.TimeService
import app.timeentry.EditorState
import app.timeentry2.TimeEntry
import app.util.startOfDay
import java.time.Duration
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class StopTimeTodayEnabledFlow(
    private val upstream: Flow<EditorState>,
    private val clock: TimeService,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(StopTimeTodayEnabledCollector(collector, clock))
    }

    public class StopTimeTodayEnabledCollector(
        private val collector: FlowCollector<Boolean>,
        private val clock: TimeService,
    ) : FlowCollector<EditorState> {

        override suspend fun emit(value: EditorState) {
            // Now is read once per state, so today's bounds stay fixed for the whole scan.
            val nowTime: OffsetDateTime = clock.nowDateTime()
            val todayStart: OffsetDateTime = nowTime.startOfDay()
            // This holds the edited entry's start time, which is compared against the stop times
            // of the other entries.
            val stopTime: OffsetDateTime? = value.editableTimeEntry.startTime

            // Enabled when the edited entry starts today and another entry ended earlier today, before that start
            if (stopTime != null && stopTime >= todayStart && stopTime <= nowTime) {
                // An empty entry map falls through to the false emission below.
                if (!value.timeEntries.isEmpty()) {
                    var isFound = false
                    val iterator = value.timeEntries.iterator()
                    while (iterator.hasNext()) {
                        val entry: TimeEntry = iterator.next().value
                        val durationObj: Duration? = entry.duration
                        val entryStopTime: OffsetDateTime = if (durationObj != null) {
                            entry.startTime.plus(durationObj)
                        } else {
                            // An entry with no duration gets MIN, which lies before todayStart, so
                            // it never matches.
                            OffsetDateTime.MIN
                        }
                        // Only the first id of the edited entry is excluded. With no ids this is
                        // null, so only an entry whose localId is null is skipped.
                        val localId: String? = value.editableTimeEntry.ids.firstOrNull()
                        if (entry.localId != localId) {
                            if (entryStopTime >= todayStart && entryStopTime <= nowTime) {
                                // Example: the edited entry starts at 14:00, and another entry
                                // starting at 09:00 with 2h stops at 11:00. That stop is today and
                                // before 14:00, so the result is true.
                                if (entryStopTime.isBefore(stopTime)) {
                                    isFound = true
                                    // One match is enough, so the scan stops here.
                                    break
                                }
                            }
                        }
                    }
                    collector.emit(isFound)
                    return
                }
            }
            collector.emit(false)
        }
    }
}
