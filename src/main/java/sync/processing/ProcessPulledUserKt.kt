/*
 * Applies a user record and its preferences pulled from the server to the locally stored user.
 * processPulledUser first turns the server ids of the default workspace and of the pomodoro and
 * Health Connect tags and projects into local ids. It then stores the pulled API token if it
 * passes a length check and reads the current user. If a local user exists, each synced property
 * is merged with its server value through the resolve helpers, and the record is saved with a
 * status recomputed from the merged result. Otherwise toDatabaseModel builds a fresh record, and
 * both paths write through userDao.updateUser.
 */
package sync.processing

import app.api.ApiTokenStorage
import app.database.dao.SyncDao
import app.database.dao.UserDao
import app.model.DatabaseUser
import app.model.syncStatusOf
import app.sync.IntPairSetting
import app.sync.NullableBooleanSyncProperty
import app.sync.NullableDurationSyncProperty
import app.sync.NullableEntityIdSyncProperty
import app.sync.NullableEntityLocalIdSyncProperty
import app.sync.NullableIntSyncProperty
import app.sync.NullableProjectLocalIdSyncProperty
import app.sync.NullableStringSyncProperty
import app.sync.StringSyncProperty
import app.sync.SyncStatus
import app.sync.SyncStatus2
import app.sync.tracking.SyncDaoTrackingProxy
import app.timeentry2.TimeOfDayFormat
import app.timeentry2.UserPreferences
import com.weltera.api.models.PullApiPreferences
import com.weltera.api.models.PullApiUser
import domain.values.OptionalText
import java.time.Duration
import sync.resolveDurationSettings
import sync.resolveEntrySettings
import sync.resolveOptionalBoolean
import sync.resolveServerSettings
import sync.resolveStringSettings
import sync.resolveSyncValue

/**
 * Merges one pulled user into the single current user. shouldAuthorizationUpdatedAtBeOverriden
 * affects only authorizationUpdatedAt in the merge branch: when true it takes the server value,
 * and when false the local value is kept. tempAuthorizationUpdatedAt takes the server value in
 * both cases. The flag is ignored when no local user exists, because toDatabaseModel copies the
 * server value into both fields.
 */
