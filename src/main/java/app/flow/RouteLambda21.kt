/*
 * Implements the three-argument q_2 and renders SettingsOverviewScreen with null and the cast
 * composer.
 */
package app.flow

import G0.k_2
import ah.q_2
import preferences.SettingsOverviewScreen

object RouteLambda21 : q_2 {
    override fun invoke(entry: Any?, composer: Any?, changed: Any?): Any? {
        SettingsOverviewScreen(null, composer as k_2, 0)
        return Ng.y_2.a
    }
}
