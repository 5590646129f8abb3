/*
 * Carries out actions raised from home-screen widgets, tiles, notifications and shortcuts as a
 * WorkManager coroutine job. doWork hands the input Data to handleIntent, which reads the action
 * name and then, depending on the branch, logs analytics, calls the widget repository, or asks the
 * widget updater for a refresh. After any recognised action it starts a sync and redraws all
 * widgets before reporting success. The lateinit collaborators below must be assigned before the
 * worker runs. Smart reminder actions build their description, start time and duration through
 * parseReminderData and readLongInput.
 */
package com.weltera.widgets

import app.messaging.AnalyticsClient
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.weltera.common.feature.services.analytics.AnalyticsEvent
import model.SyncTrigger
import app.timeentry2.TimeEntryInvitation
import notifications.NotificationBuilder
import notifications.NotificationType
import repository.WidgetRepository
import app.effects2.SyncController
import time.TimeService
import tracking.ApplicationShortcutSource
import tracking.StartOrigin
import app.widget3.GlanceWidgetUpdater
import app.widget3.ReportPeriod
import work.WorkManagerProvider
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime

class WidgetActionsHandlerWorker(private val context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {

    /**
     * None of these fields is set by the constructor, so whatever creates the worker must assign
     * them before doWork; reading an unassigned one throws UninitializedPropertyAccessException.
     */
    lateinit var widgetRepository: WidgetRepository
    lateinit var syncController: SyncController
    lateinit var analyticsService: AnalyticsClient
    lateinit var timeService: TimeService
    lateinit var workManagerProvider: WorkManagerProvider
    lateinit var notificationService: NotificationBuilder

    override suspend fun doWork(): Result {
        return handleIntent(inputData)
    }

    /**
     * A missing action name returns failure with no side effects, while an unrecognised name
     * throws from error(), so in both cases the sync and widget refresh at the end never run.
     */
    private suspend fun handleIntent(intentData: Data): Result {
        val action: String = intentData.getString("WidgetActionName")
            ?: return Result.failure()
        when (action) {
            "StartTimeEntryAction",
            "TileStartTimeEntryAction" -> {
                // Only the tile variant maps to ContinueMostRecent, so tile starts log an extra
                // StartTimeEntry shortcut event and widget starts log just the time-entry event.
                val origin = when (action) {
                    "TileStartTimeEntryAction" -> StartOrigin.ContinueMostRecent
                    else -> StartOrigin.Widget
                }
                val newEvent = AnalyticsEvent.EventFactory.createTimeEntryEvent(
                    false, false, false, false, true, 0, 0, origin
                )
                analyticsService.track(newEvent)

                if (origin == StartOrigin.ContinueMostRecent) {
                    val analyticsEvent =
                        AnalyticsEvent.EventFactory.applicationShortcut(ApplicationShortcutSource.StartTimeEntry)
                    analyticsService.track(analyticsEvent)
                }
                widgetRepository.startTimeEntry()
            }
            "StopRunningTimeEntryAction",
            "TileStopRunningTimeEntryAction" -> {
                // Origin is "Tile" for the tile action and "Widget" otherwise; only tile stops
                // also log the StopTimeEntry shortcut event below.
                val analyticsEvent = AnalyticsEvent(
                    name = "TimeEntryStopped",
                    context = mapOf(
                        "Origin" to if (action == "TileStopRunningTimeEntryAction")
                            "Tile"
                        else
                            "Widget"
                    )
                )
                analyticsService.track(analyticsEvent)
                if (action == "TileStopRunningTimeEntryAction") {
                    val shortcutEvent = AnalyticsEvent.EventFactory.applicationShortcut(ApplicationShortcutSource.StopTimeEntry)
                    analyticsService.track(shortcutEvent)
                }
                widgetRepository.stopRunningTimeEntry()
            }
            "StopRunningTimeEntryFromTimeEntryNotificationAction",
            "ShortcutsStopRunningTimeEntryAction" -> {
                // Stops from notifications and shortcuts go straight to the repository and record
                // no analytics.
                widgetRepository.stopRunningTimeEntry()
            }
            "ContinueTimeEntryAction" -> {
                // A missing id reads as 0 and is skipped
                val timeEntryId = intentData.getLong("ContinueTimeEntryAction", 0L)
                if (timeEntryId != 0L) {
                    val analyticsEvent = AnalyticsEvent(
                        name = "TimeEntryContinued",
                        context = mapOf(
                            "Source" to "Widget",
                        )
                    )
                    analyticsService.track(analyticsEvent)
                    widgetRepository.continueTimeEntry(timeEntryId)
                }
            }
            "ContinueTimeEntryFromTimeEntryNotificationAction" -> {
                // The repository chooses the entry; a null entry or null local id makes this
                // branch do nothing, but the sync and refresh after the when still run.
                val timeEntry = widgetRepository.findTimeEntryToContinue()
                val id = timeEntry?.localId?.value
                if (id != null) {
                    widgetRepository.continueTimeEntry(id)
                }
            }
            "ContinueFavorite" -> {
                val favoriteId = intentData.getLong("ContinueFavorite", 0L)
                if (favoriteId != 0L) {
                    // The event is logged only when the repository returns a favorite, so an id it
                    // cannot resolve records nothing.
                    val favorite = widgetRepository.continueFavorite(favoriteId)

                    if (favorite != null) {
                        val analyticsEvent = AnalyticsEvent(
                            name = "FavoriteClicked",
                            context = mapOf(
                                "IsPublic" to favorite.isPublic.toString()
                            )
                        )
                        analyticsService.track(analyticsEvent)
                    }
                }
            }
            "RefreshBillableWidgetAction" -> {
                // Refresh actions only queue a widget update here; the shared sync and
                // updateAllWidgets afterwards still follow.
                GlanceWidgetUpdater.updateBillableWidget(workManagerProvider, ReportPeriod.ForcedByUser)
            }
            "RefreshReportsSummaryWidgetAction" -> {
                GlanceWidgetUpdater.updateReportsSummaryWidget(workManagerProvider, ReportPeriod.ForcedByUser)
            }
            "StartTimeEntryFromTimeEntryNotificationAction" -> {
                // Starts an entry with an empty description, unlike the widget start, which calls
                // the overload without an argument.
                widgetRepository.startTimeEntry("")
            }
            "SmartReminderStartTimeEntryAction" -> {
                val reminder = parseReminderData(intentData)

                widgetRepository.startTimeEntry(reminder.description)
            }
            "SmartReminderCopyAsTimeEntryAction" -> {
                val reminder = parseReminderData(intentData)

                // The duration must arrive in the input as a Long; parseReminderData returns null
                // for it otherwise, and the non-null assertion then throws here.
                widgetRepository.copySmartReminderAsTimeEntry(
                    description = reminder.description,
                    startTime = reminder.startTime,
                    duration = reminder.duration!!
                )
            }
            "DismissSmartNotificationAction" -> {
                val analyticsEvent = AnalyticsEvent("SmartNotificationDismissed", emptyMap())
                analyticsService.track(analyticsEvent)
            }
            "DeclineTimeEntryInvitationFromNotificationAction" -> {
                val invitationId = intentData.getLong("InvitationId", 0L)
                if (invitationId != 0L) {
                    widgetRepository.declineInvitation(TimeEntryInvitation.ServerId(invitationId))
                }
            }
            "DismissTimeEntryInvitationFromNotificationAction" -> {
                // Every id in the array is wrapped as a ServerId; an absent array skips the
                // repository call, while an empty one passes an empty list.
                val invitationIds = intentData.getLongArray("InvitationIds")
                    ?.map { TimeEntryInvitation.ServerId(it) }

                if (invitationIds != null) {
                    widgetRepository.dismissInvitations(invitationIds)
                }
            }
            "AcceptTimeEntryInvitationFromNotificationAction" -> {
                val invitationId = intentData.getLong("InvitationId", 0L)
                if (invitationId != 0L) {
                    widgetRepository.acceptTimeEntryInvitation(TimeEntryInvitation.ServerId(invitationId))
                }
            }
            else -> error("Cannot handle intent with action $action")
        }

        // Runs after every handled branch, including the ones that did nothing because an id was 0
        // or not found.
        syncController.startSync(SyncTrigger.WidgetAction)

        GlanceWidgetUpdater.updateAllWidgets(context)

        return Result.success()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notificationBuilder = notificationService.createNotification(NotificationType.Widget)
        // On Android 14 (UPSIDE_DOWN_CAKE) and later the short-service foreground type is passed
        // as well; both branches use the same notification id and the same widget notification.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ForegroundInfo(
                1002,
                notificationBuilder.build(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE
            )
        } else {
            ForegroundInfo(1002, notificationBuilder.build())
        }
    }

    private fun parseReminderData(intentData: Data): SmartReminderData {
        // A missing description becomes an empty string, so the start and copy calls always
        // receive a non-null text.
        val description = intentData.getString("Description") ?: ""
        // Start time is sent as epoch seconds; falls back to the current time
        val startTime = readLongInput(intentData, "StartTime")
            ?.let { OffsetDateTime.ofInstant(Instant.ofEpochSecond(it), timeService.zoneOffset()) }
            ?: timeService.nowDateTime()
        // A Duration of 1800 becomes 30 minutes; a missing key, or a value not stored as a Long,
        // leaves it null.
        val duration = readLongInput(intentData, "Duration")?.let { Duration.ofSeconds(it) }

        return SmartReminderData(
            description = description,
            startTime = startTime,
            duration = duration
        )
    }

    /**
     * Carries the parsed reminder values between parseReminderData and the two smart reminder
     * branches; duration stays nullable because the input may lack it.
     */
    private data class SmartReminderData(
        val description: String,
        val startTime: OffsetDateTime,
        val duration: Duration?
    )

    companion object {
        // Returns the value only when the key holds a Long
        private fun readLongInput(workData: Data, key: String): Long? {
            // Checking keyValueMap first tells a missing key apart from a stored 0, which getLong
            // alone cannot do; a value stored as an Int under the key also yields null.
            return if (workData.keyValueMap[key] is Long) workData.getLong(key, 0) else null
        }
    }
}
