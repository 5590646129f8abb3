/*
 * Collects seven case-indexed lambdas used by reducers and UI code. caseIndex selects the branch,
 * captured supplies the action, reducer, view or callback it closed over, and p1 is the state or
 * receiver given at call time. Branches 0 to 3 return a copied state. Branch 4 forwards to the
 * captured card view's handler. Branches 5 and 6 set an accessibility label or send an action, and
 * then return Unit.
 */
package app.settings

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.autocomplete.AutocompleteAction
import app.autocomplete.AutocompleteType
import app.autocomplete.query.extractAutocompleteQuery
import app.autocomplete.suggestion.AutocompleteSuggestion
import app.calendar.action.CalendarAction
import app.calendar.action.CalendarState
import app.calendar.ColumnLayoutItem
import app.calendar.layout.accessibilityLabel
import app.project.effects.PreviewAction
import app.project.effects.TimeEntryModule
import app.entry.EntryAction
import suggestions.SuggestionsReducer
import suggestions.SuggestionsState
import app.timeentry2.UserPreferences
import app.ui.semantics.calendarItemLabel
import io.intercom.android.sdk.blocks.messengercard.CardWebView
import io.intercom.android.sdk.m5.data.IntercomEvent

class EventReducer(val caseIndex: Int, val captured: Any?) : (Any?) -> Any? {
	override fun invoke(p1: Any?) : Any? {
		return when(caseIndex) {
            0 -> {
                val prefs = p1 as UserPreferences
                val action = captured as SettingsAction
                prefs.copy(theme = (action as SettingsAction.ThemeChanged).theme)
            }
            1 -> {
                val state = p1 as TimeEntryModule
                val action = captured as PreviewAction
                val timeEntry = state.timeEntry
                val description = timeEntry.description
                val autocompleteType = AutocompleteType.Project
                // The '@' token is located at the current selection within the description, and
                // symbol and query are joined back into literal text. For example, symbol '@' and
                // query "des" give "@des", which the next call receives along with the
                // description.
                val (symbol, query) = extractAutocompleteQuery('@', state.selection, description)
                val token = "$symbol$query"
                val project = (action as PreviewAction.ProjectSelected).project
                val projectId = project.id
                val billable = project.billable
                // A project whose billable flag is null leaves the entry non-billable rather than
                // unset.
                val isBillable = billable ?: false
                val currentDescription = timeEntry.description
                val newDescription = si.t_2.c0(currentDescription, token, currentDescription)
                state.copy(
                    timeEntry = state.timeEntry.copy(
                        description = newDescription, billable = isBillable, projectId = projectId
                    )
                )
            }
            2 -> {
                val state = p1 as SuggestionsState
                val reducer = captured as SuggestionsReducer
                state.copy(suggestions = reducer.suggestions)
            }
            3 -> {
                val state = p1 as CalendarState
                val action = captured as CalendarAction
                val offsetChanged = action as CalendarAction.OffsetChanged
                val pair = Pair(offsetChanged.itemId, offsetChanged.offset)
                // The item id and its new offset are paired and passed, together with the existing
                // itemOffsets, to build the replacement map value.
                state.copy(itemOffsets = Og.I_2.w(state.itemOffsets, pair))
            }
            4 -> CardWebView.a(captured as CardWebView, p1 as IntercomEvent)
            5 -> {
                val scope = p1 as SemanticsPropertyReceiver
                val calendarItem = captured as ColumnLayoutItem
                val label = accessibilityLabel(calendarItem)
                scope.calendarItemLabel = label
                Unit
            }
            else -> {
                val item = p1 as AutocompleteSuggestion.Item
                // The selected row is wrapped as EntryAction.Autocomplete before being handed to
                // the captured sender, so the sender must accept that action type.
                val send = captured as (Any?) -> Any?
                send(EntryAction.Autocomplete(AutocompleteAction.SelectItem(item)))
                Unit
            }
		}
	}
}