suspend fun processPulledUser(syncDao: SyncDaoTrackingProxy, userDao: UserDao, userRemoteEntity: PullApiUser, preferencesRemoteEntity: PullApiPreferences, sharedApiTokenStorage: ApiTokenStorage, shouldAuthorizationUpdatedAtBeOverriden: Boolean) {
    // The workspace lookup goes through syncDao.delegate, while the tag and project lookups below
    // call the proxy itself. A null server id skips the lookup, so the local id is null and is
    // passed on as the server-side value.
    val defaultWorkspaceId = userRemoteEntity.defaultWorkspaceId?.let { syncDao.delegate.getWorkspaceIdByServerId(it) }
    // All five id lookups run before the current user is read, so each with-block and
    // resolveEntrySettings call below receives a local id rather than a server id.
    val breakProjectId = preferencesRemoteEntity.pomodoroBreakProject?.let { syncDao.findProjectByServerId(it) }
    // Tag lookups use getTagIdByServerId and project lookups use findProjectByServerId, and the
    // results feed different property types. Tags end up in NullableEntityIdSyncProperty and
    // projects go through resolveEntrySettings.
    val breakTagId = preferencesRemoteEntity.pomodoroBreakTag?.let { syncDao.getTagIdByServerId(it) }
    val healthProjectId = preferencesRemoteEntity.defaultHealthConnectProject?.let { syncDao.findProjectByServerId(it) }
    val healthTagId = preferencesRemoteEntity.defaultHealthConnectTag?.let { syncDao.getTagIdByServerId(it) }
    // The token is saved only when it is non-null, non-blank and exactly 32 characters long. For
    // example, a null token makes takeIf return null and let is skipped, and a 31-character token
    // is also dropped. In those cases the stored token is left as it was. The check runs before
    // the branch on currentUser, so it applies whether or not a local user already exists.
    userRemoteEntity.apiToken.takeIf { token -> !token.isNullOrBlank() && token.length == 32 }?.let { token -> sharedApiTokenStorage.saveToken(OptionalText.Value(token)) }
    // A null result means no local user is stored yet, and the else branch then builds a complete
    // record from the server data alone.
    val currentUser = userDao.getCurrentUser()
    if (currentUser != null) {
        // Fields not named in this copy call, such as smartAlertsOption, calendarIds and
        // subscriptionToken, keep their local values. createdAt, oauthProviders, togglAccountsId
        // and intercomHash are overwritten with the server values without any resolution step.
        val newUser = currentUser.copy(
            name = currentUser.name.resolveServerSettings(userRemoteEntity.fullname),
            email = currentUser.email.resolveServerSettings(userRemoteEntity.email),
            defaultWorkspaceId = with(currentUser.defaultWorkspaceId) {
                // status, value and backup are members of the local property brought into scope by
                // with. The server value is the local workspace id looked up above, not the raw
                // server id.
                val resolved = resolveSyncValue(status, value, backup, defaultWorkspaceId)
                // Only value and syncStatus come from the resolution. previousValue is set to the
                // existing backup, so the stored backup survives the merge unchanged.
                NullableEntityLocalIdSyncProperty(
                    value = resolved.value,
                    previousValue = backup,
                    syncStatus = resolved.status
                )
            },
            createdAt = userRemoteEntity.createdAt,
            beginningOfWeek = with(currentUser.beginningOfWeek) {
                // The server value is normalised before it is compared with the local one. For
                // example, 0 becomes 7, while 1 to 6 pass through unchanged. This is the same
                // mapping toDatabaseModel applies, so both paths store the same number for the
                // same server value.
                val beginningOfWeek = if(userRemoteEntity.beginningOfWeek == 0) 7 else userRemoteEntity.beginningOfWeek
                // IntPairSetting names its current value mainValue, which is why mainValue is
                // passed here where the other blocks pass value.
                val resolved = resolveSyncValue(status, mainValue, backup, beginningOfWeek)
                // As with the other hand-built properties, previousMainValue keeps the old backup,
                // and only the main value and status come from the resolution.
                IntPairSetting(
                    mainValue = resolved.value,
                    previousMainValue = backup,
                    syncStatus = resolved.status
                )
            },
            timezone = currentUser.timezone.resolveStringSettings(userRemoteEntity.timezone),
            dateFormat = currentUser.dateFormat.resolveStringSettings(preferencesRemoteEntity.dateFormat?.name),
            durationFormat = currentUser.durationFormat.resolveStringSettings(preferencesRemoteEntity.durationFormat?.name),
            twentyFourHourClockEnabled = currentUser.twentyFourHourClockEnabled.resolveOptionalBoolean(preferencesRemoteEntity.timeOfDayFormat?.let { it == TimeOfDayFormat.TwentyFourHours }),
            collapseTimeEntries = currentUser.collapseTimeEntries.resolveOptionalBoolean(preferencesRemoteEntity.collapseTimeEntries),
            showAllEntries = currentUser.showAllEntries.resolveOptionalBoolean(preferencesRemoteEntity.showAllEntries),

            cellSwipeActionsEnabled = currentUser.cellSwipeActionsEnabled.resolveOptionalBoolean(preferencesRemoteEntity.cellSwipeActionsEnabled),
            showSuggestionsEnabled = currentUser.showSuggestionsEnabled.resolveOptionalBoolean(preferencesRemoteEntity.showSuggestionsEnabled),
            runningTimerNotificationEnabled = currentUser.runningTimerNotificationEnabled.resolveOptionalBoolean(preferencesRemoteEntity.runningTimerNotificationEnabled),
            stoppedTimerNotificationEnabled = currentUser.stoppedTimerNotificationEnabled.resolveOptionalBoolean(preferencesRemoteEntity.stoppedTimerNotificationEnabled),
            hapticFeedbackEnabled = currentUser.hapticFeedbackEnabled.resolveOptionalBoolean(preferencesRemoteEntity.hapticFeedbackEnabled),

            showQRScanner = currentUser.showQRScanner.resolveOptionalBoolean(preferencesRemoteEntity.showQRScanner),
            pomodoroFocusDuration = currentUser.pomodoroFocusDuration.resolveDurationSettings(preferencesRemoteEntity.pomodoroFocusDurationInMinutes?.let { Duration.ofMinutes(
                it.toLong()
            ) }),
            pomodoroBreakDuration = currentUser.pomodoroBreakDuration.resolveDurationSettings(preferencesRemoteEntity.pomodoroBreakDurationInMinutes?.let { Duration.ofMinutes(
                it.toLong()
            ) }),
            pomodoroLongerBreakDuration = currentUser.pomodoroLongerBreakDuration.resolveDurationSettings(preferencesRemoteEntity.pomodoroLongerBreakDurationInMinutes?.let { Duration.ofMinutes(
                it.toLong()
            ) }),
            pomodoroRoundsBeforeLongerBreak = with(currentUser.pomodoroRoundsBeforeLongerBreak) {
                // The server count is passed as it arrives, and a null value is not replaced.
                // toDatabaseModel instead falls back to UserPreferences.DEFAULT when the count is
                // null.
                val resolved = resolveSyncValue(status, value, backup, preferencesRemoteEntity.pomodoroRoundsBeforeLongerBreak)
                // The arguments are positional: the resolved value, then the unchanged backup as
                // the previous value, then the resolved status.
                NullableIntSyncProperty(
                    resolved.value,
                    backup,
                    resolved.status
                )
            },
            pomodoroTrackBreakAsTimeEntry = currentUser.pomodoroTrackBreakAsTimeEntry.resolveOptionalBoolean(preferencesRemoteEntity.pomodoroTrackBreakAsTimeEntry),
            pomodoroBreakTag = with(currentUser.pomodoroBreakTag) {
                // breakTagId is the local tag id looked up at the top, or null when the server
                // sent no break tag. The Health Connect tag below follows the same pattern with
                // healthTagId.
                val resolved = resolveSyncValue(status, value, backup, breakTagId)
                // The positional arguments follow the same order as the other properties: value,
                // previous value, status.
                NullableEntityIdSyncProperty(
                    resolved.value,
                    backup,
                    resolved.status
                )
            },
            pomodoroBreakProject = resolveEntrySettings(currentUser.pomodoroBreakProject, breakProjectId),

            pomodoroBreakStartSoundEnabled = currentUser.pomodoroBreakStartSoundEnabled.resolveOptionalBoolean(preferencesRemoteEntity.pomodoroBreakStartSoundEnabled),
            pomodoroFocusSound = currentUser.pomodoroFocusSound.resolveStringSettings(preferencesRemoteEntity.pomodoroFocusSound?.name),
            pomodoroSessionStartSoundEnabled = currentUser.pomodoroSessionStartSoundEnabled.resolveOptionalBoolean(preferencesRemoteEntity.pomodoroSessionStartSoundEnabled),
            pomodoroGlobalSoundEnabled = currentUser.pomodoroGlobalSoundEnabled.resolveOptionalBoolean(preferencesRemoteEntity.pomodoroGlobalSoundEnabled),
            pomodoroAutoStartSessionsEnabled = currentUser.pomodoroAutoStartSessionsEnabled.resolveOptionalBoolean(preferencesRemoteEntity.pomodoroAutoStartSessionsEnabled),
            pomodoroAutoStartBreaksEnabled = currentUser.pomodoroAutoStartBreaksEnabled.resolveOptionalBoolean(preferencesRemoteEntity.pomodoroAutoStartBreaksEnabled),
            pomodoroCountdownTimerEnabled = currentUser.pomodoroCountdownTimerEnabled.resolveOptionalBoolean(preferencesRemoteEntity.pomodoroCountdownTimerEnabled),
            pomodoroNotificationsEnabled = currentUser.pomodoroNotificationsEnabled.resolveOptionalBoolean(preferencesRemoteEntity.pomodoroNotificationsEnabled),
            pomodoroPreventScreenLockEnabled = currentUser.pomodoroPreventScreenLockEnabled.resolveOptionalBoolean(preferencesRemoteEntity.pomodoroPreventScreenLockEnabled),
            promptRunningTimeEntryOverrideMode = currentUser.promptRunningTimeEntryOverrideMode.resolveStringSettings(preferencesRemoteEntity.promptRunningTimeEntryOverrideMode?.name),
            timeEntryItemDisplayStyle = currentUser.timeEntryItemDisplayStyle.resolveStringSettings(preferencesRemoteEntity.timeEntryItemDisplayStyle?.name),
            defaultHealthConnectTag = with(currentUser.defaultHealthConnectTag) {
                // This block resolves healthTagId the same way the pomodoro break tag is resolved,
                // with the local backup kept as the previous value.
                val resolved = resolveSyncValue(status, value, backup, healthTagId)
                // The arguments are the resolved value, the existing backup and the resolved
                // status.
                NullableEntityIdSyncProperty(
                    resolved.value,
                    backup,
                    resolved.status
                )
            },
            defaultHealthConnectProject = resolveEntrySettings(currentUser.defaultHealthConnectProject, healthProjectId),

            oauthProviders = userRemoteEntity.oauthProviders,
            togglAccountsId = userRemoteEntity.togglAccountsId,
            intercomHash = userRemoteEntity.intercomHash,
            tempAuthorizationUpdatedAt = userRemoteEntity.authorizationUpdatedAt,
            authorizationUpdatedAt = if (shouldAuthorizationUpdatedAtBeOverriden) userRemoteEntity.authorizationUpdatedAt else currentUser.authorizationUpdatedAt,
            showGoalsEnabled = currentUser.showGoalsEnabled.resolveOptionalBoolean(preferencesRemoteEntity.showGoalsEnabled)
        )
        // The record-level sync status is computed only after every property has been merged.
        // Computing it from currentUser, or before the copy call, would base it on the old
        // property states.
        userDao.updateUser(newUser.copy(syncStatus = (syncStatusOf(newUser))))
    } else {
        // The tracking proxy is passed where toDatabaseModel expects a SyncDao, so the lookups
        // inside it go through the proxy rather than its delegate. The API token has already been
        // handled above, so this branch does not need to store it.
        userDao.updateUser(userRemoteEntity.toDatabaseModel(preferencesRemoteEntity, syncDao))
    }
}

