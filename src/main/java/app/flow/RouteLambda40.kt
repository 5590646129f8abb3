/*
 * Renders OnboardingScreen with a null first argument, the cast composer and 0.
 */
package app.flow

import G0.k_2
import ah.r_2
import app.onboarding.OnboardingScreen

object RouteLambda40 : r_2 {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        OnboardingScreen(null, composer as k_2, 0)
        return Ng.y_2.a
    }
}
