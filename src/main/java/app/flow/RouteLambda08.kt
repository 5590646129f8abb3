/*
 * Calls TorveRioScreen with null and leaves the incoming scope, entry and changed unused.
 */
package app.flow

import G0.k_2
import ah.r_2
import app.torverio.TorveRioScreen

object RouteLambda08 : r_2 {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        TorveRioScreen(null, composer as k_2, 0)
        return Ng.y_2.a
    }
}
