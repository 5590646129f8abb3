/*
 * Holds two callbacks: one copies each layout pass of the sheet into shared state, and the other
 * turns a time entry state into one with a pending confirmation request.
 */
package app.bottomsheet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import app.timeentry3.ConfirmationState
import app.timeentry3.TimeEntryAction
import app.timeentries.TimeEntryReducer
import app.timeentry3.TimeEntryState
import kotlinx.coroutines.flow.MutableStateFlow

// Stores the measured sheet height and the sheet's bounds in the window.
internal class SheetCallback(
    private val sheetHeightState: MutableState<Float?>,
    private val boundsInWindow: MutableStateFlow<Rect?>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Height is stored in pixels, and every layout pass overwrites both values.
        sheetHeightState.value = coordinates.size.height.toFloat()
        boundsInWindow.value = coordinates.boundsInWindow()
    }
}

// Asks for confirmation of the given action without producing effects.
internal class ConfirmActionMutation(
    private val action: TimeEntryAction,
    private val reducer: TimeEntryReducer
) : (TimeEntryState) -> TimeEntryState {
    /**
     * Every field except confirmation is copied unchanged, and the request always starts with
     * false as its third argument.
     */
    override fun invoke(state: TimeEntryState): TimeEntryState =
        state.copy(
            confirmation = ConfirmationState.Requested(
                action,
                reducer.confirmationTarget(state),
                false
            )
        )
}
