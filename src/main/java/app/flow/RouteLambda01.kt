/*
 * Renders DashboardScreen with null, the composer cast to k_2, then 0 and 1, and returns Ng.y_2.a.
 */
package app.flow

import G0.k_2
import ah.r_2
import dashboard.DashboardScreen

object RouteLambda01 : r_2 {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        DashboardScreen(null, composer as k_2, 0, 1)
        return Ng.y_2.a
    }
}
