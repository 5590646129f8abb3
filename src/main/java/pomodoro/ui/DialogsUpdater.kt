/*
 * Re-enters showActionButtons or ReportsScreen with stored arguments, chosen by kind;
 * showActionButtons registers it with kind 0 and its original changed flags.
 */
package pomodoro.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.reports2.ReportState
import app.timeentry.editing.EditAction
import com.weltera.timer.pomodoro.domain.PomodoroState
import reports.ui.ReportReceiverReference
import reports.ui.ReportsScreen

/** Restarts [showActionButtons] (kind 0) or [ReportsScreen] (other kinds) when the scope recomposes. */
class DialogsUpdater(
    val target: Any?,
    val send: (Any) -> Unit,
    val changedBits: Int,
    val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The casts must match kind: kind 0 accepts a null target, while other kinds fail on a
        // null target because they need a ReportState, and the function-type casts are unchecked,
        // so a mismatch shows only when send is called.
        when (kind) {
            0 -> showActionButtons(
                target as PomodoroState.ConfirmableEditAction?,
                send as (EditAction) -> Unit,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            else -> ReportsScreen(
                target as ReportState,
                send as ReportReceiverReference,
                composer,
                updateChangedFlags(changedBits or 1),
            )
        }
    }
}
