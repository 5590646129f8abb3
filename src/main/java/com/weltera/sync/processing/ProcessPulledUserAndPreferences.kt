/*
 * Reconciles the single stored user row with a pulled user section, a pulled preferences section,
 * or both. It reads the current row and stores a new API token if one is sent. It then maps the
 * server's default workspace id to a local id and its week start to the app's numbering. Next it
 * either builds a fresh row, when none exists, or copies the stored one field by field, passing
 * sync-property fields through resolveWith against their stored values. The result is written back
 * with a single userDao.set call.
 */
package com.weltera.sync.processing

import app.timeentry2.SmartAlertsOption
import app.timeentry2.TimeOfDayFormat
import com.weltera.api.ApiTokenStorage
import com.weltera.api.models.PullApiPreferences
import com.weltera.api.models.PullApiUser
import com.weltera.database.dao.SyncDao
import com.weltera.database.dao.UserDao
import com.weltera.database.models.DatabaseUser
import com.weltera.database.properties.BooleanSyncProperty
import com.weltera.database.properties.EntitySyncStatus
import com.weltera.database.properties.IntSyncProperty
import com.weltera.database.properties.NullableBooleanSyncProperty
import com.weltera.database.properties.NullableStringSyncProperty
import com.weltera.database.properties.NullableWorkspaceLocalIdSyncProperty
import com.weltera.database.properties.StringSyncProperty
import com.weltera.database.properties.fromPropertiesSyncStatus
import com.weltera.models.validation.ApiToken
import com.weltera.sync.resolveWith
import java.time.Duration

/**
 * Stores the pulled user and preferences in the single user row. Fields the user edits locally
 * (name, email, default workspace, week start, time zone, formats, smart alerts) are merged with
 * conflict resolution; the plain settings take the server value when it sends one. A pull that
 * carries neither the user nor the preferences leaves the row alone.
 */
