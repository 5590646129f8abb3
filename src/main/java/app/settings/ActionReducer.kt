/*
 * Bundles five unrelated one-argument lambdas into one callable class. caseIndex picks the branch,
 * captured carries the value the branch closed over, and p1 is the state or event passed in at
 * call time. Branches 0, 3 and the fallback return an updated copy of preferences, calendar or
 * menu state. Branches 1 and 2 act only for their side effect and return Unit.
 */
package app.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import app.calendar.action.CalendarReducer
import app.calendar.action.CalendarState
import app.eventslist.LocalAction
import app.tokenreset.LocalState
import app.search.SearchStore
import app.search.action.SearchAction
import app.timeentry2.UserPreferences

class ActionReducer(val caseIndex: Int, val captured: Any?) : (Any?) -> Any? {
	override fun invoke(p1: Any?) : Any? {
		return when(caseIndex) {
            0 -> {
                val prefs = p1 as UserPreferences
                val action = captured as SettingsAction
                // The second cast throws ClassCastException if the captured action is any other
                // SettingsAction subtype.
                prefs.copy(durationFormat = (action as SettingsAction.DurationFormatChanged).durationFormat)
            }
            1 -> {
                p1 as LayoutCoordinates
                val textFieldPlaced = captured as MutableState<Boolean>
                textFieldPlaced.value = true
                Unit
            }
            2 -> {
                val it = p1 as String
                val action = SearchAction.QueryChanged(it)
                (captured as SearchStore).dispatch(action)
                Unit
            }
            3 -> {
                val state = p1 as CalendarState
                val reducer = captured as CalendarReducer
                // Jumping to today raises shouldScrollToDate; the fallback branch of
                // WorkspaceReducer clears it again.
                state.copy(selectedDate = reducer.clock.today(), shouldScrollToDate = true)
            }
            else -> {
                val state = p1 as LocalState
                val action = captured as LocalAction
                val dialog = LocalState.Dialog.EventDetails((action as LocalAction.OpenEvent).eventId)
                state.copy(menu = state.menu.copy(dialog = dialog, selection = null))
            }
		}
	}
}
