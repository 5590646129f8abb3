/*
 * Holds five transforms chosen by branch. They store a loaded report in settings search state,
 * move the welcome flow to the password screen with the entered email, add a tag to an
 * autocomplete entity, build a widget intent that continues a suggested time entry, and fill an
 * add-edit goal state with defaults. Most return a modified copy of p1, while branch 3 returns an
 * IntentHandler wrapping a new Intent.
 */
package app.settings

import addedit.goal.AddEditGoalReducer
import addedit.goal.AddEditGoalState
import android.content.Context
import android.content.Intent
import app.autocomplete.AutocompleteAction
import app.destination.Destination
import app.timeentry2.AutocompletableEntity
import app.widget2.IntentHandler
import app.widgets.TimeEntrySuggestion
import auth.events.AuthEvent
import auth.events.WelcomeState
import com.weltera.widgets.notifications.WidgetsEventsBroadcastReceiver
import loadable.Loadable
import navigation.push

class WidgetMutations(@JvmField val branch: Int, @JvmField val arg: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> {
                val state = p1 as SearchState
                val action = arg as SettingsAction
                // Wrapping the report in Loadable.Loaded marks it as finished loading in the local
                // state.
                val report = Loadable.Loaded((action as SettingsAction.ReportLoaded).report)
                return state.copy(localState = state.localState.copy(report = report))
            }

            1 -> {
                val state = p1 as WelcomeState
                val action = arg as AuthEvent
                val destination = Destination.Password
                return state.copy(
                    backStack = state.backStack.push(destination),
                    email = (action as AuthEvent.EmailEntered).email,
                )
            }

            2 -> {
                val entity = p1 as AutocompletableEntity
                val action = arg as AutocompleteAction
                val tagId = (action as AutocompleteAction.TagSelected).suggestion.tagId
                // The selected tag id is added to the entity's existing ids rather than replacing
                // them.
                return entity.copy(tagIds = entity.tagIds + tagId)
            }

            3 -> {
                val suggestion = p1 as TimeEntrySuggestion
                val context = arg as Context
                val intent = Intent(context, WidgetsEventsBroadcastReceiver::class.java)
                intent.setAction("ContinueTimeEntryAction")
                // The extra key reuses the action string, so the time entry id is stored under
                // that same name.
                intent.putExtra("ContinueTimeEntryAction", suggestion.timeEntryId)
                return IntentHandler(intent)
            }

            else -> {
                val state = p1 as AddEditGoalState
                val reducer = arg as AddEditGoalReducer
                // The builder's result is cast back to AddEditGoalState; any other type would
                // throw ClassCastException.
                return reducer.withDefaults(state).build() as AddEditGoalState
            }
        }
    }
}
