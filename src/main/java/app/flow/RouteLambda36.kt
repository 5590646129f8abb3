/*
 * Renders SettingsViewModelScreen with null and the composer; RouteLambda37 makes exactly the same
 * call.
 */
package app.flow

import G0.k_2
import ah.r_2
import settingsui.SettingsViewModelScreen

object RouteLambda36 : r_2 {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        SettingsViewModelScreen(null, composer as k_2, 0)
        return Ng.y_2.a
    }
}
