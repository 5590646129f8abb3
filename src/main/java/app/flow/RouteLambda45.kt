/*
 * Renders GoalEditRoute with null and the composer cast to k_2.
 */
package app.flow

import G0.k_2
import ah.r_2
import reminder.GoalEditRoute

object RouteLambda45 : r_2 {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        GoalEditRoute(null, composer as k_2, 0)
        return Ng.y_2.a
    }
}
