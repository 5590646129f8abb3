/*
 * Renders WelcomeScreen with a null first argument and the cast composer.
 */
package app.flow

import G0.k_2
import ah.r_2
import welcome.WelcomeScreen

object RouteLambda46 : r_2 {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        WelcomeScreen(null, composer as k_2, 0)
        return Ng.y_2.a
    }
}
