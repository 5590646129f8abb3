/*
 * Shows ReportsOverviewScreen with null and the composer, and passes 0 whatever changed holds.
 */
package app.flow

import G0.k_2
import ah.r_2
import reports.ReportsOverviewScreen

object RouteLambda14 : r_2 {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        ReportsOverviewScreen(null, composer as k_2, 0)
        return Ng.y_2.a
    }
}
