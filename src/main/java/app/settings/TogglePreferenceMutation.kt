/*
 * Sets calendar integration to the captured flag. It keeps the chosen calendar ids when enabling
 * and clears them when disabling.
 */
package app.settings

import app.timeentry2.UserPreferences

class TogglePreferenceMutation(@JvmField val enabled: Boolean) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        p1 as UserPreferences

        return p1.copy(
            calendarIntegrationEnabled = enabled,
            calendarIds = if (enabled) p1.calendarIds else emptyList(),
        )
    }
}
