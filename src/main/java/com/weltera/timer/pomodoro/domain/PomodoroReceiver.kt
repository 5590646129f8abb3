/*
 * Restarts the pomodoro service when the app comes back after a reboot or an update. On one of
 * three restart broadcasts, the receiver keeps itself alive with goAsync and reads the stored
 * pomodoro info once. It then checks whether the break or the focus entry is still creating or
 * running, and only in that case starts PomodoroService. Each of the coroutine's three return
 * paths finishes the pending broadcast result.
 */
package com.weltera.timer.pomodoro.domain

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.interfaces.PomodoroRepository
import com.weltera.repository.interfaces.TimeEntryRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import pomodoro.timeEntryIsCreatingOrRunning

@AndroidEntryPoint(BroadcastReceiver::class)
class PomodoroReceiver : Hilt_PomodoroReceiver() {

    companion object {
        private val restartActions = listOf(
            Intent.ACTION_BOOT_COMPLETED,
            Intent.ACTION_LOCKED_BOOT_COMPLETED,
            Intent.ACTION_MY_PACKAGE_REPLACED
        )
    }

    @Inject
    lateinit var dispatcherProvider: DispatcherProvider
    @Inject
    lateinit var repository: TimeEntryRepository
    @Inject
    lateinit var pomodoroRepository: PomodoroRepository

    // Restarts the pomodoro service after boot or an app update when a focus session or break was running.
    override fun onReceive(context: Context, intent: Intent) {
        // The Hilt-generated base class injects the fields in its onReceive, so the lateinit
        // fields are only set after this call.
        super.onReceive(context, intent)

        // Only boot, locked boot and package-replaced broadcasts go on; any other action is
        // ignored before goAsync is taken.
        if (intent.action !in restartActions) return

        // goAsync lets the coroutine outlive onReceive; the broadcast stays pending until finish
        // is called, which each branch below does.
        val asyncResult = goAsync()
        CoroutineScope(dispatcherProvider.main).launch {

            // Only the first emission is used; null means no pomodoro info is stored, so there is
            // nothing to resume.
            val pomodoroInfo = pomodoroRepository.loadPomodoroInfo().first()

            if (pomodoroInfo == null) {
                asyncResult.finish()
                return@launch
            }

            val breakIsRunning =
                timeEntryIsCreatingOrRunning(
                    pomodoroInfo.breakTimeEntryId
                ) { id -> repository.loadTimeEntries().first().firstOrNull { it.id == id } }
            // The || skips the focus lookup when the break already counts as running; each lookup
            // takes the first emitted entry list and picks the entry by id.
            val isRunning =
                breakIsRunning ||
                timeEntryIsCreatingOrRunning(
                    pomodoroInfo.focusTimeEntryId,
                ) { id -> repository.loadTimeEntries().first().firstOrNull { it.id == id } }

            if (!isRunning) {
                asyncResult.finish()
                return@launch
            }

            val serviceIntent = Intent(context, PomodoroService::class.java)
            // From API 26 a service started from the background has to go through
            // startForegroundService; older versions accept a plain startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(context, serviceIntent)
            } else {
                context.startService(serviceIntent)
            }
            asyncResult.finish()
        }

    }
}