internal suspend fun processPulledUserAndPreferences(
    syncDao: SyncDao,
    userDao: UserDao,
    user: PullApiUser?,
    preferences: PullApiPreferences?,
    apiTokenStorage: ApiTokenStorage
) {
    // Read once, before anything else, so the early return and the choice between creating and
    // merging both see the same row.
    val current = userDao.get()
    // Besides the empty pull, this also returns when only preferences arrive and no row is stored
    // yet, because a new row needs the user's id, email and name. For example user = null,
    // preferences present and current = null returns here, while any pull with a user goes on.
    if (user == null && (preferences == null || current == null)) return

    // Only a well-formed 32 character token replaces the stored one.
    user?.apiToken?.takeIf { it.isNotBlank() && it.length == 32 }?.let {
        // The token is stored before the row is written. A token of any other length, say 31
        // characters, is ignored while the rest of the user is still merged.
        apiTokenStorage.setApiToken(ApiToken.from(it))
    }

    // A default workspace that is not stored locally counts as none.
    val defaultWorkspaceId = user?.defaultWorkspaceId?.let { syncDao.getWorkspaceIdByServerId(it) }
    // The server counts Sunday as 0, the app stores it as 7.
    val firstDayOfTheWeek = user?.beginningOfWeek?.let { if (it == 0) 7 else it }
    // Null when the preferences or their time-of-day format are missing; otherwise true only for
    // TwentyFourHours, so every other format gives false.
    val twentyFourHourClock = preferences?.timeOfDayFormat?.let { it == TimeOfDayFormat.TwentyFourHours }

    // Preferences may still be null on this branch; newUser then uses its own defaults, for
    // example a 25 minute focus and a 5 minute break.
    val merged = if (current == null) {
        // The user is non-null here because the early return already covers a missing user with no
        // stored row.
        newUser(user!!, defaultWorkspaceId, firstDayOfTheWeek!!, twentyFourHourClock, preferences)
    } else {
        // Each field takes the pulled value only when its section arrived and otherwise keeps the
        // stored one. For example, beginningOfWeek 0 becomes 7 and is then resolved against the
        // stored firstDayOfTheWeek. Fields fed from nullable values, such as twentyFourHourClock
        // or a dateFormat name, are resolved even when that value is null, as long as their
        // section is present; smartAlertsOption and firstDayOfTheWeek are resolved only when a
        // value is sent. Plain settings use a non-null server value, so
        // pomodoroFocusDurationInMinutes 30 becomes Duration.ofMinutes(30), while null keeps the
        // stored duration.
        current.copy(
            serverId = user?.id ?: current.serverId,
            email = user?.let { current.email.resolveWith(it.email) } ?: current.email,
            name = user?.let { current.name.resolveWith(it.fullname) } ?: current.name,
            defaultWorkspaceId = user?.let { current.defaultWorkspaceId.resolveWith(defaultWorkspaceId) }
                ?: current.defaultWorkspaceId,
            firstDayOfTheWeek = firstDayOfTheWeek?.let { current.firstDayOfTheWeek.resolveWith(it) }
                ?: current.firstDayOfTheWeek,
            timezone = user?.let { current.timezone.resolveWith(it.timezone) } ?: current.timezone,
            twentyFourHourClockEnabled = preferences?.let { current.twentyFourHourClockEnabled.resolveWith(twentyFourHourClock) }
                ?: current.twentyFourHourClockEnabled,
            groupSimilarTimeEntriesEnabled = preferences?.let { current.groupSimilarTimeEntriesEnabled.resolveWith(it.collapseTimeEntries) }
                ?: current.groupSimilarTimeEntriesEnabled,
            dateFormat = preferences?.let { current.dateFormat.resolveWith(it.dateFormat?.name) } ?: current.dateFormat,
            durationFormat = preferences?.let { current.durationFormat.resolveWith(it.durationFormat?.name) }
                ?: current.durationFormat,
            smartAlertsOption = preferences?.smartAlertsOption?.let { current.smartAlertsOption.resolveWith(it.name) }
                ?: current.smartAlertsOption,
            cellSwipeActionsEnabled = preferences?.cellSwipeActionsEnabled ?: current.cellSwipeActionsEnabled,
            showSuggestionsEnabled = preferences?.showSuggestionsEnabled ?: current.showSuggestionsEnabled,
            runningTimerNotificationEnabled = preferences?.runningTimerNotificationEnabled
                ?: current.runningTimerNotificationEnabled,
            stoppedTimerNotificationEnabled = preferences?.stoppedTimerNotificationEnabled
                ?: current.stoppedTimerNotificationEnabled,
            hapticFeedbackEnabled = preferences?.hapticFeedbackEnabled ?: current.hapticFeedbackEnabled,
            pomodoroFocusDuration = preferences?.pomodoroFocusDurationInMinutes?.let { Duration.ofMinutes(it.toLong()) }
                ?: current.pomodoroFocusDuration,
            pomodoroBreakDuration = preferences?.pomodoroBreakDurationInMinutes?.let { Duration.ofMinutes(it.toLong()) }
                ?: current.pomodoroBreakDuration,
            pomodoroGlobalSoundEnabled = preferences?.pomodoroGlobalSoundEnabled ?: current.pomodoroGlobalSoundEnabled,
            pomodoroAutoStartSessionsEnabled = preferences?.pomodoroAutoStartSessionsEnabled
                ?: current.pomodoroAutoStartSessionsEnabled,
            pomodoroAutoStartBreaksEnabled = preferences?.pomodoroAutoStartBreaksEnabled
                ?: current.pomodoroAutoStartBreaksEnabled,
            pomodoroCountdownTimerEnabled = preferences?.pomodoroCountdownTimerEnabled
                ?: current.pomodoroCountdownTimerEnabled,
            pomodoroNotificationsEnabled = preferences?.pomodoroNotificationsEnabled
                ?: current.pomodoroNotificationsEnabled,
            pomodoroPreventScreenLockEnabled = preferences?.pomodoroPreventScreenLockEnabled
                ?: current.pomodoroPreventScreenLockEnabled
        ).let {
            // The row stays to be pushed while any merged property keeps a local edit.
            it.copy(
                syncStatus = fromPropertiesSyncStatus(
                    it.email, it.name, it.defaultWorkspaceId, it.manualModeEnabled, it.twentyFourHourClockEnabled,
                    it.groupSimilarTimeEntriesEnabled, it.dateFormat, it.durationFormat, it.firstDayOfTheWeek,
                    it.smartAlertsOption, it.timezone
                )
            )
        }
    }
    // Writes the whole row in one call. A new row carries InSync, as newUser sets it. A merged row
    // carries the status derived from its properties, which include manualModeEnabled even though
    // this pull never changes it.
    userDao.set(merged)
}

