/*
 * Streams the device calendar's event instances in a date range, re-querying whenever the calendar
 * provider reports a change. The flow seeds a conflated signal channel, registers a content
 * observer that pushes into it, and on the io dispatcher runs queryInstances once per signal,
 * sending each resulting list back through the flow's own context. queryInstances reads raw
 * instance rows, keeps those whose calendar id is in the requested list, and maps each row with
 * eventFromCursor.
 */
package calendar

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.database.Cursor
import android.provider.CalendarContract
import com.weltera.common.feature.providers.CalendarEventsContentObserver
import com.weltera.komposable.scope.DispatcherProvider
import app.timeentry2.NativeCalendarEvent
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.withContext
import timber.log.Timber

data class CalendarEventsProvider(
    val contentResolver: ContentResolver,
    val dispatcherProvider: DispatcherProvider
) {

    companion object {
        /**
         * eventFromCursor reads columns by position, so this order is the contract for its indices
         * 0 to 7; reordering entries breaks the mapping.
         */
        val projection = arrayOf(
            CalendarContract.Instances._ID,
            CalendarContract.Instances.BEGIN,
            CalendarContract.Instances.END,
            CalendarContract.Instances.TITLE,
            CalendarContract.Instances.DISPLAY_COLOR,
            CalendarContract.Instances.CALENDAR_ID,
            CalendarContract.Instances.ALL_DAY,
            CalendarContract.Instances.CALENDAR_DISPLAY_NAME

        )
    }

    fun toCalendarEventsFlow(
        calendarIds: List<String>,
        dateRange: ClosedRange<OffsetDateTime>
    ): Flow<List<NativeCalendarEvent>> = channelFlow {
        // CONFLATED keeps at most one pending signal, so a burst of changes during a running query
        // collapses into a single re-query.
        val channel = Channel<Unit>(Channel.CONFLATED)
        // Every calendar change triggers a new query
        val observer = CalendarEventsContentObserver(onChange = { channel.trySend(Unit) })
        // Seeding the channel makes the first query run at once, before any change is observed.
        channel.send(Unit)
        // Provide this context back as the flows context in event handler manually
        val producerContext = this@channelFlow.coroutineContext
        withContext(dispatcherProvider.io) {
            try {
                contentResolver.registerContentObserver(
                    CalendarContract.CONTENT_URI,
                    true,
                    observer
                )
                // The loop runs until the collector stops; leaving through finally always
                // unregisters the observer, and a caught exception is only logged, ending the flow
                // normally.
                for (t in channel) {
                    queryInstances(
                        calendarIds,
                        dateRange
                    ).let { withContext(producerContext) { this@channelFlow.send(it) } }
                }

            } catch (e: Exception) {
                Timber.tag("CalendarEventsProvider").e(e)
            } finally {
                contentResolver.unregisterContentObserver(observer)

            }
        }
    }

    /**
     * Column 6 (ALL_DAY) is fetched but not read.
     */
    private fun eventFromCursor(cursor: Cursor): NativeCalendarEvent {
        val id = cursor.getString(0)
        val start = cursor.getLong(1)
        val end = cursor.getLong(2)
        val name = cursor.getString(3).orEmpty()
        @SuppressLint("Range") val color = cursor.getInt(4)
        val calendarId = cursor.getString(5)
        val calendarDisplayName = cursor.getString(7).orEmpty()
        return NativeCalendarEvent(
            id = id,
            startTime = Instant.ofEpochMilli(start)
                .atOffset(ZoneOffset.UTC),
            duration = Duration.ofMillis(end - start),
            description = name,
            color =
            color.and(0x00FFFFFF).let { String.format("#%06X", (0xFFFFFF and it)) },
            calendarId = calendarId,
            calendarName = calendarDisplayName
        )
    }

    @SuppressLint("MissingPermission")
    private fun queryInstances(
        calendarIds: List<String>,
        dateRange: ClosedRange<OffsetDateTime>
    ): List<NativeCalendarEvent> {
        // toEpochSecond drops fractions, so 10:00:00.750 becomes a millisecond bound ending in
        // 000.
        val start = dateRange.start.toEpochSecond() * 1000
        val end = dateRange.endInclusive.toEpochSecond() * 1000
        val cursor = CalendarContract.Instances.query(
            contentResolver,
            projection,
            start,
            end
        )
        // A null cursor gives an empty list, and an empty calendarIds also gives an empty list;
        // use closes the cursor after the rows are read.
        return sequence {
            cursor?.use {
                while (it.moveToNext()) {
                    if (calendarIds.contains(it.getString(5))) {
                        yield(eventFromCursor(it))
                    }
                }
            }
        }.toList()

    }

}
