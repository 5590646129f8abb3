/*
 * Calls PomodoroScreen with four nulls plus the cast composer and 0, and leaves scope and entry
 * unused.
 */
package app.flow

import G0.k_2
import ah.r_2
import pomodoro.ui.PomodoroScreen

object RouteLambda04 : r_2 {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        PomodoroScreen(null, null, null, null, composer as k_2, 0)
        return Ng.y_2.a
    }
}
