/*
 * Packs two update functions behind one Function1, chosen by kind, with context and extra holding
 * the values each one captures. Kind 0 lengthens or shortens an editable entry for a dragged stop
 * time; any other kind marks a time entry state as awaiting confirmation of a start action.
 */
package app.calendar.action

import app.timeentry2.EditableTimeEntry
import app.timeentry3.ConfirmationState
import app.timeentry3.TimeEntryAction
import app.timeentry3.TimeEntryEffectHandler
import app.timeentry3.TimeEntryState
import app.timeentry4.requireNotRunning
import app.util.addDuration
import java.time.Duration
import java.time.OffsetDateTime

public class ReducerLambda(
    public val context: Any?,
    public val kind: Int,
    public val extra: Any?,
) : Function1<Any?, Any?> {
    public override fun invoke(input: Any?): Any? {
        return when (this.kind) {
            // Context must be a CalendarReducer and extra a StopTimeDragged action, or the casts
            // throw ClassCastException.
            0 -> {
                var `v`: EditableTimeEntry = (input as EditableTimeEntry)
                val `this`: CalendarReducer = (this.context as CalendarReducer)
                val `action`: CalendarAction = (this.extra as CalendarAction)
                val `it`: CalendarAction.StopTimeDragged = (`action` as CalendarAction.StopTimeDragged)
                requireNotRunning(`v`)
                val of: OffsetDateTime = `it`.stopTime
                val of2: OffsetDateTime? = `v`.startTime
                // Example: a start at 9:00 with 60 minutes ends at 10:00. A stop at 10:30 adds 30
                // minutes for 90, and a stop at 9:30 adds minus 30 for 30. A stop before the start
                // leaves the entry as it was.
                if (!of.isBefore(of2)) {
                    // Lengthen the entry so that it ends at the dragged stop time.
                    val duration: Duration? = `v`.duration
                    val end: OffsetDateTime? = of2?.let { start -> addDuration(start, duration) }
                    `v` = `v`.copy(duration = duration!!.plus(Duration.between(end, of)))
                }
                `v`
            }
            else -> {
                // Here context must be a StartTimeEntry action and extra a TimeEntryEffectHandler.
                // The confirmation records the action, hasConfirmableOverride for the state, and
                // the deep-link flag.
                val `itx`: TimeEntryState = (input as TimeEntryState)
                val `action`: TimeEntryAction = (this.context as TimeEntryAction)
                val `ignoreSoftLimitReached`: TimeEntryEffectHandler = (this.extra as TimeEntryEffectHandler)
                `itx`.copy(confirmableTimeEntryOverrideAction = ConfirmationState.Unconfirmed(`action`, TimeEntryEffectHandler.hasConfirmableOverride(`itx`), (`action` as TimeEntryAction.StartTimeEntry).isDeepLink))
            }
        }
    }
}
