/*
 * Applies loading actions to LoadingState and returns follow-up effects. Most actions copy one
 * loaded value into the state. User, workspace, organization and feature-usage actions also pick
 * effects by comparing the incoming data with what the state held before. A user update is the
 * busiest path: it decides which syncs, analytics, favorites and toast effects to start, then sets
 * the user and back stack to route to the timer, sync or welcome screen. Each branch reads the old
 * state before mutating it, so its comparisons see the previous values.
 */
package com.weltera.domain.loading

import com.weltera.api.ApiTokenStorage
import loadable.Loadable
import loadable.invoke
import com.weltera.architecture.extensions.toEffect
import com.weltera.common.feature.domain.SetAnalyticsIdEffect
import com.weltera.common.feature.domain.SyncController
import com.weltera.common.feature.domain.syncEffect
import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.common.feature.extensions.returnEffect
import com.weltera.common.feature.navigation.backStackOf
import com.weltera.common.feature.domain.cancelFavoritesEffect
import com.weltera.common.feature.domain.fetchFavoritesEffect
import com.weltera.common.feature.services.externalCalendars.ExternalCalendarsService
import com.weltera.common.feature.services.favorites.FavoritesService
import com.weltera.repository.interfaces.FavoriteRepository
import com.weltera.common.feature.services.organizations.OrganizationsSubscriptionsService
import com.weltera.common.feature.services.projectUsers.ProjectUsersService
import com.weltera.domain.effects.cancelSyncProjectUsersEffect
import com.weltera.domain.effects.syncCalendarsEffect
import com.weltera.domain.effects.syncOrganizationsSubscriptionEffect
import com.weltera.domain.effects.syncProjectUsersEffect
import com.weltera.domain.effects.TrackFeatureUsageEventEmissionEffect
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.effectOf
import com.weltera.komposable.extensions.noEffect
import com.weltera.models.domain.AuthSyncReason
import app.timeentry2.SyncError
import com.weltera.models.domain.SyncReason
import app.timeentry2.SyncStatus
import app.timeentry2.PomodoroInfo
import app.timeentry2.User
import com.weltera.models.navigation.Route
import com.weltera.models.validation.ApiToken
import com.weltera.onboarding.domain.MigrateUserOnboardingHistoryEffect
import com.weltera.sync.migration.SharedPreferencesMigrator
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking

