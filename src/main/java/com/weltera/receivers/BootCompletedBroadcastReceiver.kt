/*
 * Reacts to boot, locked boot and package-replaced broadcasts by refreshing widgets and then the
 * timer notification on the main dispatcher. The receiver is kept alive past onReceive by goAsync,
 * and the pending result is finished only after both updates return, in that order.
 */
package com.weltera.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import com.weltera.komposable.scope.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.weltera.widgets.notifications.TimerNotificationsUpdater
import app.widget3.WidgetUpdater

@AndroidEntryPoint(BroadcastReceiver::class)
class BootCompletedBroadcastReceiver : Hilt_BootCompletedBroadcastReceiver() {

    /**
     * Locked boot fires before the user unlocks, and package replacement clears widget state and
     * the timer notification without a reboot, so all three refresh widgets and restore it.
     */
    companion object {
        private val bootActions = listOf(
            Intent.ACTION_BOOT_COMPLETED,
            Intent.ACTION_LOCKED_BOOT_COMPLETED,
            Intent.ACTION_MY_PACKAGE_REPLACED,
        )
    }

    @Inject
    internal lateinit var widgetUpdater: WidgetUpdater

    @Inject
    internal lateinit var timerNotificationsUpdater: TimerNotificationsUpdater

    @Inject
    internal lateinit var dispatcherProvider: DispatcherProvider

    override fun onReceive(context: Context, intent: Intent) {
        // The generated Hilt base class injects the fields in its onReceive, so this call must
        // come before any injected field is read below.
        super.onReceive(context, intent)

        if (intent.action in bootActions) {
            // Lets the suspending updates outlive onReceive; finish below releases the broadcast.
            val pendingResult = goAsync()
            CoroutineScope(dispatcherProvider.main).launch {
                widgetUpdater.updateWidgets(context)
                timerNotificationsUpdater.updateTimerNotifications(context)
                pendingResult.finish()
            }
        }
    }
}
