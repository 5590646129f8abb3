/*
 * Implements q_2 and calls SelectionScreen with null, the composer and 0, ignoring entry.
 */
package app.flow

import G0.k_2
import ah.q_2
import preferences.SelectionScreen

object RouteLambda25 : q_2 {
    override fun invoke(entry: Any?, composer: Any?, changed: Any?): Any? {
        SelectionScreen(null, composer as k_2, 0)
        return Ng.y_2.a
    }
}
