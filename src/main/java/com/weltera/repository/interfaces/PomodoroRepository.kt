/*
 * Streams the stored pomodoro info, which may be null, and saves new info.
 */
package com.weltera.repository.interfaces

import app.timeentry2.PomodoroInfo
import kotlinx.coroutines.flow.Flow

interface PomodoroRepository {
    fun loadPomodoroInfo(): Flow<PomodoroInfo?>
    suspend fun update(pomodoroInfo: PomodoroInfo)
}
