package com.weltera.database.models

import com.weltera.database.properties.BooleanSyncProperty
import com.weltera.database.properties.EntitySyncStatus
import com.weltera.database.properties.IntSyncProperty
import com.weltera.database.properties.NullableBooleanSyncProperty
import com.weltera.database.properties.NullableStringSyncProperty
import com.weltera.database.properties.NullableWorkspaceLocalIdSyncProperty
import com.weltera.database.properties.StringSyncProperty
import app.timeentry2.User
import java.time.Duration

/**
 * Stored form of the signed-in user. Settings the server syncs are sync properties; settings kept
 * on this device only are plain values.
 */
data class DatabaseUser(
    val serverId: User.UserServerId,
    val email: StringSyncProperty,
    val name: StringSyncProperty,
    val defaultWorkspaceId: NullableWorkspaceLocalIdSyncProperty,
    val themeMode: Int,
    val cellSwipeActionsEnabled: Boolean,
    val showSuggestionsEnabled: Boolean,
    val calendarIntegrationEnabled: Boolean,
    val runningTimerNotificationEnabled: Boolean,
    val stoppedTimerNotificationEnabled: Boolean,
    val hapticFeedbackEnabled: Boolean,
    val calendarIds: List<String>,
    val pomodoroFocusDuration: Duration,
    val pomodoroBreakDuration: Duration,
    val pomodoroTickingSoundEnabled: Boolean,
    val pomodoroSessionEndSoundEnabled: Boolean,
    val pomodoroBreakEndSoundEnabled: Boolean,
    val pomodoroGlobalSoundEnabled: Boolean,
    val pomodoroAutoStartSessionsEnabled: Boolean,
    val pomodoroAutoStartBreaksEnabled: Boolean,
    val pomodoroCountdownTimerEnabled: Boolean,
    val pomodoroNotificationsEnabled: Boolean,
    val pomodoroPreventScreenLockEnabled: Boolean,
    val manualModeEnabled: BooleanSyncProperty,
    val twentyFourHourClockEnabled: NullableBooleanSyncProperty,
    val groupSimilarTimeEntriesEnabled: NullableBooleanSyncProperty,
    val dateFormat: NullableStringSyncProperty,
    val durationFormat: NullableStringSyncProperty,
    val firstDayOfTheWeek: IntSyncProperty,
    val smartAlertsOption: StringSyncProperty,
    val syncStatus: EntitySyncStatus,
    val timezone: NullableStringSyncProperty,
    val lastSyncErrorMessage: String?
)
