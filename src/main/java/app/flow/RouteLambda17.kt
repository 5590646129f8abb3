/*
 * Renders CalendarSettingsScreen with null and the composer, which must be a k_2 or the cast
 * throws.
 */
package app.flow

import G0.k_2
import ah.r_2
import calendarsettings.CalendarSettingsScreen

object RouteLambda17 : r_2 {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        CalendarSettingsScreen(null, composer as k_2, 0)
        return Ng.y_2.a
    }
}
