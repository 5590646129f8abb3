/*
 * Starts the pomodoro foreground service as a side effect whose result never returns to the store,
 * since execute always gives null.
 */
package com.weltera.timer.pomodoro.domain

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.weltera.komposable.architecture.Effect
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class StartPomodoroServiceEffect @Inject constructor(
    @ApplicationContext private val context: Context
) : Effect<PomodoroAction> {

    override suspend fun execute(): PomodoroAction? {
        // The foreground variant is used, so the started service must promote itself with
        // startForeground soon after it starts.
        ContextCompat.startForegroundService(context, Intent(context, PomodoroService::class.java))
        return null
    }
}
