/*
 * Runs the pomodoro as a foreground service. onCreate shows the notification and joins a
 * one-second ticker with the store's state, and onTick handles every emission on the main thread.
 * onTick picks the phase from the state and updates the notification with the time left. Once a
 * phase is over, it plays the end sound and dispatches the matching auto-stop action, once per
 * phase. With neither phase running it stops the service, and onDestroy cancels the ticking and
 * releases the player.
 */
package com.weltera.timer.pomodoro.domain

import android.app.Notification
import android.content.Intent
import android.media.MediaPlayer
import android.os.IBinder
import com.weltera.common.extensions.tickerFlow
import com.weltera.common.services.notifications.NotificationService
import com.weltera.common.services.notifications.TogglNotificationChannel
import com.weltera.komposable.architecture.Store
import com.weltera.timer.R
import dagger.hilt.android.AndroidEntryPoint
import java.time.Duration
import java.time.OffsetDateTime
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import time.TimeService

/**
 * Keeps a running pomodoro going while the app is in the background: a foreground notification
 * shows the focus session or break and its time left, each second; when the focus session or the
 * break has lasted its set length the store is told (AutoStopFocusSession, AutoStopBreak) and the
 * end sound plays. The ticking sound plays during a focus session while the user has it on. With
 * no focus session and no break running the service stops itself.
 */
@AndroidEntryPoint(android.app.Service::class)
class PomodoroService : Hilt_PomodoroService() {

    @Inject
    lateinit var notificationService: NotificationService

    @Inject
    lateinit var timeService: TimeService

    @Inject
    lateinit var store: Store<PomodoroState, PomodoroAction>

    @Inject
    lateinit var pomodoroSoundPlayer: PomodoroSoundPlayer

    /**
     * Work on the Main dispatcher keeps onTick and the dispatches to the store on the main thread.
     * The scope is cancelled in onDestroy.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    // The phase (by its start time) whose end was already sent, so a tick before the store has
    // caught up does not send it twice.
    private var endedPhaseStart: OffsetDateTime? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        // super.onCreate runs first because it injects the fields used below.
        super.onCreate()

        // Android requires startForeground soon after the service starts.
        startForeground(NOTIFICATION_ID, notification(getString(R.string.pomodoro_running_state_title), ""))

        // combine waits for a first value from both flows, then emits whenever either one emits,
        // always carrying the latest state. A state change is therefore handled at once rather
        // than on the next second.
        combine(tickerFlow(Duration.ofSeconds(1)), store.state) { _, state -> state }
            .onEach { state -> onTick(state) }
            .launchIn(scope)
    }

    private fun onTick(state: PomodoroState) {
        val preferences = state.preferences
        val now = timeService.now()
        val focusTimeEntry = state.focusTimeEntry
        val breakStartTime = state.breakStartTime
        val soundOn = preferences.pomodoroGlobalSoundEnabled

        when {
            state.focusIsRunning() && focusTimeEntry != null -> {
                // The ticking sound needs both the global sound switch and the focus switch. Any
                // other case pauses it on every tick.
                if (soundOn && preferences.pomodoroFocusSoundEnabled) pomodoroSoundPlayer.playTickingSound()
                else pomodoroSoundPlayer.pauseTickingSound()
                // Time left is start plus focus length minus now. For example, a start of
                // 10:00:00, a length of 25 min and a now of 10:24:30 give 30 s.
                val left = Duration.between(now, focusTimeEntry.startTime.plus(preferences.pomodoroFocusDuration))
                // Zero counts as over, so the last notification shown is never 0:00.
                if (!left.isNegative && !left.isZero) {
                    show(getString(R.string.pomodoro_running_state_title), left)
                } else if (endedPhaseStart != focusTimeEntry.startTime) {
                    endedPhaseStart = focusTimeEntry.startTime
                    pomodoroSoundPlayer.pauseTickingSound()
                    if (soundOn && preferences.pomodoroBreakStartSoundEnabled) play(R.raw.ah_alarm)
                    // The ticking sound is paused before the break-start sound plays.
                    store.dispatch(PomodoroAction.AutoStopFocusSession)
                }
            }
            state.breakIsRunning() && breakStartTime != null -> {
                pomodoroSoundPlayer.pauseTickingSound()
                val left = Duration.between(now, breakStartTime.plus(preferences.pomodoroBreakDuration))
                if (!left.isNegative && !left.isZero) {
                    show(getString(R.string.pomodoro_break_state_title), left)
                } else if (endedPhaseStart != breakStartTime) {
                    endedPhaseStart = breakStartTime
                    // A break's end plays the session-start sound, under its own preference
                    // together with the global switch.
                    if (soundOn && preferences.pomodoroSessionStartSoundEnabled) play(R.raw.ah_pomodoro)
                    store.dispatch(PomodoroAction.AutoStopBreak)
                }
            }
            else -> {
                pomodoroSoundPlayer.pauseTickingSound()
                // stopSelf leads to onDestroy, which cancels the ticker collection.
                stopSelf()
            }
        }
    }

    private fun show(title: String, left: Duration) {
        val seconds = left.seconds
        // Seconds are truncated and minutes are not capped at 59. For example, 1499 s gives
        // "24:59", 29.6 s gives "0:29", and 65 minutes gives "65:00".
        val text = String.format("%d:%02d", seconds / 60, seconds % 60)
        // Calling startForeground again with the same id replaces the shown notification.
        // setOnlyAlertOnce keeps these updates from alerting again.
        startForeground(NOTIFICATION_ID, notification(title, text))
    }

    private fun notification(title: String, text: String): Notification =
        notificationService.getNotificationBuilderForChannel(TogglNotificationChannel.TimerNotifications)
            .setSmallIcon(R.drawable.ic_running)
            .setContentTitle(title)
            .setContentText(text)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .build()

    private fun play(sound: Int) {
        // Each sound gets a fresh player, which is released when playback completes. If create
        // returns null, nothing plays.
        MediaPlayer.create(this, sound)?.apply {
            setOnCompletionListener { it.release() }
            start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops the ticker, so onTick does not run after the player is
        // released.
        scope.cancel()
        pomodoroSoundPlayer.release()
    }

    companion object {
        private const val NOTIFICATION_ID = 1013
    }
}
