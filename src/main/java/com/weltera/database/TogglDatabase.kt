/*
 * Callers reach DAOs through these accessors and never through the Room class itself, which keeps
 * Room types out of their signatures. TogglRoomDatabase_Impl backs each accessor with a DAO built
 * on first call and reused after, and DatabaseModule makes only some of them injectable on their
 * own.
 */
package com.weltera.database

import app.database.dao.GoalDao
import com.weltera.database.dao.ClientDao
import com.weltera.database.dao.ExternalCalendarIntegrationDao
import com.weltera.database.dao.FavoriteDao
import com.weltera.database.dao.OrganizationDao
import com.weltera.database.dao.PomodoroInfoDao
import com.weltera.database.dao.ProjectDao
import com.weltera.database.dao.SyncDao
import com.weltera.database.dao.TagDao
import com.weltera.database.dao.TaskDao
import com.weltera.database.dao.TimeEntryDao
import com.weltera.database.dao.UserDao
import com.weltera.database.dao.WorkspaceDao

/**
 * The local database as the rest of the app sees it: one DAO per table family and a way to run a
 * block as one transaction.
 */
interface TogglDatabase {
    fun timeEntryDao(): TimeEntryDao

    fun projectDao(): ProjectDao

    fun workspaceDao(): WorkspaceDao

    fun clientDao(): ClientDao

    fun tagDao(): TagDao

    fun taskDao(): TaskDao

    fun userDao(): UserDao

    fun syncDao(): SyncDao

    fun organizationDao(): OrganizationDao

    fun pomodoroInfoDao(): PomodoroInfoDao

    fun externalCalendarsIntegrationDao(): ExternalCalendarIntegrationDao

    fun favoriteDao(): FavoriteDao

    fun goalDao(): GoalDao

    /**
     * Both the function and the block suspend, so suspend DAO calls can run inside the block, and
     * R lets the block pass a result back to the caller.
     */
    suspend fun <R> withTransaction(block: suspend () -> R): R
}
