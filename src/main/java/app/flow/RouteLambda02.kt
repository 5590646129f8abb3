/*
 * Shows TermsScreen with a null first argument and ignores scope, entry and changed.
 */
package app.flow

import G0.k_2
import ah.r_2
import authui.TermsScreen

object RouteLambda02 : r_2 {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        TermsScreen(null, composer as k_2, 0)
        return Ng.y_2.a
    }
}
