/*
 * Implements TogglDatabase by delegating to a wrapped database, so it can stand in wherever a
 * TogglDatabase is expected. Each DAO accessor returns a DAO fetched from the wrapped database on
 * first use and cached afterwards. Of these DAOs, only the sync DAO is replaced: it is wrapped
 * with the analytics service, so sync calls pass through SyncDaoTrackingProxy while every other
 * DAO is the wrapped database's own. Transactions are forwarded unchanged, and the extension
 * function at the end builds the proxy from any TogglDatabase.
 */
package com.weltera.database.analytics

import com.weltera.common.feature.services.analytics.AnalyticsService
import com.weltera.database.TogglDatabase
import com.weltera.database.dao.ClientDao
import com.weltera.database.dao.ExternalCalendarIntegrationDao
import com.weltera.database.dao.FavoriteDao
import com.weltera.database.dao.OrganizationDao
import com.weltera.database.dao.PomodoroInfoDao
import com.weltera.database.dao.ProjectDao
import com.weltera.database.dao.TagDao
import com.weltera.database.dao.TaskDao
import com.weltera.database.dao.TimeEntryDao
import com.weltera.database.dao.UserDao
import com.weltera.database.dao.WorkspaceDao
import app.database.dao.GoalDao

class TogglDatabaseTrackingProxy(
    private val database: TogglDatabase,
    private val analyticsService: AnalyticsService)
    : TogglDatabase {

    /**
     * Lazy initialisation means the wrapped database is asked for each DAO at most once, and
     * repeated accessor calls return the same instance.
     */
    private val timeEntryDao by lazy { database.timeEntryDao() }
    private val projectDao by lazy { database.projectDao() }
    private val workspaceDao by lazy { database.workspaceDao() }
    private val clientDao by lazy { database.clientDao() }
    private val tagDao by lazy { database.tagDao() }
    private val taskDao by lazy { database.taskDao() }
    private val userDao by lazy { database.userDao() }
    private val organizationDao by lazy { database.organizationDao() }
    /**
     * Wrapping happens inside the lazy block, so one SyncDaoTrackingProxy is created and shared by
     * all syncDao() callers.
     */
    private val syncDao by lazy { database.syncDao().wrapWithTrackingProxy(analyticsService) }
    private val externalCalendarIntegrationDao by lazy { database.externalCalendarsIntegrationDao() }
    private val pomodoroInfoDao by lazy { database.pomodoroInfoDao() }
    private val favoriteDao by lazy { database.favoriteDao() }
    private val goalDao by lazy { database.goalDao() }

    override fun timeEntryDao(): TimeEntryDao = timeEntryDao

    override fun projectDao(): ProjectDao = projectDao

    override fun workspaceDao(): WorkspaceDao = workspaceDao

    override fun clientDao(): ClientDao = clientDao

    override fun tagDao(): TagDao = tagDao

    override fun taskDao(): TaskDao = taskDao

    override fun userDao(): UserDao = userDao

    override fun syncDao(): SyncDaoTrackingProxy = syncDao

    override fun organizationDao(): OrganizationDao = organizationDao

    override fun pomodoroInfoDao(): PomodoroInfoDao = pomodoroInfoDao

    override fun externalCalendarsIntegrationDao(): ExternalCalendarIntegrationDao =
        externalCalendarIntegrationDao

    override fun favoriteDao(): FavoriteDao = favoriteDao

    override fun goalDao(): GoalDao = goalDao

    /**
     * Transactions go straight to the wrapped database, which runs the block.
     */
    override suspend fun <R> withTransaction(block: suspend () -> R): R =
        database.withTransaction(block)
}

fun TogglDatabase.wrapWithTrackingProxy(analyticsService: AnalyticsService) =
    TogglDatabaseTrackingProxy(this, analyticsService)
