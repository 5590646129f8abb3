/*
 * Turns each emitted database user row into a UserPreferences value and forwards it downstream. It
 * starts from the object returned by notHeld and overwrites the fields the row stores, parsing
 * stored names, numbers and ordinals into their enum or java.time types. Parsing is strict, so
 * malformed stored values throw from emit instead of being replaced by defaults.
 */
package com.weltera.repository

import com.weltera.database.models.DatabaseUser
import app.timeentry2.AmbientSound
import app.timeentry2.DateFormatOption
import app.timeentry2.DurationFormat
import app.timeentry2.SmartAlertsOption
import com.weltera.models.domain.ThemeMode
import app.timeentry2.UserPreferences

import java.time.DayOfWeek

import kotlinx.coroutines.flow.FlowCollector

internal class UserPreferencesMappingCollector(
    private val collector: FlowCollector<UserPreferences>,
    private val notHeld: () -> UserPreferences
) : FlowCollector<DatabaseUser> {
    override suspend fun emit(value: DatabaseUser) {
        // Only settings with a null current value fall back to UserPreferences.DEFAULT; the others
        // pass through or are parsed as stored, and settings the row does not hold come from notHeld.
        val user = value
        collector.emit(
            notHeld().copy(
                twentyFourHourClockEnabled = user.twentyFourHourClockEnabled.current
                    ?: UserPreferences.DEFAULT.twentyFourHourClockEnabled,
                groupSimilarTimeEntriesEnabled = user.groupSimilarTimeEntriesEnabled.current
                    ?: UserPreferences.DEFAULT.groupSimilarTimeEntriesEnabled,
                cellSwipeActionsEnabled = user.cellSwipeActionsEnabled,
                showSuggestionsEnabled = user.showSuggestionsEnabled,
                calendarIntegrationEnabled = user.calendarIntegrationEnabled,
                calendarIds = user.calendarIds,
                dateFormat = user.dateFormat.current?.let(DateFormatOption::valueOf)
                    ?: UserPreferences.DEFAULT.dateFormat,
                durationFormat = user.durationFormat.current?.let(DurationFormat::valueOf)
                    ?: UserPreferences.DEFAULT.durationFormat,
                firstDayOfTheWeek = DayOfWeek.of(user.firstDayOfTheWeek.current),
                smartAlertsOption = SmartAlertsOption.valueOf(user.smartAlertsOption.current),
                runningTimerNotificationEnabled = user.runningTimerNotificationEnabled,
                stoppedTimerNotificationEnabled = user.stoppedTimerNotificationEnabled,
                themeMode = ThemeMode.values().first { it.ordinal == user.themeMode },
                hapticFeedbackEnabled = user.hapticFeedbackEnabled,
                pomodoroFocusDuration = user.pomodoroFocusDuration,
                pomodoroBreakDuration = user.pomodoroBreakDuration,
                pomodoroFocusSound = if (user.pomodoroTickingSoundEnabled) AmbientSound.Ticking else AmbientSound.None,
                pomodoroBreakStartSoundEnabled = user.pomodoroSessionEndSoundEnabled,
                pomodoroSessionStartSoundEnabled = user.pomodoroBreakEndSoundEnabled,
                pomodoroGlobalSoundEnabled = user.pomodoroGlobalSoundEnabled,
                pomodoroAutoStartSessionsEnabled = user.pomodoroAutoStartSessionsEnabled,
                pomodoroAutoStartBreaksEnabled = user.pomodoroAutoStartBreaksEnabled,
                pomodoroCountdownTimerEnabled = user.pomodoroCountdownTimerEnabled,
                pomodoroNotificationsEnabled = user.pomodoroNotificationsEnabled,
                pomodoroPreventScreenLockEnabled = user.pomodoroPreventScreenLockEnabled
            )
        )
    }
}
