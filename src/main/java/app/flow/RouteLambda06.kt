/*
 * Uses the three-argument q_2 form, which has no scope, to render CongratulationsScreen with null.
 */
package app.flow

import G0.k_2
import ah.q_2
import app.goal.congratulations.CongratulationsScreen

object RouteLambda06 : q_2 {
    override fun invoke(entry: Any?, composer: Any?, changed: Any?): Any? {
        CongratulationsScreen(null, composer as k_2, 0)
        return Ng.y_2.a
    }
}
