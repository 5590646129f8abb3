/*
 * Holds a sender, a boolean flag and the edition state. run opens autocomplete and then sets the
 * flag to true, but only when the state is duration-only; otherwise it does nothing.
 */
package app.startedit

import androidx.compose.runtime.State
import app.timeentry.TimeEntryEditAction
import app.autocomplete.AutocompleteAction
import kotlinx.coroutines.flow.MutableStateFlow

class StartEditEffect(
    private val sendAction: (TimeEntryEditAction) -> Unit,
    private val flag: MutableStateFlow<Boolean>,
    private val state: State<TimeEntryEditionState>,
) {
    fun run() {
        if (state.value.isDurationOnly) {
            sendAction(TimeEntryEditAction.AutocompleteHandling(AutocompleteAction.Open))
            flag.value = true
        }
    }
}
