/*
 * Sets calendar integration to the captured flag and always clears the selected calendar ids,
 * whether it is enabling or disabling.
 */
package app.settings

import app.timeentry2.UserPreferences

class SetPreferenceMutation(@JvmField val enabled: Boolean) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        p1 as UserPreferences
        return p1.copy(
            calendarIntegrationEnabled = enabled,
            calendarIds = emptyList(),
        )
    }
}
