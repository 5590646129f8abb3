/*
 * Makes the same call as RouteLambda30: sync.SettingsScreen with null, the cast composer and 0.
 */
package app.flow

import G0.k_2
import ah.r_2
import sync.SettingsScreen

object RouteLambda31 : r_2 {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        SettingsScreen(null, composer as k_2, 0)
        return Ng.y_2.a
    }
}
