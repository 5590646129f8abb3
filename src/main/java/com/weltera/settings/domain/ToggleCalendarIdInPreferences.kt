/*
 * Flips whether the action's calendar id is among the preferred calendar ids.
 */
package com.weltera.settings.domain

import app.settings.SettingsAction

import app.timeentry2.UserPreferences

internal class ToggleCalendarIdInPreferences(private val action: SettingsAction) : (UserPreferences) -> UserPreferences {
    override fun invoke(prefs: UserPreferences): UserPreferences {
        // The cast throws unless the action is CalendarIntegrationToggled.
        val calendarId = (action as SettingsAction.CalendarIntegrationToggled).calendarId
        // A present id is removed and an absent one added, so with ids [a, b], toggling b gives
        // [a] and toggling c gives [a, b, c].
        return if (prefs.calendarIds.contains(calendarId)) {
            prefs.copy(calendarIds = prefs.calendarIds.minus(calendarId))
        } else {
            prefs.copy(calendarIds = prefs.calendarIds.plus(calendarId))
        }
    }
}
