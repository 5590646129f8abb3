/*
 * Works as a table keyed by id: each call casts the untyped value to one expected type and returns
 * either Unit or an updated copy. A value of the wrong type throws ClassCastException.
 */
package app.timer.ui

import authentication.AuthenticationState
import app.collections.CollectionCopier
import app.events.AppEvent
import app.picker.PickerItem
import app.timeentry2.TimeEntryLocalId
import app.timeentry2.UserPreferences
import app.tokenreset.TokenResetState

class TimerLogSecondaryActions(private val id: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        return when (id) {
            0 -> {
                value as TimeEntryLocalId
                Unit
            }
            1 -> {
                // Returns preferences with groupTimeEntries flipped.
                value as UserPreferences
                value.copy(groupTimeEntries = !value.groupTimeEntries)
            }
            2 -> {
                // Marks the local state as loading and copies the back stack.
                value as AuthenticationState
                value.copy(
                    backStack = CollectionCopier.copy(value.backStack),
                    localState = value.localState.copy(loading = true)
                )
            }
            3 -> {
                value as PickerItem
                Unit
            }
            else -> {
                // Any id above 3, or any negative id, ends here and clears the pending event.
                value as TokenResetState
                value.copy(pendingEvent = AppEvent.Empty)
            }
        }
    }
}
