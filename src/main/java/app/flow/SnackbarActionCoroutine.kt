/*
 * Shows an undo snackbar for the deletion that is currently pending and, if its action is tapped,
 * sends a timer action to reverse it. A pending goal gets fixed text, and a pending set of time
 * entries gets a plural text sized by its ids. The call suspends until the snackbar is dismissed
 * or its action is tapped.
 */
package app.flow

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.State
import app.action.AppAction
import app.timeentry2.PendingState
import app.timeentry2.pendingTimeEntryIds
import app.timer2.Action
import app.undo.UndoSource
import java.util.Locale

internal suspend fun snackbarActionCoroutine(
    context: Context,
    snackbarHostState: SnackbarHostState,
    onEvent: (AppAction) -> Unit,
    state: State<PendingState>,
) {
    if (state.value is PendingState.Empty2) {
        return
    }

    val message =
        when (state.value) {
            is PendingState.PendingGoal -> context.resources.getString(R.string.goal_deleted)
            is PendingState.PendingTimeEntrySet ->
                context.resources.getQuantityString(
                    R.plurals.pending_time_entry_deletion_message,
                    state.value.pendingTimeEntryIds().size,
                    state.value.pendingTimeEntryIds().size,
                )
            PendingState.Empty2 -> return
        }

    val snackbarResult =
        snackbarHostState.showSnackbar(
            message = message,
            actionLabel =
            context
                .getString(R.string.undo_snackbar_action)
                .uppercase(Locale.getDefault()),
        )

    when (snackbarResult) {
        // Dismissal does nothing, so the pending deletion is left as it was.
        SnackbarResult.Dismissed -> Unit
        // The undo action on the snackbar was tapped.
        SnackbarResult.ActionPerformed -> {
            // Undo is requested as a deletion-by-id action tagged with UndoAction as its source,
            // then wrapped as a timer action.
            val pendingStartEditTypes: Action.PendingByIdDeletion =
                Action.PendingByIdDeletion(UndoSource.UndoAction)
            onEvent(AppAction.TimerAction(pendingStartEditTypes))
        }
    }
}
