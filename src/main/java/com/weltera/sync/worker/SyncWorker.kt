/*
 * Runs one sync pass in the background under WorkManager. doWork reads the requested reason and
 * checks the stored token. It then runs the sync sequence with every injected listener, records
 * the success time and refreshes widgets. Any exception, including an invalid token, ends the run
 * as a failure. A cancellation also records the reason with the sync throttle and sends an
 * analytics event describing battery and network state. Timer notifications are refreshed after
 * every run.
 */
package com.weltera.sync.worker

import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import app.api.TokenValidityChecker
import com.weltera.common.feature.services.analytics.AnalyticsService
import com.weltera.common.storage.LastTimeUsageStore
import app.sync2.NetworkValidationCheck
import app.sync2.SyncThrottle
import app.widget3.WidgetUpdater
import com.weltera.models.domain.SyncReason
import com.weltera.api.exceptions.InvalidTokenException
import com.weltera.common.feature.services.analytics.Event
import com.weltera.common.services.notifications.NotificationService
import com.weltera.common.services.notifications.TogglNotificationChannel
import com.weltera.sync.sequence.SyncSequence
import com.weltera.sync.sequence.SyncSequenceListener
import com.weltera.widgets.notifications.TimerNotificationsUpdater
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import com.weltera.komposable.scope.DispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Runs one sync pass as a WorkManager job; the sync reason arrives in the input data as a
 * SyncReason ordinal.
 */
internal class SyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted parameters: WorkerParameters,
    dispatcherProvider: DispatcherProvider,
    private val syncSequence: SyncSequence,
    private val lastTimeUsageStore: LastTimeUsageStore,
    private val notificationService: NotificationService,
    private val syncListeners: Set<@JvmSuppressWildcards SyncSequenceListener>,
    private val timerNotificationsUpdater: TimerNotificationsUpdater,
    private val tokenValidityChecker: TokenValidityChecker,
    private val analyticsService: AnalyticsService,
    private val widgetUpdater: WidgetUpdater,
) : CoroutineWorker(context, parameters) {

    /**
     * Overrides the deprecated coroutineContext so doWork runs on the provider's IO dispatcher.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override val coroutineContext: CoroutineDispatcher = dispatcherProvider.io

    override suspend fun doWork(): Result {
        // A missing key falls back to Periodic here, so the sync and the throttle always receive a
        // reason.
        val syncReason = readSyncReason() ?: SyncReason.Periodic
        return try {
            // An invalid token skips the sync and is thrown, so it reaches the same catch block
            // and produces a failure result.
            if (tokenValidityChecker.isValid()) {

                syncSequence.sync(syncListeners, syncReason)
                // Reached only when sync returns without throwing, so the last-successful-sync
                // time never moves on a failed or cancelled pass.
                lastTimeUsageStore.setLastSuccessfulSync()
                val context = applicationContext
                widgetUpdater.updateWidgets(context)
                Result.success()
            } else {
                throw InvalidTokenException()
            }
        } catch (exception: Exception) {
            // Cancellation is not logged as an error; it is recorded with the throttle and
            // reported to analytics instead.
            if (exception is CancellationException) {
                SyncThrottle.recordPeriodicSync(syncReason)
                // The reason is read again without the Periodic fallback, so the event carries
                // null when the input had no reason; stopReason comes from WorkManager.
                val syncReasonLog = createSyncCancelledEvent(readSyncReason(), stopReason)
                analyticsService.track(syncReasonLog)
            } else {
                Timber.tag("SyncWorker").e(exception)
            }
            Result.failure()
        } finally {
            // Notifications are refreshed whatever the outcome, even after cancellation
            withContext(NonCancellable) {
                timerNotificationsUpdater.updateTimerNotifications(applicationContext)
            }
        }
    }

    /**
     * Returns null when the key is missing; an ordinal outside SyncReason's range throws
     * ArrayIndexOutOfBoundsException.
     */
    private fun readSyncReason(): SyncReason? {
        val reasonType = inputData.getInt(
            SyncReason::class.java.name,
            -1
        )
        return if (reasonType == -1) null
        else SyncReason.values()[reasonType]
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification =
            notificationService.getNotificationBuilderForChannel(TogglNotificationChannel.Sync).build()
        // On API 34 and above the data-sync foreground service type is declared; older versions
        // use the two-argument constructor.
        return if (Build.VERSION.SDK_INT >= 34) {
            ForegroundInfo(
                1002,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            ForegroundInfo(1002, notification)
        }
    }

    /**
     * Collects battery and network state at the moment of cancellation; missing values are sent
     * as "null".
     */
    fun createSyncCancelledEvent(
        syncReason: SyncReason?,
        stopReason: Int
    ): Event {
        val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // Registering a null receiver for the sticky battery intent returns the last broadcast
        // without subscribing; a null result leaves status and level null.
        val batteryStatus: Intent? = applicationContext.registerReceiver(null, filter)

        val status: Int? = batteryStatus?.getIntExtra(android.os.BatteryManager.EXTRA_STATUS, -1)
        // Converts to a percentage: level 3 on scale 5 gives 300 / 5 = 60.0.
        val level: Float? = batteryStatus?.let {
            val l = it.getIntExtra(android.os.BatteryManager.EXTRA_LEVEL, -1)
            val s = it.getIntExtra(android.os.BatteryManager.EXTRA_SCALE, -1)
            (l * 100).toFloat() / s
        }

        val cm =
            applicationContext.getSystemService(ConnectivityManager::class.java)!!
        val isConnected: Boolean = cm.activeNetworkInfo?.isConnected == true
        val activeNetwork: Network? = cm.activeNetwork
        // Computed lazily by NetworkValidationCheck from cm and the active network, only when the
        // event reads it.
        val isValidated by lazy(NetworkValidationCheck(cm, activeNetwork))

        // Stays null below API 23 or when the worker has no assigned network; otherwise true only
        // if that network is the active one.
        var isWorkerNetworkActive: Boolean? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val workerNetwork: Network? = this@SyncWorker.network
            isWorkerNetworkActive = workerNetwork?.let {
                workerNetwork == activeNetwork
            }
        }

        return Event.syncCancelled(
            isNetworkConnected = isConnected,
            isNetworkValidated = isValidated,
            workerNetworkIsActive = isWorkerNetworkActive,
            batteryStatus = status,
            batteryLevel = level,
            isWorkerStopped = isStopped,
            syncReason = syncReason,
            stopReason = stopReason,
        )
    }
}
