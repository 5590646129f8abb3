/*
 * Calls SettingsEntryScreen with null, the cast composer and 0; scope and entry go unused.
 */
package app.flow

import G0.k_2
import ah.r_2
import settings.SettingsEntryScreen

object RouteLambda16 : r_2 {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        SettingsEntryScreen(null, composer as k_2, 0)
        return Ng.y_2.a
    }
}
