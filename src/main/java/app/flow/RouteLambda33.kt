/*
 * Calls DeleteAccountScreen with null and the cast composer, and ignores scope, entry and changed.
 */
package app.flow

import G0.k_2
import ah.r_2
import account.DeleteAccountScreen

object RouteLambda33 : r_2 {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        DeleteAccountScreen(null, composer as k_2, 0)
        return Ng.y_2.a
    }
}
