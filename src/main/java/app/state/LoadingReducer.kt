/*
 * Folds each DataState load result into the LoadingState store and returns the follow-up effects
 * that the change calls for. Most branches copy one loaded value into state and return no effects.
 * UserLoaded does the most work: it compares the incoming user with the one already stored, builds
 * the effects from that comparison, picks the initial back stack, and then stores the new state.
 * The workspace, organization, feature-usage and feature-config branches also emit effects, and
 * they read the old state before overwriting it so they can compare old with new.
 */
package app.state

import app.api.ApiTokenStorage
import app.di2.ExternalCalendarsScheduler
import app.destination.Destination
import app.destination.Provider
import app.effects.ExternalCalendarsEffect
import app.effects.OrganizationSubscriptionEffect
import app.effects.SmartNotificationEffect
import app.effects.TrackFeatureUsageEventEffect
import extensions.asEffectList
import extensions.transitionToStage
import com.weltera.models.extensions.isPro
import kotlinx.coroutines.runBlocking
import loadable.Loadable
import model.DataEvent
import app.timeentry2.FeatureConfig
import app.timeentry2.SyncError
import app.timeentry2.SyncStatus
import app.timeentry2.OAuthStep
import app.timeentry2.User
import app.widgets.notifications.SmartReminderDeps
import onboarding.MigrateUserOnboardingHistoryEffect
import organization.subscription.SubscriptionUpdaterConfig
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Mutable as Store2
import app.sync.api.LocalRepository
import app.sync.api.ReportRepository
import app.effects2.SetAnalyticsIdEffect
import app.effects2.SyncController
import syncing.handle
import app.team.TeamDataService
import app.team.TeamDataWorkerScheduler
import token.isTokenValid
import widgets.state.UpdatePaidWidgetEffect

/**
 * Holds no state of its own; every decision reads the store it is given, plus the injected
 * services and factories that the returned effects wrap.
 */
