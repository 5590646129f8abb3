/*
 * Acts as a one-argument function whose work is picked by kind, using first and second captured at
 * creation. Kind 0 sets the break entry id and editable entry on a PomodoroInfo copy. Kind 1
 * reports a picked date and closes the picker. Other kinds run second as a block inside
 * SyncableDao.runInTransaction.
 */
package pomodoro.support

import androidx.compose.runtime.MutableState
import app.database.dao.SyncableDao
import app.ids.TimeEntryId
import app.timeentry2.EditableTimeEntry
import app.timeentry2.PomodoroInfo
import java.time.LocalDate
import java.time.OffsetDateTime
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class CallbackFunction(
    private val first: Any?,
    private val kind: Int,
    private val second: Any?
) : (Any?) -> Any? {
    override fun invoke(callback: Any?): Any? {
        return when (kind) {
            0 -> {
                val info = callback as PomodoroInfo
                val breakTimeEntryId = first as TimeEntryId
                info.copy(breakTimeEntryId = breakTimeEntryId, breakEditableTimeEntry = second as EditableTimeEntry)
            }
            1 -> {
                val onDatePicked = first as (LocalDate) -> Unit
                val isPickingDate = second as MutableState<Boolean>
                // toLocalDate keeps the date in the value's own offset, with no zone conversion.
                val date = (callback as OffsetDateTime).toLocalDate()
                onDatePicked(date)
                isPickingDate.value = false
                Unit
            }
            else -> {
                // Runs the suspending call on the caller's continuation.
                val continuation = callback as Continuation<Any?>
                val block = second as suspend () -> Unit
                val result = suspend { SyncableDao.runInTransaction(block) }
                    .startCoroutineUninterceptedOrReturn(continuation)
                // A finished run yields Unit; otherwise COROUTINE_SUSPENDED is returned so the
                // caller suspends too.
                if (result !== COROUTINE_SUSPENDED) Unit else result
            }
        }
    }
}
