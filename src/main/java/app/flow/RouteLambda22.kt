/*
 * Calls showScreen from display with null, the cast composer and 0.
 */
package app.flow

import G0.k_2
import ah.r_2
import display.showScreen

object RouteLambda22 : r_2 {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        showScreen(null, composer as k_2, 0)
        return Ng.y_2.a
    }
}
