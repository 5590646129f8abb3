/*
 * Implements the three-argument q_2 and renders ChoiceRoute with null, the composer and 0.
 */
package app.flow

import G0.k_2
import ah.q_2
import preferences.ChoiceRoute

object RouteLambda20 : q_2 {
    override fun invoke(entry: Any?, composer: Any?, changed: Any?): Any? {
        ChoiceRoute(null, composer as k_2, 0)
        return Ng.y_2.a
    }
}