class LoadingReducer(
    private val syncController: SyncController,
    private val apiTokenStorage: ApiTokenStorage,
    private val settingsRepository: ReportRepository,
    private val workspaceRepository: LocalRepository,
    private val migrateUserOnboardingHistoryEffect: MigrateUserOnboardingHistoryEffect,
    private val calendarsService: ExternalCalendarsScheduler,
    private val teamDataService: TeamDataService,
    private val smartNotificationService: SmartReminderDeps,
    private val trackFeatureUsageEventEmissionEffectFactory: TrackFeatureUsageEventEffect.FeatureUsageDependencies,
    private val syncOrganizationsSubscriptionsService: SubscriptionUpdaterConfig,
    private val updatePaidWidgetEffectProvider: Provider<UpdatePaidWidgetEffect>,
    private val setAnalyticsIdEffectFactory: SetAnalyticsIdEffect.Factory,
    private val resources: Resources
) : Reducer<LoadingState, DataState> {

  /**
   * Reads the store, writes at most one new state for the action, and returns the effects for the
   * caller to run; an empty list means the action only changed state.
   */
  override fun reduce(
    store: Store2<LoadingState>,
    action: DataState,
  ): List<Effect<DataState>> {
    return when (action) {
      is DataState.UserLoaded -> {
        val selectedUser = action.user

        // The sync handler's effects are added only when a user arrived and nothing has been
        // navigated to yet, so later user reloads do not add them again.
        val fakeInitialScreen = if (selectedUser != null && store.stateSource().backStack.isEmpty())
            syncController.handle(DataEvent.UserUpdated)
          else emptyList<Effect<DataState>>()
        // This is the user stored before this action; it must be read before setState below,
        // because every comparison here is old against new.
        val user = store.stateSource().user.getOrNull() // currently loaded user
        // Also true when one side is null, so logging in or out resets the analytics id; if both
        // are null, no effect is created.
        val setAnalyticsId = if (user?.id != selectedUser?.id)
          listOf<Effect<DataState>>(SetAnalyticsIdEffect(setAnalyticsIdEffectFactory.analytics, selectedUser))
          else emptyList<Effect<DataState>>()
        // Clearing organization subscriptions needs a previously loaded user, so the first login
        // never triggers it; it only runs when the default workspace actually changes.
        val syncOrganizationsSubscriptions =
            if (selectedUser != null && user != null && user.defaultWorkspaceId != selectedUser.defaultWorkspaceId)
          listOf<Effect<DataState>>(OrganizationSubscriptionEffect(syncOrganizationsSubscriptionsService, true))
            else emptyList<Effect<DataState>>()
        val refreshExternalCalendarsAndIntegrations = if (selectedUser != null)
          listOf<Effect<DataState>>(ExternalCalendarsEffect(
            calendarsService, activelyAttemptRefresh = false, closeWhenDone = true))
          else emptyList<Effect<DataState>>()
        // Only SyncError.Custom failures count; any other failure, or a status that is not Failed,
        // gives null here.
        val previousFailure = (user?.syncStatus as? SyncStatus.Failed)?.error as? SyncError.Custom
        val loadError = (selectedUser?.syncStatus as? SyncStatus.Failed)?.error as? SyncError.Custom
        // The toast appears only for an already loaded user whose Custom error differs from the
        // previous one, so the same failure reported twice shows one toast.
        val toastMessage = if (
            user != null
            && loadError != null
            && loadError != previousFailure
          ) {
            // A blank message, such as "  ", falls back to
            // Resources.defaultUserLoadingErrorMessage.
            val errorMessage = loadError
                .message
                .takeUnless(String::isBlank)
                ?: resources.defaultUserLoadingErrorMessage
            DataState.ToastMessageLoaded(errorMessage).asEffectList()
          } else emptyList<Effect<DataState>>()
        val startOrganizationWorker = if (selectedUser != null)
          listOf<Effect<DataState>>(TeamDataWorkerScheduler(teamDataService))
          else emptyList<Effect<DataState>>()
        // The user is always wrapped as Loaded here, even when null, so a known feature config
        // still yields a notification effect; with a null user, device registration is off.
        val applyWorkspaceEffects = makeWorkspaceEffects(
          Loadable.Loaded(selectedUser),
          store.stateSource().featureConfig)

        val current = store.stateSource()
        // runBlocking holds the reducer thread until the repository lookups in the lambda finish,
        // so the new state is set synchronously before the effects are returned.
        store.setState(runBlocking {
          with(current) {
            // Shadows the previously stored user captured above; inside this block, user means the
            // incoming one.
            val user = action.user
            if (user == null) {
              // With no user but a valid token, the back stack is replaced outright with the
              // post-login sync screen, whatever was there before.
              val validToken = apiTokenStorage.isTokenValid()
              if (validToken) {
                // let sync do whatever it needs to do
                copy(
                  user = Loadable.Uninitialized,
                  backStack = listOf(Destination.Sync(OAuthStep.AfterLogin)),
                )
              } else {
                // Without a valid token, an existing back stack is kept, and Welcome is used only
                // when the back stack is empty.
                copy(
                  user = Loadable.Uninitialized,
                  backStack = backStack.ifEmpty {
                    listOf(Destination.Welcome)
                  },
                )
              }
            } else {
              // all three repositories are queried before picking the first stored tab
              val rootTabFromRepositoryOrDefault: suspend () -> Destination = {
                val settingsTab = settingsRepository.loadReportData()
                val workspaceTab = workspaceRepository.fetchLocal()
                val refreshedTab = settingsRepository.refreshReport()
                settingsTab ?: workspaceTab ?: refreshedTab ?: Destination.Timer2
              }
              // determine views to open by default on opening app
              val firstTab = rootTabPreference
                ?: workspaceRootTabPreference
                ?: newUserRootTab
                ?: rootTabFromRepositoryOrDefault()

              // firstTab is computed even when the back stack is already set, but it is used only
              // when the back stack is empty.
              copy(
                user = Loadable.Loaded(user),
                backStack = backStack.ifEmpty {
                  listOf(firstTab)
                },
              )
            }
          }
        })

        // Effects are returned in this order. migrateUserOnboardingHistoryEffect is a single
        // effect appended on every UserLoaded, whether or not a user is present.
        fakeInitialScreen +
            refreshExternalCalendarsAndIntegrations +
            migrateUserOnboardingHistoryEffect +
            syncOrganizationsSubscriptions +
            setAnalyticsId +
            toastMessage +
            startOrganizationWorker +
            applyWorkspaceEffects
      }
      is DataState.ApiStatusLoaded -> {
        // Stores the status only and produces no effects, as do the other plain "Loaded" branches
        // below.
        store.transitionToStage {
          copy(apiStatus = action.apiStatus)
        }
        emptyList()
      }
      is DataState.WorkspacesLoaded -> {
        // The previous workspaces are captured before the new value is stored, so the comparison
        // below sees the old value.
        val previousWorkspaces = store.stateSource().workspaces.getOrNull()
        // The new value is stored for every Loadable case, including Loading and Error; the when
        // below decides only whether effects are needed.
        store.mutate {
          copy(workspaces = action.workspaces)
        }
        when (val loadable = action.workspaces) {
          Loadable.Uninitialized, is Loadable.Error, Loadable.Loading ->
            // don't change anything as data isn't being reflected
            emptyList()
          is Loadable.Loaded -> {
            // Workspaces that were never loaded count as an empty list. For example, a first
            // Loaded list with one pro workspace turns hadProPlan false and hasProPlan true, which
            // triggers a widget update.
            val oldWorkspaces = previousWorkspaces ?: emptyList()
            val hadProPlan = oldWorkspaces.any { it.isPro() }
            val hasProPlan = loadable.value.any { it.isPro() }

            // Effects are produced only when pro availability flips in either direction; gaining a
            // second pro workspace alone does nothing.
            if (hadProPlan != hasProPlan) {
              // a change of pro plan availability requires the widgets to be updated
              listOf(updatePaidWidgetEffectProvider.get())
            } else emptyList()
          }
        }
      }
      is DataState.RawFeatureUsageLoaded -> {
        store.transitionToStage {
          copy(rawFeatureUsage = action.rawFeatureUsage)
        }
        emptyList()
      }
      is DataState.PomodoroInfoLoaded -> {
        store.transitionToStage {
          copy(pomodoroInfo = action.pomodoroInfo)
        }
        emptyList()
      }
      is DataState.RatingViewDisplayStateLoaded -> {
        store.transitionToStage {
          copy(ratingViewDisplayState = action.ratingViewDisplayState)
        }
        emptyList()
      }
      is DataState.TagsLoaded -> {
        store.transitionToStage {
          copy(tags = action.tags)
        }
        emptyList()
      }
      is DataState.GoalsLoaded -> {
        store.transitionToStage {
          copy(goals = action.goals)
        }
        emptyList()
      }
      is DataState.TasksLoaded -> {
        store.transitionToStage {
          copy(tasks = action.tasks)
        }
        emptyList()
      }
      is DataState.ClientsLoaded -> {
        store.transitionToStage {
          copy(clients = action.clients)
        }
        emptyList()
      }
      is DataState.ProjectsLoaded -> {
        store.transitionToStage {
          copy(projects = action.projects)
        }
        emptyList()
      }
      is DataState.CalendarsLoaded -> {
        store.transitionToStage {
          copy(calendars = action.calendars)
        }
        emptyList()
      }
      is DataState.CalendarEventsLoaded -> {
        store.transitionToStage {
          copy(calendarEvents = action.calendarEvents)
        }
        emptyList()
      }
      is DataState.ExternalCalendarsLoaded -> {
        store.transitionToStage {
          copy(externalCalendars = action.externalCalendars)
        }
        emptyList()
      }
      is DataState.ExternalCalendarEventsLoaded -> {
        store.transitionToStage {
          copy(externalCalendarEvents = action.externalCalendarEvents)
        }
        emptyList()
      }
      is DataState.UserPreferencesLoaded -> {
        store.transitionToStage {
          copy(userPreferences = action.userPreferences)
        }
        emptyList()
      }
      is DataState.WelcomeStatusLoaded -> {
        store.transitionToStage {
          copy(welcomeStatus = action.welcomeStatus)
        }
        emptyList()
      }
      is DataState.TeamLoaded -> {
        store.transitionToStage {
          copy(team = action.team)
        }
        emptyList()
      }
      is DataState.SuggestionsLoaded -> {
        store.transitionToStage {
          copy(suggestions = action.suggestions)
        }
        emptyList()
      }
      is DataState.OmissionSuggestionsLoaded -> {
        store.transitionToStage {
          copy(omissionSuggestions = action.omissionSuggestions)
        }
        emptyList()
      }
      is DataState.FavoritesLoaded -> {
        store.transitionToStage {
          copy(favorites = action.favorites)
        }
        emptyList()
      }
      is DataState.FeatureUsageEventLoaded -> {
        // A null event is stored as-is and returns no effects; a non-null one is both stored and
        // handed to a tracking effect.
        store.mutate {
          copy(featureUsageEventToEmit = action.featureUsageEvent)
        }
        action.featureUsageEvent?.let {
          listOf(TrackFeatureUsageEventEffect(
            trackFeatureUsageEventEmissionEffectFactory.featureUsageHistoryStorage,
            it,
            trackFeatureUsageEventEmissionEffectFactory.dispatcherProvider))
        } ?: emptyList()
      }
      is DataState.OrganizationsLoaded -> {
        // Captured before the mutate below, so the clear decision compares against the previous
        // organizations.
        val preLoadState = store.stateSource().organizations
        val newValue = action.organizations

        // This check is order-sensitive. For example, previous Loaded [A] with new [A] gives
        // false, while new [A, B] or [B, A] gives true, and so does any non-empty list when
        // nothing was loaded before.
        val shouldClearOrganizationSubscriptions =
            newValue.isNotEmpty() && (preLoadState !is Loadable.Loaded ||
                preLoadState.value.toList() != newValue)

        store.mutate {
          copy(organizations = action.organizations)
        }
        // An empty organization list stores the empty value but emits no subscription effect at
        // all.
        if (newValue.isNotEmpty()) {
          listOf(OrganizationSubscriptionEffect(
            syncOrganizationsSubscriptionsService,
            shouldClearOrganizationSubscriptions))
        } else emptyList()
      }
      is DataState.ConnectionStateLoaded -> {
        store.transitionToStage {
          copy(connectionState = action.connectionState)
        }
        emptyList()
      }
      is DataState.ToastMessageLoaded -> {
        store.transitionToStage {
          copy(toastMessage = action.toastMessage)
        }
        emptyList()
      }
      is DataState.TimeEntryInvitationsLoaded -> {
        store.transitionToStage {
          copy(timeEntryInvitations = action.timeEntryInvitations)
        }
        emptyList()
      }
      is DataState.RootTabPreferencesLoaded -> {
        store.transitionToStage {
          copy(rootTabPreference = action.preference)
        }
        emptyList()
      }
      is DataState.AccountBlankStatusLoaded -> {
        store.transitionToStage {
          copy(isAccountBlank = action.isAccountBlank)
        }
        emptyList()
      }
      is DataState.FeatureConfigLoaded -> {
        // The effects are rebuilt from whatever user Loadable is stored now; if the user is not
        // yet Loaded, or the config is null, this returns an empty list.
        store.mutate {
          copy(featureConfig = action.featureConfig)
        }
        makeWorkspaceEffects(
          store.stateSource().user,
          action.featureConfig)
      }
      is DataState.TimeEntriesLoaded -> {
        store.transitionToStage {
          copy(timeEntries = action.timeEntries)
        }
        emptyList()
      }
      is DataState.TimeEntriesLoadedSyncStatusLoaded -> {
        store.transitionToStage {
          copy(timeEntriesLoadedSyncStatus = action.timeEntriesLoadedSyncStatus)
        }
        emptyList()
      }
      is DataState.HealthConnectInfoLoaded -> {
        store.transitionToStage {
          copy(healthConnectInfo = action.healthConnectInfo)
        }
        emptyList()
      }
      is DataState.GettingStartedStatusLoaded -> {
        store.transitionToStage {
          copy(gettingStartedStatus = action.gettingStartedStatus)
        }
        emptyList()
      }
      is DataState.ActiveHintsLoaded -> {
        store.transitionToStage {
          copy(activeHints = action.activeHints)
        }
        emptyList()
      }
      is DataState.LastSyncAttemptTimestampLoaded -> {
        // The last branch; like the other plain setters, it only records the value and emits no
        // effects.
        store.transitionToStage {
          copy(lastSyncAttemptTimestamp = action.lastSyncAttemptTimestamp)
        }
        emptyList()
      }
    }
  }

  /**
   * Returns exactly one SmartNotificationEffect when the user Loadable is Loaded and the config is
   * non-null, and an empty list otherwise. Both UserLoaded and FeatureConfigLoaded call it, so
   * whichever arrives second produces the effect.
   */
  fun makeWorkspaceEffects(
    workspaceFeatures: Loadable<User?>,
    featureConfig: FeatureConfig?,
  ): List<Effect<DataState>> {
    return when {
      workspaceFeatures is Loadable.Loaded && featureConfig != null -> {
        with(smartNotificationService) {
          val user = workspaceFeatures.value
          // Device registration needs both a present user and smart notifications enabled in the
          // feature config; otherwise the effect is still emitted with the flag set to false.
          val shouldRegisterDevice =
              user != null && featureConfig.smartNotificationsEnabled
          SmartNotificationEffect(smartNotificationService, shouldRegisterDevice)
        }.let { listOf(it) }
      }
      else -> emptyList()
    }
  }

  /**
   * Supplies the fallback toast text used when a Custom sync error has a blank message.
   */
  data class Resources(
    val defaultUserLoadingErrorMessage: String
  )

}