/**
 * Builds a complete local user from server data when none exists. Every synced property starts
 * with value and previous value equal and status InSync. Durations, rounds before a longer break
 * and smartAlertsOption fall back to UserPreferences.DEFAULT when the server sends null. For
 * example, pomodoroFocusDurationInMinutes = 25 becomes Duration.ofMinutes(25), stored as both
 * current and previous value. Health Connect activity categories, calendar integration and
 * calendarIds always come from the defaults, and subscriptionToken starts as null.
 */
suspend fun PullApiUser.toDatabaseModel(preferencesRemoteEntity: PullApiPreferences, syncDao: SyncDao): DatabaseUser {
    // These lookups mirror the ones in processPulledUser, but they go through syncDao directly. A
    // null server id again yields a null local id.
    val defaultWorkspaceId = defaultWorkspaceId?.let { syncDao.getWorkspaceIdByServerId(it) }
    val healthTagId = preferencesRemoteEntity.defaultHealthConnectTag?.let { syncDao.getTagIdByServerId(it) }
    val healthProjectId = preferencesRemoteEntity.defaultHealthConnectProject?.let { syncDao.findProjectByServerId(it) }
    val breakTagId = preferencesRemoteEntity.pomodoroBreakTag?.let { syncDao.getTagIdByServerId(it) }
    val breakProjectId = preferencesRemoteEntity.pomodoroBreakProject?.let { syncDao.findProjectByServerId(it) }
    // 0 from the server means no day was chosen; fall back to 7
    val firstDayOfWeek = if (beginningOfWeek == 0) 7 else beginningOfWeek
    // Even though each property is marked InSync, the record as a whole is created with syncStatus
    // SyncNeeded. Most optional booleans are built through
    // NullableBooleanSyncProperty.Factory.create, while showGoalsEnabled is built with the
    // constructor, passing the server value twice together with InSync.
    return DatabaseUser(
        id = id,
        email = StringSyncProperty(email, email, SyncStatus.InSync),
        name = StringSyncProperty(fullname, fullname, SyncStatus.InSync),
        defaultWorkspaceId = NullableEntityLocalIdSyncProperty(defaultWorkspaceId, defaultWorkspaceId, SyncStatus.InSync),
        createdAt = createdAt,
        beginningOfWeek = IntPairSetting(firstDayOfWeek, firstDayOfWeek, SyncStatus.InSync),
        dateFormat = NullableStringSyncProperty(preferencesRemoteEntity.dateFormat?.name, preferencesRemoteEntity.dateFormat?.name, SyncStatus.InSync),
        durationFormat = NullableStringSyncProperty(preferencesRemoteEntity.durationFormat?.name, preferencesRemoteEntity.durationFormat?.name, SyncStatus.InSync),
        twentyFourHourClockEnabled = NullableBooleanSyncProperty.Factory.create(preferencesRemoteEntity.timeOfDayFormat?.let { it == TimeOfDayFormat.TwentyFourHours }),
        collapseTimeEntries = NullableBooleanSyncProperty.Factory.create(preferencesRemoteEntity.collapseTimeEntries),
        showAllEntries = NullableBooleanSyncProperty.Factory.create(preferencesRemoteEntity.showAllEntries),
        cellSwipeActionsEnabled = NullableBooleanSyncProperty.Factory.create(preferencesRemoteEntity.cellSwipeActionsEnabled),
        showSuggestionsEnabled = NullableBooleanSyncProperty.Factory.create(preferencesRemoteEntity.showSuggestionsEnabled),
        smartAlertsOption = StringSyncProperty(preferencesRemoteEntity.smartAlertsOption?.name ?: UserPreferences.DEFAULT.smartAlertsOption.name, preferencesRemoteEntity.smartAlertsOption?.name ?: UserPreferences.DEFAULT.smartAlertsOption.name, SyncStatus.InSync),
        timeEntryInvitationsNotificationEnabled = NullableBooleanSyncProperty.Factory.create(preferencesRemoteEntity.timeEntryInvitationsNotificationEnabled),
        runningTimerNotificationEnabled = NullableBooleanSyncProperty.Factory.create(preferencesRemoteEntity.runningTimerNotificationEnabled),
        stoppedTimerNotificationEnabled = NullableBooleanSyncProperty.Factory.create(preferencesRemoteEntity.stoppedTimerNotificationEnabled),
        hapticFeedbackEnabled = NullableBooleanSyncProperty.Factory.create(preferencesRemoteEntity.hapticFeedbackEnabled),

        pomodoroFocusDuration = NullableDurationSyncProperty(
           preferencesRemoteEntity.pomodoroFocusDurationInMinutes?.let { Duration.ofMinutes(
                it.toLong()
            ) } ?: UserPreferences.DEFAULT.pomodoroFocusDuration,
            preferencesRemoteEntity.pomodoroFocusDurationInMinutes?.let { Duration.ofMinutes(
                it.toLong()
            ) } ?: UserPreferences.DEFAULT.pomodoroFocusDuration,
            SyncStatus.InSync
        ),
        pomodoroBreakDuration = NullableDurationSyncProperty(
            preferencesRemoteEntity.pomodoroBreakDurationInMinutes?.let { Duration.ofMinutes(
                it.toLong()
            ) } ?: UserPreferences.DEFAULT.pomodoroBreakDuration,
            preferencesRemoteEntity.pomodoroBreakDurationInMinutes?.let { Duration.ofMinutes(
                it.toLong()
            ) } ?: UserPreferences.DEFAULT.pomodoroBreakDuration,
            SyncStatus.InSync
        ),
        pomodoroLongerBreakDuration = NullableDurationSyncProperty(
            preferencesRemoteEntity.pomodoroLongerBreakDurationInMinutes?.let { Duration.ofMinutes(
                it.toLong()
            ) } ?: UserPreferences.DEFAULT.pomodoroLongerBreakDuration,
            preferencesRemoteEntity.pomodoroLongerBreakDurationInMinutes?.let { Duration.ofMinutes(
                it.toLong()
            ) } ?: UserPreferences.DEFAULT.pomodoroLongerBreakDuration,
            SyncStatus.InSync
        ),
        pomodoroRoundsBeforeLongerBreak = NullableIntSyncProperty(
            preferencesRemoteEntity.pomodoroRoundsBeforeLongerBreak ?: UserPreferences.DEFAULT.pomodoroRoundsBeforeLongerBreak,
            preferencesRemoteEntity.pomodoroRoundsBeforeLongerBreak ?: UserPreferences.DEFAULT.pomodoroRoundsBeforeLongerBreak,
            SyncStatus.InSync
        ),
        pomodoroTrackBreakAsTimeEntry = NullableBooleanSyncProperty.Factory.create(preferencesRemoteEntity.pomodoroTrackBreakAsTimeEntry),
        pomodoroBreakTag = NullableEntityIdSyncProperty(breakTagId, breakTagId, SyncStatus.InSync),
        pomodoroBreakProject = NullableProjectLocalIdSyncProperty(breakProjectId, breakProjectId, SyncStatus.InSync),
        pomodoroBreakStartSoundEnabled = NullableBooleanSyncProperty.Factory.create(preferencesRemoteEntity.pomodoroBreakStartSoundEnabled),
        pomodoroFocusSound = NullableStringSyncProperty(preferencesRemoteEntity.pomodoroFocusSound?.name, preferencesRemoteEntity.pomodoroFocusSound?.name, SyncStatus.InSync),
        pomodoroSessionStartSoundEnabled = NullableBooleanSyncProperty.Factory.create(preferencesRemoteEntity.pomodoroSessionStartSoundEnabled),
        pomodoroGlobalSoundEnabled = NullableBooleanSyncProperty.Factory.create(preferencesRemoteEntity.pomodoroGlobalSoundEnabled),
        pomodoroAutoStartSessionsEnabled = NullableBooleanSyncProperty.Factory.create(preferencesRemoteEntity.pomodoroAutoStartSessionsEnabled),
        pomodoroAutoStartBreaksEnabled = NullableBooleanSyncProperty.Factory.create(preferencesRemoteEntity.pomodoroAutoStartBreaksEnabled),
        pomodoroCountdownTimerEnabled = NullableBooleanSyncProperty.Factory.create(preferencesRemoteEntity.pomodoroCountdownTimerEnabled),
        pomodoroNotificationsEnabled = NullableBooleanSyncProperty.Factory.create(preferencesRemoteEntity.pomodoroNotificationsEnabled),
        pomodoroPreventScreenLockEnabled = NullableBooleanSyncProperty.Factory.create(preferencesRemoteEntity.pomodoroPreventScreenLockEnabled),

        promptRunningTimeEntryOverrideMode = NullableStringSyncProperty(preferencesRemoteEntity.promptRunningTimeEntryOverrideMode?.name, preferencesRemoteEntity.promptRunningTimeEntryOverrideMode?.name, SyncStatus.InSync),

        showQRScanner = NullableBooleanSyncProperty.Factory.create(preferencesRemoteEntity.showQRScanner),
        timeEntryItemDisplayStyle = NullableStringSyncProperty(preferencesRemoteEntity.timeEntryItemDisplayStyle?.name, preferencesRemoteEntity.timeEntryItemDisplayStyle?.name, SyncStatus.InSync),

        defaultHealthConnectTag = NullableEntityIdSyncProperty(
            healthTagId,
            healthTagId,
            SyncStatus.InSync
        ),
        defaultHealthConnectProject = NullableProjectLocalIdSyncProperty(
            healthProjectId,
            healthProjectId,
            SyncStatus.InSync
        ),
        enabledHealthConnectActivityCategories = UserPreferences.DEFAULT.enabledHealthConnectActivityCategories,
        calendarIntegrationEnabled = UserPreferences.DEFAULT.calendarIntegrationEnabled,

        showGoalsEnabled = NullableBooleanSyncProperty(
            preferencesRemoteEntity.showGoalsEnabled,
            preferencesRemoteEntity.showGoalsEnabled,
            SyncStatus.InSync
        ),
        timezone = NullableStringSyncProperty(timezone, timezone, SyncStatus.InSync),
        subscriptionToken = null,
        oauthProviders = oauthProviders,
        togglAccountsId = togglAccountsId,
        intercomHash = intercomHash,
        calendarIds = UserPreferences.DEFAULT.calendarIds,
        tempAuthorizationUpdatedAt = authorizationUpdatedAt,
        authorizationUpdatedAt = authorizationUpdatedAt,
        syncStatus = SyncStatus2.SyncNeeded
    )
}
