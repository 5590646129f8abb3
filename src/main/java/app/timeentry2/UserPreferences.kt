/*
 * Holds every user-configurable setting as one immutable value: display options, calendar and
 * Health Connect links, notifications, and Pomodoro timer behaviour and sounds. All properties are
 * vals, so a change means building a new instance, usually with the data class copy. The companion
 * supplies the preset choice lists for Pomodoro durations and round counts, and DEFAULT, a
 * complete set of starting values.
 */
package app.timeentry2

import com.weltera.models.domain.ThemeMode
import java.time.DayOfWeek
import java.time.Duration

/**
 * The default Health Connect tag and project and the Pomodoro break tag and project are nullable,
 * and DEFAULT leaves all four null.
 */
data class UserPreferences(
    val twentyFourHourClockEnabled: Boolean,
    val groupSimilarTimeEntriesEnabled: Boolean,
    val cellSwipeActionsEnabled: Boolean,
    val showSuggestionsEnabled: Boolean,
    val calendarIntegrationEnabled: Boolean,
    val calendarIds: List<String>,
    val enabledHealthConnectActivityCategories: Set<ActivityCategory>,
    val defaultHealthConnectTag: Tag.LocalId?,
    val defaultHealthConnectProject: Project.ProjectId?,
    val dateFormat: DateFormatOption,
    val durationFormat: DurationFormat,
    val firstDayOfTheWeek: DayOfWeek,
    val smartAlertsOption: SmartAlertsOption,
    val timeEntryInvitationsNotificationEnabled: Boolean,
    val runningTimerNotificationEnabled: Boolean,
    val stoppedTimerNotificationEnabled: Boolean,
    val themeMode: ThemeMode,
    val hapticFeedbackEnabled: Boolean,
    val pomodoroFocusDuration: Duration,
    val pomodoroBreakDuration: Duration,
    val pomodoroLongerBreakDuration: Duration,
    val pomodoroRoundsBeforeLongerBreak: Int,
    val pomodoroTrackBreakAsTimeEntry: Boolean,
    val pomodoroBreakTag: Tag.LocalId?,
    val pomodoroBreakProject: Project.ProjectId?,
    val pomodoroBreakStartSoundEnabled: Boolean,
    val pomodoroFocusSound: AmbientSound,
    val pomodoroSessionStartSoundEnabled: Boolean,
    val pomodoroGlobalSoundEnabled: Boolean,
    val pomodoroAutoStartSessionsEnabled: Boolean,
    val pomodoroAutoStartBreaksEnabled: Boolean,
    val pomodoroCountdownTimerEnabled: Boolean,
    val pomodoroNotificationsEnabled: Boolean,
    val pomodoroPreventScreenLockEnabled: Boolean,
    val promptRunningTimeEntryOverrideMode: PromptOverrideMode,
    val showQRScanner: Boolean,
    val timeEntryItemDisplayStyle: TimeEntryItemDisplayStyle,
    val showAllEntries: Boolean,
    val showGoalsEnabled: Boolean,
) {
    // There is no separate flag for the focus sound, so it counts as enabled whenever any sound
    // other than AmbientSound.None is chosen; Ticking in DEFAULT gives true.
    val pomodoroFocusSoundEnabled: Boolean get() = pomodoroFocusSound != AmbientSound.None

    companion object {
        /**
         * Each list turns whole minutes into Durations, so 25 becomes Duration.ofMinutes(25), and
         * the result is copied into a mutable java.util.ArrayList.
         */
        val focusDurationOptions = ArrayList(listOf(10, 25, 55, 90).map { Duration.ofMinutes(it.toLong()) })
        val shortBreakOptions = ArrayList(listOf(5, 10, 15, 20).map { Duration.ofMinutes(it.toLong()) })
        val longBreakOptions = ArrayList(listOf(20, 30, 40, 50).map { Duration.ofMinutes(it.toLong()) })
        /**
         * Round counts are plain Ints rather than Durations, and unlike the duration lists this
         * stays a read-only List.
         */
        val roundsBeforeLongerBreakOptions = listOf(4, 6, 8)

        /**
         * DEFAULT's Pomodoro values each match an entry in the option lists above: 25 minutes
         * focus, 5 minutes short break, 20 minutes long break and 4 rounds. Every Health Connect
         * activity category starts enabled. Smart alerts start Disabled, and toDuration throws for
         * Disabled.
         */
        val DEFAULT = UserPreferences(
            twentyFourHourClockEnabled = false,
            groupSimilarTimeEntriesEnabled = true,
            cellSwipeActionsEnabled = true,
            showSuggestionsEnabled = true,
            calendarIntegrationEnabled = false,
            calendarIds = emptyList(),
            enabledHealthConnectActivityCategories = ActivityCategory.entries.toSet(),
            defaultHealthConnectTag = null,
            defaultHealthConnectProject = null,
            dateFormat = DateFormatOption.DDMMYYYY_dash,
            durationFormat = DurationFormat.Improved,
            firstDayOfTheWeek = DayOfWeek.MONDAY,
            smartAlertsOption = SmartAlertsOption.Disabled,
            timeEntryInvitationsNotificationEnabled = false,
            runningTimerNotificationEnabled = false,
            stoppedTimerNotificationEnabled = false,
            themeMode = ThemeMode.FOLLOW_SYSTEM,
            hapticFeedbackEnabled = true,
            pomodoroFocusDuration = Duration.ofMinutes(25),
            pomodoroBreakDuration = Duration.ofMinutes(5),
            pomodoroLongerBreakDuration = Duration.ofMinutes(20),
            pomodoroRoundsBeforeLongerBreak = 4,
            pomodoroTrackBreakAsTimeEntry = false,
            pomodoroBreakTag = null,
            pomodoroBreakProject = null,
            pomodoroBreakStartSoundEnabled = true,
            pomodoroFocusSound = AmbientSound.Ticking,
            pomodoroSessionStartSoundEnabled = true,
            pomodoroGlobalSoundEnabled = true,
            pomodoroAutoStartSessionsEnabled = true,
            pomodoroAutoStartBreaksEnabled = true,
            pomodoroCountdownTimerEnabled = true,
            pomodoroNotificationsEnabled = true,
            pomodoroPreventScreenLockEnabled = true,
            promptRunningTimeEntryOverrideMode = PromptOverrideMode.AllEntries,
            showQRScanner = true,
            timeEntryItemDisplayStyle = TimeEntryItemDisplayStyle.Detailed,
            showAllEntries = true,
            showGoalsEnabled = true,
        )
    }
}
