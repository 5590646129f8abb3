/*
 * Receives Firebase push messages and token refreshes. Intercom pushes go straight to the Intercom
 * client; every other message starts a sync after a five-second wait, tagged by the message
 * priority, then logs it and records an analytics event when the app is visible. A shared pending
 * job means a burst of messages ends in one sync, for the last message. New tokens are sent both
 * to the app's token service and to Intercom.
 */
package com.weltera.services

import app.action.AppAction
import app.action.AppState
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.weltera.common.feature.services.analytics.AnalyticsEvent
import dagger.hilt.android.AndroidEntryPoint
import com.weltera.common.feature.domain.SyncController
import com.weltera.common.services.tokens.FcmTokenService
import io.intercom.android.sdk.push.IntercomPushClient
import java.time.OffsetDateTime
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import lifecycle.isVisible
import app.messaging.AnalyticsClient
import com.weltera.komposable.architecture.Store
import com.weltera.common.storage.LastTimeUsageStore
import time.TimeService
import com.weltera.models.domain.SyncReason
import timber.log.Timber
import kotlin.time.Duration.Companion.seconds

@AndroidEntryPoint(FirebaseMessagingService::class)
class MessagingService : Hilt_MessagingService() {

    companion object {
        /**
         * Held in the companion so it is shared across service instances and survives between
         * messages.
         */
        private var currentJob: Job? = null
    }

    @Inject
    internal lateinit var fcmTokenService: FcmTokenService

    @Inject
    internal lateinit var syncController: SyncController

    @Inject
    internal lateinit var lastTimeUsageStore: LastTimeUsageStore

    @Inject
    internal lateinit var timeService: TimeService

    @Inject
    internal lateinit var analyticService: AnalyticsClient

    @Inject
    internal lateinit var store: Store<AppState, AppAction>

    @Inject
    lateinit var intercomPushClient: IntercomPushClient

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val map = message.data

        if (intercomPushClient.isIntercomPush(map)) {
            intercomPushClient.handlePush(application, map)
            return
        }

        val currentDateTime = timeService.nowDateTime().toEpochSecond()
        // Blocks the calling thread until the stored last sync attempt is read.
        val lastUsageDateTime = runBlocking {
            lastTimeUsageStore.getLastSyncAttempt()
        }
        // With no stored attempt, OffsetDateTime.MIN makes the gap very large; with now at 1000 s
        // and the attempt at 940 s it is 60.
        val secondsSinceLastUsage = currentDateTime - (lastUsageDateTime ?: OffsetDateTime.MIN).toEpochSecond()
        // This is the delivered priority, which can differ from the priority the message was sent
        // with.
        val isHighPrioNotification = message.priority == RemoteMessage.PRIORITY_HIGH

        val reason = if (isHighPrioNotification) {
            SyncReason.HighPriorityPushNotification
        } else {
            SyncReason.PushNotification
        }

        // Cancelling the waiting job debounces: messages 2 s apart cancel the first during its
        // delay, so only the second syncs.
        currentJob?.cancel()
        currentJob = CoroutineScope(Dispatchers.Main).launch {
            delay(5.seconds)
            syncController.launch(reason)
            processRemoteMessage(message, secondsSinceLastUsage, isHighPrioNotification)
            // Cleared only when the job runs to the end; a cancelled job leaves the newer job in
            // place.
            currentJob = null
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        fcmTokenService.subscribeToken(token, executeImmediately = true)
        intercomPushClient.sendTokenToIntercom(application, token)
    }

    private suspend fun processRemoteMessage(message: RemoteMessage, sincelastTime: Long, isHighPriority: Boolean) {
        Timber.tag("MessagingService").d("Message received: ${message.data}, sinceLastTime: $sincelastTime, priority: ${message.priority}, originalPriority: ${message.originalPriority}")

        // True when the delivered priority was lowered from the priority the message was sent
        // with.
        val wasDeprioritized = message.originalPriority != message.priority
        // The event is recorded only while the app's lifecycle state reports visible.
        if (isActivityVisible()) {
            analyticService.track(
                AnalyticsEvent(
                    "pushNotificationReceived",
                    mapOf(
                        "isHighPriority" to isHighPriority.toString(),
                        "wasDeprioritized" to wasDeprioritized.toString(),
                    ),
                ),
            )
        }
    }

    /**
     * Takes the store's current lifecycle state from the first value its state flow emits.
     */
    private suspend fun isActivityVisible() = store.state.map { it.lifecycleState }.first().isVisible()
}
