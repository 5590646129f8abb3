/*
 * Builds the Room database once per singleton component and lets single DAOs be injected by asking
 * that database for them. togglDatabase is the only scoped binding; each DAO provider is unscoped
 * and calls the matching accessor again, which on TogglRoomDatabase_Impl returns a DAO cached on
 * first use, so all classes still share one DAO per type. LastSinceDateStorage is a dependency
 * here only because one migration step takes it.
 */
package com.weltera.database

import android.content.Context
import app.database.dao.GoalDao
import androidx.room.Room
import com.weltera.database.dao.ClientDao
import com.weltera.database.dao.FavoriteDao
import com.weltera.database.dao.ProjectDao
import com.weltera.database.dao.SyncDao
import com.weltera.database.dao.TagDao
import com.weltera.database.dao.TaskDao
import com.weltera.database.dao.TimeEntryDao
import com.weltera.database.dao.UserDao
import com.weltera.database.dao.WorkspaceDao
import com.weltera.database.migrations.MigrationFrom10to11
import com.weltera.database.migrations.MigrationFrom11to12
import com.weltera.database.migrations.MigrationFrom12to13
import com.weltera.database.migrations.MigrationFrom13to14
import com.weltera.database.migrations.MigrationFrom14to15
import com.weltera.database.migrations.MigrationFrom15to16
import com.weltera.database.migrations.MigrationFrom16to17
import com.weltera.database.migrations.MigrationFrom17to18
import com.weltera.database.migrations.MigrationFrom18to19
import com.weltera.database.migrations.MigrationFrom19to20
import com.weltera.database.migrations.MigrationFrom1to2
import com.weltera.database.migrations.MigrationFrom5to6
import com.weltera.database.migrations.MigrationFrom6to7
import com.weltera.database.migrations.MigrationFrom7to8
import com.weltera.database.migrations.MigrationFrom8to9
import com.weltera.database.migrations.MigrationFrom9to10
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import time.LastSinceDateStorage

/**
 * Provides the one local database of the app and the DAOs that are injected on their own.
 */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    /**
     * Room keeps the file under this name in the app's database directory; a different name would
     * open a new empty file and leave the existing data in the old one.
     */
    private const val DATABASE_NAME = "toggl.db"

    /**
     * Room chains the listed steps from the version stored in the file up to 20, the version
     * TogglRoomDatabase_Impl declares: a file at 17 runs 17 to 18, 18 to 19 and 19 to 20, then the
     * schema check. Each migration is keyed by its start and end versions, so the order of this
     * list does not matter.
     */
    @Provides
    @Singleton
    fun togglDatabase(@ApplicationContext context: Context, lastSinceDateStorage: LastSinceDateStorage): TogglDatabase =
        Room.databaseBuilder(context, TogglRoomDatabase::class.java, DATABASE_NAME)
            .addMigrations(
                MigrationFrom1to2(), MigrationFrom5to6(), MigrationFrom6to7(lastSinceDateStorage), MigrationFrom7to8(),
                MigrationFrom8to9(), MigrationFrom9to10(), MigrationFrom10to11(), MigrationFrom11to12(),
                MigrationFrom12to13(), MigrationFrom13to14(), MigrationFrom14to15(), MigrationFrom15to16(),
                MigrationFrom16to17(), MigrationFrom17to18(), MigrationFrom18to19(), MigrationFrom19to20(),
            )
            .build()

    @Provides
    fun timeEntryDao(appDatabase: TogglDatabase): TimeEntryDao = appDatabase.timeEntryDao()

    @Provides
    fun projectDao(appDatabase: TogglDatabase): ProjectDao = appDatabase.projectDao()

    @Provides
    fun taskDao(appDatabase: TogglDatabase): TaskDao = appDatabase.taskDao()

    @Provides
    fun userDao(appDatabase: TogglDatabase): UserDao = appDatabase.userDao()

    @Provides
    fun syncDao(appDatabase: TogglDatabase): SyncDao = appDatabase.syncDao()

    @Provides
    fun workspaceDao(appDatabase: TogglDatabase): WorkspaceDao = appDatabase.workspaceDao()

    @Provides
    fun clientDao(appDatabase: TogglDatabase): ClientDao = appDatabase.clientDao()

    @Provides
    fun tagDao(appDatabase: TogglDatabase): TagDao = appDatabase.tagDao()

    @Provides
    fun favoriteDao(appDatabase: TogglDatabase): FavoriteDao = appDatabase.favoriteDao()

    @Provides
    fun goalDao(appDatabase: TogglDatabase): GoalDao = appDatabase.goalDao()
}
