/*
 * Wraps three single-argument behaviours chosen by kind: kind 0 runs a captured callback, kind 1
 * returns the captured value, and any other kind copies a goal with a selected recurrence.
 */
package app.project.color

import addedit.goal.GoalEditAction
import android.view.View
import app.timeentry2.EditableGoal

class ColorActionLambda(val kind: Int, val captured: Any?) : Function1<Any?, Any?> {
    /**
     * The no-argument form selects kind 1 with nothing captured, so invoke returns null for a list
     * argument.
     */
    constructor() : this(1, null)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val view = p1 as View
                val onDoneClicked = captured as () -> Unit
                onDoneClicked.invoke()
            }

            1 -> {
                val it = p1 as List<*>
                val serializer = captured as Gi.b_2?
                serializer
            }

            else -> {
                val oldGoal = p1 as EditableGoal
                val action = captured as GoalEditAction
                // The captured action must be OnRecurrenceSelected here, or the cast throws
                // ClassCastException.
                oldGoal.copy(recurrence = (action as GoalEditAction.OnRecurrenceSelected).recurrence)
            }
        }
    }
}
