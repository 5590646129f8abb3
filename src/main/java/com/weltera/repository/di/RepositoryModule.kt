/*
 * Supplies repository-layer dependencies to Dagger in two ways. A WorkspaceResources is built from
 * localized strings. Each @Singleton provider takes the one injected Repository and casts it to a
 * narrower interface, so consumers depend only on the slice they need while all slices resolve to
 * that object. Because each cast is checked only at runtime, a Repository that does not implement
 * a requested interface fails with ClassCastException when that provider first runs, not at
 * compile time.
 */
package com.weltera.repository.di

import android.content.Context

import com.weltera.api.ApiErrorStorage
import com.weltera.api.ApiTokenStorage
import com.weltera.repository.R
import com.weltera.repository.Repository
import com.weltera.repository.WorkspaceResources
import com.weltera.repository.interfaces.AppRepository
import com.weltera.repository.interfaces.ClientRepository
import com.weltera.repository.interfaces.ExternalCalendarsRepository
import com.weltera.repository.interfaces.FavoriteRepository
import com.weltera.repository.interfaces.OrganizationRepository
import com.weltera.repository.interfaces.PermissionHelperStorage
import com.weltera.repository.interfaces.PomodoroRepository
import com.weltera.repository.interfaces.ProjectRepository
import com.weltera.repository.interfaces.SettingsRepository
import com.weltera.repository.interfaces.TagRepository
import com.weltera.repository.interfaces.TaskRepository
import com.weltera.repository.interfaces.TimeEntryRepository
import com.weltera.repository.interfaces.UserRepository
import com.weltera.repository.interfaces.WorkspaceErrorStorage

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
internal object RepositoryModule {

    /**
     * No scope is set, so Dagger calls this for each request and rereads both strings from the
     * application context's resources. The arguments are positional: the plain workspace label
     * first, then its possessive form, matching the order of the WorkspaceResources constructor.
     */
    @Provides
    internal fun databaseWorkspaceRepositoryResources(@ApplicationContext context: Context) =
        WorkspaceResources(
            context.getString(R.string.workspace),
            context.getString(R.string.workspace_possessive),
        )

    @Provides
    @Singleton
    fun timeEntryRepository(repository: Repository): TimeEntryRepository = repository as TimeEntryRepository

    @Provides
    @Singleton
    fun pomodoroRepository(repository: Repository): PomodoroRepository = repository as PomodoroRepository

    @Provides
    @Singleton
    fun projectRepository(repository: Repository): ProjectRepository = repository as ProjectRepository

    @Provides
    @Singleton
    fun clientRepository(repository: Repository): ClientRepository = repository as ClientRepository

    @Provides
    @Singleton
    fun tagRepository(repository: Repository): TagRepository = repository as TagRepository

    @Provides
    @Singleton
    fun taskRepository(repository: Repository): TaskRepository = repository as TaskRepository

    @Provides
    @Singleton
    fun settingsRepository(repository: Repository): SettingsRepository = repository as SettingsRepository

    @Provides
    @Singleton
    fun userRepository(repository: Repository): UserRepository = repository as UserRepository

    @Provides
    @Singleton
    fun appRepository(repository: Repository): AppRepository = repository as AppRepository

    /**
     * The api package's token and error storages are served by this same Repository object rather
     * than by a separate store.
     */
    @Provides
    @Singleton
    fun apiTokenStorage(repository: Repository): ApiTokenStorage = repository as ApiTokenStorage

    @Provides
    @Singleton
    fun apiErrorStorage(repository: Repository): ApiErrorStorage = repository as ApiErrorStorage

    @Provides
    @Singleton
    fun workspaceErrorStorage(repository: Repository): WorkspaceErrorStorage = repository as WorkspaceErrorStorage

    @Provides
    @Singleton
    fun permissionHelperStorage(repository: Repository): PermissionHelperStorage = repository as PermissionHelperStorage

    /**
     * Dagger matches providers by return type, so this method's name differing from
     * ExternalCalendarsRepository has no effect on injection.
     */
    @Provides
    @Singleton
    fun externalCalendarIntegrationRepository(repository: Repository): ExternalCalendarsRepository = repository as ExternalCalendarsRepository

    @Provides
    @Singleton
    fun organizationRepository(repository: Repository): OrganizationRepository = repository as OrganizationRepository

    @Provides
    @Singleton
    fun favoriteRepository(repository: Repository): FavoriteRepository = repository as FavoriteRepository
}
