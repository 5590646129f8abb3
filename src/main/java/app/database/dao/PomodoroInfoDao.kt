/*
 * Declares storage for pomodoro info rows. The insert method wraps the raw id from insertEntity as
 * a PomodoroId, and findLatest and getDatabaseFlow return a nullable row.
 */
package app.database.dao

import app.model.DatabasePomodoroInfo
import app.timeentry2.PomodoroInfo.PomodoroId
import kotlinx.coroutines.flow.Flow

interface PomodoroInfoDao : SyncableDao2<DatabasePomodoroInfo> {
    suspend fun insert(pomodoroInfo: DatabasePomodoroInfo): PomodoroId {
        return PomodoroId(insertEntity(pomodoroInfo))
    }

    suspend fun update(info: DatabasePomodoroInfo)

    suspend fun findLatest(): DatabasePomodoroInfo?

    fun getDatabaseFlow(): Flow<DatabasePomodoroInfo?>
    suspend fun deleteAll()
}
