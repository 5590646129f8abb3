/*
 * Renders ReportsScreen with null, the composer cast to k_2, and 0.
 */
package app.flow

import G0.k_2
import ah.r_2
import reports.ReportsScreen

object RouteLambda13 : r_2 {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        ReportsScreen(null, composer as k_2, 0)
        return Ng.y_2.a
    }
}
