/*
 * Dispatches on $capturedApp to decide what $captured and p0 are: 0 runs a no-argument function
 * and ignores p0, 1 passes the id of p0 as a TimeEntryInvitationViewModel to a one-argument
 * function, and any other value sends p0 as an EditAction to the EditPomodoroViewModel's store.
 * Mismatched types throw ClassCastException.
 */
package app.ui.components

import app.timeentry.editing.EditAction
import pomodoro.ui.EditPomodoroViewModel
import timelog.TimeEntryInvitationViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

class KeyboardAction(val `$capturedApp`: Int, val `$captured`: Any) : Function1<Any, Unit> {
    override fun invoke(p0: Any) {
        when (`$capturedApp`) {
            0 -> {
                val `$captured` = `$captured` as Function0<Unit>
                `$captured`()
                return
            }
            1 -> {
                val `$captured` = `$captured` as Function1<Any?, Unit>
                val invitation = p0 as TimeEntryInvitationViewModel
                `$captured`(invitation.id)
                return
            }
            else -> {
                val `$captured` = `$captured` as EditPomodoroViewModel
                val p0 = p0 as EditAction
                `$captured`.store.dispatch(p0)
                return
            }
        }
    }
}
