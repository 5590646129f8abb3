/*
 * Calls TimerPage with eight nulls, the cast composer and 0, and leaves the other parameters
 * unused.
 */
package app.flow

import G0.k_2
import ah.r_2
import timer.TimerPage

object RouteLambda03 : r_2 {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        TimerPage(null, null, null, null, null, null, null, null, composer as k_2, 0)
        return Ng.y_2.a
    }
}
