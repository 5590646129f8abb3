/*
 * Provides one callable that forwards an untyped argument to a receiver chosen by the constructor.
 * Kind 0 sends the argument as a SettingsAction to the pomodoro view model. Kind 2 sends it as a
 * ReportsAction to BillableSelectionViewModel. Kind 1 passes it as a Continuation to X0_2.D. Every
 * cast happens at call time, so a wrong argument type throws ClassCastException.
 */
package app.settings.ui3

import G0.X0_2
import U4.O0_2
import U4.P0_2
import app.reports3.BillableSelectionViewModel
import app.settings.SettingsAction
import app.reports2.ReportsAction
import kotlin.coroutines.Continuation

internal class ActionAdapter private constructor(
    private val kind: Int,
    private val receiver: Any,
) : (Any?) -> Any? {
    constructor(receiver: PomodoroSettingsViewModel) : this(0, receiver)

    constructor(receiver: P0_2) : this(1, receiver)

    constructor(receiver: BillableSelectionViewModel) : this(2, receiver)

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val action = p1 as SettingsAction
            (receiver as PomodoroSettingsViewModel).send(action)
        }
        1 -> X0_2.D(p1 as Continuation<Any?>, null, O0_2(receiver as P0_2, null))
        else -> {
            val event = p1 as ReportsAction
            (receiver as BillableSelectionViewModel).send(event)
        }
    }
}
