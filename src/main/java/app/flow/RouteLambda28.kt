/*
 * Renders AuthScreen with a null first argument and the cast composer.
 */
package app.flow

import G0.k_2
import ah.r_2
import authui.AuthScreen

object RouteLambda28 : r_2 {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        AuthScreen(null, composer as k_2, 0)
        return Ng.y_2.a
    }
}
