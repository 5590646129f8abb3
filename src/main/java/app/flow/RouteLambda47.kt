/*
 * Calls TokenResetRoute with null, the cast composer and 0, then returns Ng.y_2.a.
 */
package app.flow

import G0.k_2
import ah.r_2
import tokenreset.TokenResetRoute

object RouteLambda47 : r_2 {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        TokenResetRoute(null, composer as k_2, 0)
        return Ng.y_2.a
    }
}
