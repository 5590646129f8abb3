/*
 * Reads the device's calendars from the Android calendar content provider, either as a one-shot
 * list or as a flow. queryCalendars asks for three columns from the Calendars table and turns each
 * complete row into a Calendar. calendarFlow hands this provider and the channel's producer scope
 * to CalendarFlowLambda.
 */
package app.loading.subscriptions

import android.content.ContentResolver
import android.provider.CalendarContract
import com.weltera.komposable.scope.DispatcherProvider
import app.timeentry2.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

data class CalendarProvider(
    val contentResolver: ContentResolver,
    val dispatcherProvider: DispatcherProvider
) {

    val contentUri = CalendarContract.Calendars.CONTENT_URI

    /**
     * The device calendars, read once at start and again each time the calendar provider reports a
     * change, for as long as the flow is collected.
     */
    fun calendarFlow(): Flow<List<Calendar>> =
        channelFlow { CalendarFlowLambda(this@CalendarProvider).invoke(this) }

    // The cursor is opened eagerly; the sequence reads and closes it while being collected.
    fun queryCalendars(): List<Calendar> {
        // No selection, selection args or sort order are passed, so every calendar row is returned
        // in the provider's default order; the result may be null.
        val cursor = contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            projection,
            null,
            null,
            null
        )
        // The toList call below drains the sequence before the function returns, so callers always
        // get a fully built list.
        return sequence {
            // A null cursor gives an empty list.
            if (cursor == null) {
                return@sequence
            }

            cursor.use { cur ->

                if (cur.count > 0) {
                    while (cur.moveToNext()) {
                        // The column indexes follow the order of projection: 0 is _ID, 1 is the
                        // display name and 2 is the account name. Reordering projection means
                        // changing these indexes.
                        val accountID = cur.getString(0)
                        val displayName = cur.getString(1)
                        val accountName = cur.getString(2)

                        // A row with any null column is dropped, not passed on with blanks.
                        if (accountID != null && displayName != null && accountName != null) {
                            this.yield(
                                Calendar(
                                    accountID,
                                    displayName,
                                    accountName,
                                )
                            )
                        }
                    }
                    cur.close()
                }
            }


        }.toList()
    }

    companion object {

        /**
         * Used by queryCalendars, which reads these columns by position.
         */
        val projection = arrayOf(
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
            CalendarContract.Calendars.ACCOUNT_NAME
        )
    }

}
