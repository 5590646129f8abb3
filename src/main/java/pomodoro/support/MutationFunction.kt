/*
 * Acts as a one-argument function chosen by kind, mostly returning updated copies of state. It can
 * push a captured route on the pomodoro back stack, write a string into a Compose state, or mark
 * welcome data as loaded. It can also combine selected tags into an autocompletable entity,
 * dispatch a checked change to an AuthStore, or defer to AddEditGoalReducer.
 */
package pomodoro.support

import addedit.goal.AddEditGoalReducer
import addedit.goal.AddEditGoalState
import androidx.compose.runtime.MutableState
import app.autocomplete.AutocompleteAction
import app.destination.Destination
import app.timeentry2.AutocompletableEntity
import auth.events.AuthEvent
import auth.store.AuthStore
import backstack.push
import com.weltera.timer.pomodoro.domain.PomodoroState
import loadable.Loadable
import welcome.WelcomeAction
import auth.events.WelcomeState

class MutationFunction(
    private val kind: Int,
    private val captured: Any?
) : (Any?) -> Any? {
    override fun invoke(mutated: Any?): Any? {
        return when (kind) {
            0 -> {
                val state = mutated as PomodoroState
                val route = captured as Destination
                state.copy(backStack = state.backStack.push(route))
            }
            1 -> {
                val elapsedDuration = captured as MutableState<String>
                elapsedDuration.value = mutated as String
                Unit
            }
            2 -> {
                val state = mutated as WelcomeState
                val action = captured as WelcomeAction
                // The captured action must be DataLoaded; any other WelcomeAction makes the cast
                // throw ClassCastException.
                state.copy(data = Loadable.Loaded((action as WelcomeAction.DataLoaded).data))
            }
            3 -> {
                val entity = mutated as AutocompletableEntity
                val action = captured as AutocompleteAction
                // The cast likewise requires TagsSelected, whose tag ids are combined with the
                // entity's existing ones using plus.
                entity.copy(tagIds = entity.tagIds + (action as AutocompleteAction.TagsSelected).tagIds)
            }
            4 -> {
                val event = AuthEvent.CheckedChanged(mutated as Boolean)
                (captured as AuthStore).dispatch(event)
                Unit
            }
            else -> AddEditGoalReducer.updatedState(mutated as AddEditGoalState)
        }
    }
}
