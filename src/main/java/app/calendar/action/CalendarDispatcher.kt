/*
 * Maps a kind code to one of five behaviours over the captured value and extra. Kind 0 swaps a
 * calendar event item for its selected form. Kind 1 passes a chip to a click handler. Kinds 2 and
 * 3, and the fallback, start a suspend DAO call with p1 as its continuation. Each kind needs its
 * matching value and extra types, because every branch casts them.
 */
package app.calendar.action

import app.calendar.ColumnLayoutItem
import app.chips.AutocompleteItem
import app.database.dao.ClientDaoImpl
import app.database.dao.SyncDaoImpl
import app.database.dao.WorkspaceDaoImpl
import app.model.DatabaseWorkspace
import app.timeentry2.Selection
import identifiers.Identifier
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import java.time.OffsetDateTime

// Runs one of several bundled callbacks, chosen by kind.
class CalendarDispatcher(private val value: Any, private val kind: Int, private val extra: Any) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val selectedItemId = value as Identifier
            val attach = p1 as ColumnLayoutItem.CalendarEventItem
            // Only the event whose id equals the captured selection id becomes selected, keeping
            // its own color; every other item is returned unchanged.
            if (selectedItemId == attach.calendarEvent.id)
                ColumnLayoutItem.SelectableItem.CalendarEventSelectedItem(
                    extra as Selection.SelectedCalendarEvent,
                    color = attach.calendarEvent.color,
                    0,
                    0
                )
            else
                attach
        }
        1 -> {
            val onChipClick = value as (AutocompleteItem.PublicItem) -> Unit
            val chip = extra as AutocompleteItem.PublicItem
            onChipClick(chip)
        }
        2 -> {
            val clientDaoImpl = value as ClientDaoImpl
            val ids = extra as List<String>
            with(clientDaoImpl, {
                // p1 must be the caller's Continuation; the call returns COROUTINE_SUSPENDED if
                // markAsSynced suspends, otherwise its result directly.
                suspend { markAsSynced(ids) }.startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            })
        }
        3 -> {
            val dao = value as SyncDaoImpl
            with(dao) {
                suspend { cleanUp(extra as OffsetDateTime) }.startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            }
        }
        else -> {
            // Any kind other than 0 to 3, including negative values, lands here and inserts the
            // workspace.
            val workspaceDaoImpl = value as WorkspaceDaoImpl
            val workspace = extra as DatabaseWorkspace
            with(workspaceDaoImpl, {
                suspend { insert(workspace) }.startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
            })
        }
    }
}
