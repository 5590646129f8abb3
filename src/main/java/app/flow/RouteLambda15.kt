/*
 * Renders ReportsPage with a null first argument and the cast composer.
 */
package app.flow

import G0.k_2
import ah.r_2
import reports.ui.ReportsPage

object RouteLambda15 : r_2 {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        ReportsPage(null, composer as k_2, 0)
        return Ng.y_2.a
    }
}
