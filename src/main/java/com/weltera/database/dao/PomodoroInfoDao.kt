/*
 * Room access to the pomodoro_info table. Both reads select the whole table into one nullable row,
 * so a null result means the table is empty.
 */
package com.weltera.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.weltera.database.models.DatabasePomodoroInfo
import app.timeentry2.PomodoroInfo
import kotlinx.coroutines.flow.Flow

@Dao
interface PomodoroInfoDao : EntityDao<DatabasePomodoroInfo> {
    @Query("DELETE FROM pomodoro_info")
    suspend fun clear()

    suspend fun insert(entity: DatabasePomodoroInfo): PomodoroInfo.PomodoroId =
        PomodoroInfo.PomodoroId(insertRaw(entity))

    @Query("SELECT * FROM pomodoro_info")
    fun getFlow(): Flow<DatabasePomodoroInfo?>

    @Query("SELECT * FROM pomodoro_info")
    suspend fun get(): DatabasePomodoroInfo?
}