@Singleton
class LoadingReducer @Inject constructor(
    private val syncController: SyncController,
    private val apiTokenStorage: ApiTokenStorage,
    private val sharedPreferencesMigrator: SharedPreferencesMigrator,
    private val migrateUserOnboardingHistoryEffect: MigrateUserOnboardingHistoryEffect,
    private val calendarsService: ExternalCalendarsService,
    private val projectUsersService: ProjectUsersService,
    private val trackFeatureUsageEventEmissionEffectFactory: TrackFeatureUsageEventEmissionEffect.Factory,
    private val syncOrganizationsSubscriptionsService: OrganizationsSubscriptionsService,
    private val setAnalyticsIdEffectFactory: SetAnalyticsIdEffect.Factory,
    private val resources: Resources,
    private val favoritesService: FavoritesService,
    private val favoriteRepository: FavoriteRepository,
) : Reducer<LoadingState, LoadingAction> {

    /**
     * Holds the text shown when a sync failure carries a blank message.
     */
    data class Resources(
        val defaultUserLoadingErrorMessage: String,
    )

    /**
     * Every branch returns the effects to run after the state change; plain data loads go through
     * mutateWithoutEffects.
     */
    override fun reduce(state: Mutable<LoadingState>, action: LoadingAction): List<Effect<LoadingAction>> =
        when (action) {
            is LoadingAction.UserLoaded -> {
                // The state is read before the mutation below sets a back stack. On the first user
                // load the stack is still empty and entities sync, but later user updates with a
                // screen open do not.
                val shouldSyncEntities = action.user != null &&
                    state().backStack.isEmpty()
                val shouldSyncCalendarsFeature = action.user != null

                val previousUser = state().user()
                // Counts only when both users exist, so a login from no user never triggers a
                // subscription sync.
                val defaultWorkspaceChanged =
                    previousUser != null &&
                        action.user != null &&
                        previousUser.defaultWorkspaceId != action.user.defaultWorkspaceId
                // The safe calls make null and a present user differ. For example, id 5 to null
                // and null to id 5 both give true, while null to null gives false.
                val userIdChanged = previousUser?.id != action.user?.id

                val syncEffect = if (shouldSyncEntities) syncEffect(syncController, SyncReason.UserUpdated) else noEffect()
                val syncCalendarsFeatureEffect = if (shouldSyncCalendarsFeature) calendarsService.syncCalendarsEffect() else noEffect()

                val previousUserSyncErrorMessage = if (previousUser != null) previousUser.syncErrorMessage() else null
                val newUserSyncErrorMessage = if (action.user != null) action.user.syncErrorMessage() else null

                // A toast needs a previous user and a new failure message that differs from the
                // old one. A failure on the very first load shows nothing, and the same failure
                // reported twice shows only one toast.
                val userToastMessageEffect = if (previousUser != null &&
                    newUserSyncErrorMessage != null &&
                    newUserSyncErrorMessage != previousUserSyncErrorMessage
                ) {
                    // A blank server message such as spaces falls back to the default text from
                    // Resources.
                    val newSyncErrorMessage = newUserSyncErrorMessage.message
                        .ifBlank { resources.defaultUserLoadingErrorMessage }
                    effectOf(LoadingAction.ToastMessageLoaded(newSyncErrorMessage).toEffect())
                } else {
                    noEffect()
                }

                val syncOrganizationsSubscriptionsEffect =
                    if (defaultWorkspaceChanged) {
                        syncOrganizationsSubscriptionsService.syncOrganizationsSubscriptionEffect(true)
                    } else {
                        noEffect()
                    }

                val setAnalyticsIdEffect =
                    if (userIdChanged) {
                        // action.user may be null here when the user has gone away, and the
                        // factory receives that null.
                        effectOf(setAnalyticsIdEffectFactory.create(action.user))
                    } else {
                        noEffect()
                    }

                // The favorites are fetched for a user who logs in or is loaded at the start, and
                // cleared, with their periodic fetch cancelled, when the user goes away.
                val fetchFavoritesEffect =
                    if (userIdChanged) {
                        if (action.user != null) favoritesService.fetchFavoritesEffect(true)
                        else favoritesService.cancelFavoritesEffect(favoriteRepository)
                    } else {
                        noEffect()
                    }

                // Added on every user load, whether or not the user changed.
                val migrateOnboardingHistory = migrateUserOnboardingHistoryEffect

                // Picks the screen: main app for a loaded user, sync when a token exists or was migrated, otherwise welcome
                state.mutate {
                    // runBlocking is needed because the token check is a suspend call inside a
                    // non-suspending mutate block. It blocks the calling thread until the token is
                    // read.
                    runBlocking {
                        when {
                            action.user != null -> openMainAppScreenIfNeeded(this@mutate, action.user)
                            // Order matters: a loaded user wins over a stored token, and
                            // migrateApiToken runs only when no valid token is stored. A
                            // successful migration falls through to the sync screen.
                            hasAToken(apiTokenStorage) -> openPullSync(this@mutate)
                            !sharedPreferencesMigrator.migrateApiToken() -> openWelcomeIfNeeded(this@mutate)
                            else -> openPullSync(this@mutate)
                        }
                    }
                }

                // Effects are joined with plus in this order, and noEffect entries add nothing.
                val effectList =
                    syncEffect +
                    syncCalendarsFeatureEffect +
                    migrateOnboardingHistory +
                    syncOrganizationsSubscriptionsEffect +
                    setAnalyticsIdEffect +
                    fetchFavoritesEffect +
                    userToastMessageEffect

                Unit.returnEffect(effectList)
            }
            is LoadingAction.TimeEntriesLoaded -> state.mutateWithoutEffects { copy(timeEntries = action.timeEntries) }
            is LoadingAction.WorkspacesLoaded -> {
                // Compared before the mutation, so this checks the old list. toList lets the
                // stored collection compare element by element with the action's list. An empty
                // list never counts as changed.
                val workspacesChanged = action.workspaces.isNotEmpty() && state().workspaces.toList() != action.workspaces
                state.mutate {
                    copy(workspaces = action.workspaces)
                }
                // An empty workspace list stops the project-users sync instead of starting it.
                if (action.workspaces.isEmpty()) {
                    projectUsersService.cancelSyncProjectUsersEffect()
                } else {
                    projectUsersService.syncProjectUsersEffect(workspacesChanged)
                }
            }
            is LoadingAction.ProjectsLoaded -> state.mutateWithoutEffects { copy(projects = action.projects) }
            is LoadingAction.ClientsLoaded -> state.mutateWithoutEffects { copy(clients = action.clients) }
            is LoadingAction.TagsLoaded -> state.mutateWithoutEffects { copy(tags = action.tags) }
            is LoadingAction.TasksLoaded -> state.mutateWithoutEffects { copy(tasks = action.tasks) }
            is LoadingAction.UserPreferencesLoaded -> state.mutateWithoutEffects { copy(userPreferences = action.userPreferences) }
            is LoadingAction.CalendarsLoaded -> state.mutateWithoutEffects { copy(calendars = action.calendars) }
            is LoadingAction.SuggestionsLoaded -> state.mutateWithoutEffects { copy(suggestions = action.suggestions) }
            is LoadingAction.CalendarEventsLoaded -> state.mutateWithoutEffects { copy(calendarEvents = action.calendarEvents) }
            is LoadingAction.ActiveHintsLoaded -> state.mutateWithoutEffects { copy(activeOnboardingHints = action.activeOnboardingHints) }
            is LoadingAction.RatingViewDisplayStateLoaded -> state.mutateWithoutEffects { copy(ratingViewDisplayState = action.ratingViewDisplayState) }
            is LoadingAction.ExternalCalendarIntegrationsLoaded -> state.mutateWithoutEffects { copy(externalCalendarIntegrations = action.integrations) }
            is LoadingAction.ExternalCalendarsLoaded -> state.mutateWithoutEffects { copy(externalCalendars = action.calendars) }
            is LoadingAction.ExternalCalendarEventsLoaded -> state.mutateWithoutEffects { copy(externalCalendarEvents = action.calendarEvents) }
            is LoadingAction.ConnectionStateLoaded -> state.mutateWithoutEffects {
                copy(isConnectedToNetwork = action.isConnected)
            }
            is LoadingAction.FeatureUsageEventLoaded -> {
                // The event is stored even when it is null, which clears any pending event.
                // Tracking starts only for a non-null event.
                state.mutate { copy(featureUsageEventToEmit = action.featureUsageEvent) }
                action.featureUsageEvent?.let {
                    Unit.returnEffect(effectOf(trackFeatureUsageEventEmissionEffectFactory.create(it)))
                } ?: Unit.returnEffect(noEffect())
            }
            is LoadingAction.OrganizationsLoaded -> {
                // Works like the workspace check, but an empty list yields no effect at all rather
                // than a cancel.
                val organizationsChanged = action.organizations.isNotEmpty() && state().organizations.toList() != action.organizations
                state.mutate {
                    copy(organizations = action.organizations)
                }
                if (action.organizations.isEmpty()) {
                    noEffect()
                } else {
                    syncOrganizationsSubscriptionsService.syncOrganizationsSubscriptionEffect(organizationsChanged)
                }
            }
            is LoadingAction.OrganizationsSubscriptionsLoaded -> state.mutateWithoutEffects {
                copy(organizationsSubscriptions = action.subscriptions)
            }
            is LoadingAction.ToastMessageLoaded -> state.mutateWithoutEffects { copy(toastMessageToShow = action.message) }
            is LoadingAction.ApiStatusLoaded -> state.mutateWithoutEffects {
                // The nested copy replaces only the API status and keeps the other app status
                // fields.
                copy(appStatusState = appStatusState.copy(apiStatus = action.apiStatus))
            }
            is LoadingAction.LastSyncAttemptTimestampLoaded -> state.mutateWithoutEffects {
                // Replaces only the sync timestamp, leaving the API status untouched.
                copy(appStatusState = appStatusState.copy(lastSyncTimestamp = action.lastSyncAttemptTimestamp))
            }
            is LoadingAction.PomodoroInfoLoaded -> state.mutateWithoutEffects {
                // A loaded null carries no info, so the info held so far is kept.
                val pomodoroInfo = action.pomodoroInfo
                // Loaded(null) returns the same state. Any other value, for example Uninitialized
                // or Loaded(info), replaces the stored one. The cast is unchecked because generic
                // type arguments are erased at runtime.
                if (pomodoroInfo is Loadable.Loaded && pomodoroInfo.value == null) this
                else @Suppress("UNCHECKED_CAST") copy(pomodoroInfo = pomodoroInfo as Loadable<PomodoroInfo>)
            }
            is LoadingAction.FavoritesLoaded -> state.mutateWithoutEffects { copy(favorites = action.favorites) }
        }

    /**
     * Gives null unless the status is SyncFailed and its error is the WithMessage kind.
     */
    private fun User.syncErrorMessage(): SyncError.WithMessage? {
        return (syncStatus as? SyncStatus.SyncFailed)?.error as? SyncError.WithMessage
    }

    /**
     * A null user gives false, because the safe call yields null and null never equals Syncing.
     */
    private fun User?.isSyncing(): Boolean {
        return this?.syncStatus == SyncStatus.Syncing
    }

    /**
     * Any stored token other than ApiToken.Invalid counts as present.
     */
    private suspend fun hasAToken(storage: ApiTokenStorage) =
        storage.getApiToken() != ApiToken.Invalid

    /**
     * An existing back stack is kept so a user reload does not reset navigation. Only an empty
     * stack starts at the timer.
     */
    private fun openMainAppScreenIfNeeded(loadingState: LoadingState, updatedUser: User) = loadingState.copy(
        user = Loadable.Loaded(updatedUser),
        backStack = if (loadingState.backStack.isEmpty()) backStackOf(Route.Timer) else loadingState.backStack
    )

    /**
     * Always replaces the back stack with the sync route and resets the user to Uninitialized,
     * whatever screen was open.
     */
    private fun openPullSync(loadingState: LoadingState) = loadingState.copy(
        user = Loadable.Uninitialized,
        backStack = backStackOf(Route.Sync(AuthSyncReason.AfterLogin))
    )

    /**
     * Like the main-app path, this opens welcome only on an empty stack, but it still clears the
     * user.
     */
    private fun openWelcomeIfNeeded(loadingState: LoadingState) = loadingState.copy(
        user = Loadable.Uninitialized,
        backStack = if (loadingState.backStack.isEmpty()) backStackOf(Route.Welcome) else loadingState.backStack
    )
}