/**
 * The first pulled user: server values where sent, else the defaults the users table declares.
 */
private fun newUser(
    user: PullApiUser,
    defaultWorkspaceId: app.timeentry2.Workspace.LocalId?,
    firstDayOfTheWeek: Int,
    twentyFourHourClock: Boolean?,
    preferences: PullApiPreferences?
) = DatabaseUser(
    serverId = user.id,
    email = StringSyncProperty.from(user.email),
    name = StringSyncProperty.from(user.fullname),
    defaultWorkspaceId = NullableWorkspaceLocalIdSyncProperty.from(defaultWorkspaceId),
    themeMode = 0,
    cellSwipeActionsEnabled = preferences?.cellSwipeActionsEnabled ?: true,
    showSuggestionsEnabled = preferences?.showSuggestionsEnabled ?: true,
    calendarIntegrationEnabled = false,
    runningTimerNotificationEnabled = preferences?.runningTimerNotificationEnabled ?: false,
    stoppedTimerNotificationEnabled = preferences?.stoppedTimerNotificationEnabled ?: false,
    hapticFeedbackEnabled = preferences?.hapticFeedbackEnabled ?: true,
    calendarIds = emptyList(),
    pomodoroFocusDuration = Duration.ofMinutes(preferences?.pomodoroFocusDurationInMinutes?.toLong() ?: 25),
    pomodoroBreakDuration = Duration.ofMinutes(preferences?.pomodoroBreakDurationInMinutes?.toLong() ?: 5),
    pomodoroTickingSoundEnabled = true,
    pomodoroSessionEndSoundEnabled = true,
    pomodoroBreakEndSoundEnabled = true,
    pomodoroGlobalSoundEnabled = preferences?.pomodoroGlobalSoundEnabled ?: true,
    pomodoroAutoStartSessionsEnabled = preferences?.pomodoroAutoStartSessionsEnabled ?: true,
    pomodoroAutoStartBreaksEnabled = preferences?.pomodoroAutoStartBreaksEnabled ?: true,
    pomodoroCountdownTimerEnabled = preferences?.pomodoroCountdownTimerEnabled ?: true,
    pomodoroNotificationsEnabled = preferences?.pomodoroNotificationsEnabled ?: true,
    pomodoroPreventScreenLockEnabled = preferences?.pomodoroPreventScreenLockEnabled ?: true,
    manualModeEnabled = BooleanSyncProperty.from(false),
    twentyFourHourClockEnabled = NullableBooleanSyncProperty.from(twentyFourHourClock),
    groupSimilarTimeEntriesEnabled = NullableBooleanSyncProperty.from(preferences?.collapseTimeEntries),
    dateFormat = NullableStringSyncProperty.from(preferences?.dateFormat?.name),
    durationFormat = NullableStringSyncProperty.from(preferences?.durationFormat?.name),
    firstDayOfTheWeek = IntSyncProperty.from(firstDayOfTheWeek),
    smartAlertsOption = StringSyncProperty.from((preferences?.smartAlertsOption ?: SmartAlertsOption.Disabled).name),
    syncStatus = EntitySyncStatus.InSync,
    timezone = NullableStringSyncProperty.from(user.timezone),
    lastSyncErrorMessage = null
)
