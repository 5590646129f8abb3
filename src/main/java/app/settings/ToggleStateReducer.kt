/*
 * Pure helpers that return updated copies of settings data and never change the receiver.
 */
package app.settings

import app.timeentry2.UserPreferences
import app.calendar.ColumnLayoutItem
import loadable.Loadable

/**
 * Calling this twice turns the stopped-timer notification flag back to its first value.
 */
internal fun UserPreferences.updateStoppedTimerNotification(): UserPreferences =
    copy(stoppedTimerNotificationEnabled = !stoppedTimerNotificationEnabled)

/**
 * Clears only the team data request map and keeps the rest of the local state.
 */
internal fun SettingsState.setToUninitialized(): SettingsState =
    copy(
        localState = localState.copy(
            loadTeamDataRequest = emptyMap()
        )
    )

internal fun ColumnLayoutItem.TimeEntryItem.unchanged(): ColumnLayoutItem.TimeEntryItem = this
