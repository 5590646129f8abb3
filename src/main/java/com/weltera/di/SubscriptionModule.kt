/*
 * Registers each loading subscription of the app store as one element of a Dagger multibound set,
 * and exposes their combination under the CompositeSubscription qualifier. Every @IntoSet method
 * builds a new subscription from its injected repositories, storages, TimeService and
 * DispatcherProvider. compositeSubscription then receives the finished set, subscribes each member
 * to the same state flow and merges their action flows. Adding a loader takes only one more
 * @IntoSet provider returning Subscription<AppState, AppAction>. healthConnectGateway is a plain
 * binding used by the Health Connect subscription, not a set member.
 */
package com.weltera.di

import android.content.Context
import app.action.AppAction
import app.action.AppState
import app.healthconnect.HealthConnectGateway
import app.healthconnect.HealthConnectStandIn
import app.loading.subscriptions.CalendarProvider
import app.loading.subscriptions.HealthConnectInformationSubscription
import app.loading.subscriptions.LoadCalendarsEventsSubscription
import app.loading.subscriptions.LoadSuggestionsSubscription
import app.loading.subscriptions.LoadTagsSubscription
import app.loading.subscriptions.LoadTasksSubscription
import app.loading.subscriptions.LoadTimeEntriesSubscription
import calendar.CalendarEventsProvider
import com.weltera.common.storage.ApiStatusStore
import com.weltera.common.storage.LastTimeUsageStore
import com.weltera.domain.loading.LoadCalendarsSubscription
import com.weltera.domain.loading.LoadClientsSubscription
import com.weltera.domain.loading.LoadExternalCalendarEventsSubscription
import com.weltera.domain.loading.LoadUserPreferencesSubscription
import com.weltera.domain.loading.LoadUserRatingViewStateSubscription
import com.weltera.domain.loading.LoadUserSubscription
import com.weltera.domain.loading.subscriptions.LoadAccessRestrictionsSubscription
import com.weltera.domain.loading.subscriptions.LoadApiStatusSubscription
import com.weltera.domain.loading.subscriptions.LoadExternalCalendarIntegrationsSubscription
import com.weltera.domain.loading.subscriptions.LoadExternalCalendarsSubscription
import com.weltera.domain.loading.subscriptions.LoadFavoritesSubscription
import app.loading.subscriptions.GoalsSubscription
import com.weltera.domain.loading.subscriptions.LoadFeatureUsageEventsSubscription
import com.weltera.domain.loading.subscriptions.LoadLastSyncAttemptTimestampSubscription
import com.weltera.domain.loading.subscriptions.LoadNavigationHistorySubscription
import com.weltera.domain.loading.subscriptions.LoadNetworkStateSubscription
import com.weltera.domain.loading.subscriptions.LoadOnboardingHintsSubscription
import com.weltera.domain.loading.subscriptions.LoadOrganizationsSubscription
import com.weltera.domain.loading.subscriptions.LoadOrganizationsSubscriptionsSubscription
import com.weltera.domain.loading.subscriptions.LoadPermissionsSupportDataSubscription
import com.weltera.domain.loading.subscriptions.LoadPomodoroInfoSubscription
import com.weltera.domain.loading.subscriptions.LoadProjectsSubscription
import com.weltera.domain.loading.subscriptions.LoadWorkspacesSubscription
import com.weltera.komposable.architecture.Subscription
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.Repository
import com.weltera.repository.interfaces.ExternalCalendarsRepository
import com.weltera.repository.interfaces.FeatureUsageHistoryStorage
import com.weltera.repository.interfaces.OnboardingStorage
import com.weltera.repository.interfaces.OrganizationRepository
import com.weltera.repository.interfaces.PomodoroRepository
import com.weltera.repository.interfaces.UsageTrackingStorage
import com.weltera.repository.interfaces.UserRatingStorage
import com.weltera.repository.interfaces.WorkspaceRepository
import com.weltera.timer.suggestions.domain.SuggestionProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.multibindings.IntoSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import time.TimeService

/**
 * Every loading subscription of the app store goes into one set, and the set is combined into the
 * single subscription the app store runs.
 */
@Module
object SubscriptionModule {

    @Provides
    @CompositeSubscription
    fun compositeSubscription(
        subscriptions: Set<@JvmSuppressWildcards Subscription<AppState, AppAction>>
    ): Subscription<AppState, AppAction> =
        // Each subscription watches the same state flow, and their actions are merged in the order
        // they come.
        Subscription { state -> subscriptions.map { subscription -> subscription.subscribe(state) }.merge() }

    /**
     * Dagger keys these providers only by return type and qualifier, so every method here adds to
     * the same set and the method names can change freely. LoadUserSubscription is the only
     * Repository loader built without a DispatcherProvider.
     */
    @Provides
    @IntoSet
    fun loadUserSubscription(repository: Repository): Subscription<AppState, AppAction> =
        LoadUserSubscription(repository)

    @Provides
    @IntoSet
    fun loadUserPreferencesSubscription(
        repository: Repository,
        dispatcherProvider: DispatcherProvider
    ): Subscription<AppState, AppAction> =
        LoadUserPreferencesSubscription(repository, dispatcherProvider)

    /**
     * This provider and the next both take OrganizationRepository, and each call builds its own
     * subscription around the injected instance.
     */
    @Provides
    @IntoSet
    fun loadOrganizationSubscription(
        organizationRepository: OrganizationRepository,
        dispatcherProvider: DispatcherProvider
    ): Subscription<AppState, AppAction> =
        LoadOrganizationsSubscription(organizationRepository, dispatcherProvider)

    @Provides
    @IntoSet
    fun loadOrganizationsSubscriptionsSubscription(
        organizationRepository: OrganizationRepository,
        dispatcherProvider: DispatcherProvider
    ): Subscription<AppState, AppAction> =
        LoadOrganizationsSubscriptionsSubscription(organizationRepository, dispatcherProvider)

    /**
     * Workspaces are loaded from WorkspaceRepository, not from the Repository type the
     * neighbouring loaders take.
     */
    @Provides
    @IntoSet
    fun loadWorkspaceSubscription(
        repository: WorkspaceRepository,
        dispatcherProvider: DispatcherProvider
    ): Subscription<AppState, AppAction> =
        LoadWorkspacesSubscription(repository, dispatcherProvider)

    @Provides
    @IntoSet
    fun loadProjectSubscription(
        repository: Repository,
        dispatcherProvider: DispatcherProvider
    ): Subscription<AppState, AppAction> =
        LoadProjectsSubscription(repository, dispatcherProvider)

    @Provides
    @IntoSet
    fun loadClientSubscription(
        repository: Repository,
        dispatcherProvider: DispatcherProvider
    ): Subscription<AppState, AppAction> =
        LoadClientsSubscription(repository, dispatcherProvider)

    @Provides
    @IntoSet
    fun loadTagSubscription(
        repository: Repository,
        dispatcherProvider: DispatcherProvider
    ): Subscription<AppState, AppAction> =
        LoadTagsSubscription(repository, dispatcherProvider)

    @Provides
    @IntoSet
    fun loadTaskSubscription(
        repository: Repository,
        dispatcherProvider: DispatcherProvider
    ): Subscription<AppState, AppAction> =
        LoadTasksSubscription(repository, dispatcherProvider)

    @Provides
    @IntoSet
    fun loadTimeEntriesSubscription(
        repository: Repository,
        dispatcherProvider: DispatcherProvider
    ): Subscription<AppState, AppAction> =
        LoadTimeEntriesSubscription(repository, dispatcherProvider)

    @Provides
    @IntoSet
    fun loadFavoritesSubscription(
        repository: Repository,
        dispatcherProvider: DispatcherProvider
    ): Subscription<AppState, AppAction> =
        LoadFavoritesSubscription(repository, dispatcherProvider)

    @Provides
    @IntoSet
    fun goalsSubscription(
        repository: Repository,
        dispatcherProvider: DispatcherProvider
    ): Subscription<AppState, AppAction> =
        GoalsSubscription(repository, dispatcherProvider)

    /**
     * Only the PomodoroRepository is passed; no DispatcherProvider reaches this subscription from
     * here.
     */
    @Provides
    @IntoSet
    fun loadPomodoroInfoSubscription(pomodoroRepository: PomodoroRepository): Subscription<AppState, AppAction> =
        LoadPomodoroInfoSubscription(pomodoroRepository)

    /**
     * Suggestions come from SuggestionProvider instead of a repository.
     */
    @Provides
    @IntoSet
    fun loadSuggestionsSubscription(
        suggestionProvider: SuggestionProvider,
        dispatcherProvider: DispatcherProvider
    ): Subscription<AppState, AppAction> =
        LoadSuggestionsSubscription(suggestionProvider, dispatcherProvider)

    /**
     * Device calendars are read through the application's content resolver.
     */
    @Provides
    @IntoSet
    fun loadCalendarsSubscription(
        @ApplicationContext context: Context,
        dispatcherProvider: DispatcherProvider
    ): Subscription<AppState, AppAction> =
        LoadCalendarsSubscription(CalendarProvider(context.contentResolver, dispatcherProvider), dispatcherProvider)

    /**
     * LoadCalendarsSubscription gets a CalendarProvider built here from the content resolver. This
     * one instead takes CalendarEventsProvider as an injected binding, plus TimeService, and gets
     * no DispatcherProvider.
     */
    @Provides
    @IntoSet
    fun loadCalendarsEventsSubscription(
        timeService: TimeService,
        calendarEventsProvider: CalendarEventsProvider
    ): Subscription<AppState, AppAction> =
        LoadCalendarsEventsSubscription(timeService, calendarEventsProvider)

    /**
     * This provider and the next two build separate subscriptions over the same
     * ExternalCalendarsRepository type, so integrations, calendars and their events each load
     * through their own subscription.
     */
    @Provides
    @IntoSet
    fun loadExternalCalendarsIntegrationSubscription(
        externalCalendarsRepository: ExternalCalendarsRepository,
        dispatcherProvider: DispatcherProvider
    ): Subscription<AppState, AppAction> =
        LoadExternalCalendarIntegrationsSubscription(externalCalendarsRepository, dispatcherProvider)

    @Provides
    @IntoSet
    fun loadExternalCalendarsSubscription(
        externalCalendarsRepository: ExternalCalendarsRepository,
        dispatcherProvider: DispatcherProvider
    ): Subscription<AppState, AppAction> =
        LoadExternalCalendarsSubscription(externalCalendarsRepository, dispatcherProvider)

    @Provides
    @IntoSet
    fun loadExternalCalendarEventsSubscription(
        externalCalendarsRepository: ExternalCalendarsRepository,
        dispatcherProvider: DispatcherProvider
    ): Subscription<AppState, AppAction> =
        LoadExternalCalendarEventsSubscription(externalCalendarsRepository, dispatcherProvider)

    @Provides
    @IntoSet
    fun loadAccessRestrictionsSubscription(
        repository: Repository,
        dispatcherProvider: DispatcherProvider
    ): Subscription<AppState, AppAction> =
        LoadAccessRestrictionsSubscription(repository, dispatcherProvider)

    @Provides
    @IntoSet
    fun loadPermissionsSupportDataSubscription(
        repository: Repository,
        dispatcherProvider: DispatcherProvider
    ): Subscription<AppState, AppAction> =
        LoadPermissionsSupportDataSubscription(repository, dispatcherProvider)

    /**
     * connectivityFlow is requested as an unqualified Flow<Boolean>, so the graph can hold only
     * one such binding. A second unqualified Flow<Boolean> would be a duplicate binding, and a
     * qualified one would not be picked up here.
     */
    @Provides
    @IntoSet
    fun loadNetworkStateSubscription(
        connectivityFlow: Flow<Boolean>,
        dispatcherProvider: DispatcherProvider
    ): Subscription<AppState, AppAction> =
        LoadNetworkStateSubscription(connectivityFlow, dispatcherProvider)

    /**
     * Reads from ApiStatusStore alone, with no DispatcherProvider.
     */
    @Provides
    @IntoSet
    fun loadApiStatusSubscription(apiStatusStore: ApiStatusStore): Subscription<AppState, AppAction> =
        LoadApiStatusSubscription(apiStatusStore)

    /**
     * Built from LastTimeUsageStore only.
     */
    @Provides
    @IntoSet
    fun loadLastSyncAttemptTimestampSubscription(
        lastTimeUsageStore: LastTimeUsageStore
    ): Subscription<AppState, AppAction> =
        LoadLastSyncAttemptTimestampSubscription(lastTimeUsageStore)

    /**
     * OnboardingStorage backs both this provider and the onboarding hints provider below; the
     * hints one also needs TimeService.
     */
    @Provides
    @IntoSet
    fun loadNavigationHistorySubscription(
        onboardingStorage: OnboardingStorage,
        dispatcherProvider: DispatcherProvider
    ): Subscription<AppState, AppAction> =
        LoadNavigationHistorySubscription(onboardingStorage, dispatcherProvider)

    @Provides
    @IntoSet
    fun loadOnboardingHintsSubscription(
        onboardingStorage: OnboardingStorage,
        timeService: TimeService,
        dispatcherProvider: DispatcherProvider
    ): Subscription<AppState, AppAction> =
        LoadOnboardingHintsSubscription(onboardingStorage, timeService, dispatcherProvider)

    /**
     * UsageTrackingStorage and TimeService are inputs to both this provider and the user rating
     * provider below, and each builds its own subscription from them.
     */
    @Provides
    @IntoSet
    fun loadFeatureUsageEventsSubscription(
        usageTrackingStorage: UsageTrackingStorage,
        featureUsageHistoryStorage: FeatureUsageHistoryStorage,
        timeService: TimeService,
        dispatcherProvider: DispatcherProvider
    ): Subscription<AppState, AppAction> =
        LoadFeatureUsageEventsSubscription(usageTrackingStorage, featureUsageHistoryStorage, timeService, dispatcherProvider)

    @Provides
    @IntoSet
    fun loadUserRatingViewStateSubscription(
        userRatingStorage: UserRatingStorage,
        usageTrackingStorage: UsageTrackingStorage,
        timeService: TimeService,
        dispatcherProvider: DispatcherProvider
    ): Subscription<AppState, AppAction> =
        LoadUserRatingViewStateSubscription(userRatingStorage, usageTrackingStorage, timeService, dispatcherProvider)

    /** Health Connect, the device's health data service: its stand-in here (stubs/java). */
    @Provides
    fun healthConnectGateway(): HealthConnectGateway = HealthConnectStandIn

    @Provides
    @IntoSet
    fun healthConnectInformationSubscription(
        @ApplicationContext context: Context,
        dispatcherProvider: DispatcherProvider,
        timeService: TimeService,
        healthConnectGateway: HealthConnectGateway
    ): Subscription<AppState, AppAction> =
        Subscription(HealthConnectInformationSubscription(context, dispatcherProvider, timeService, healthConnectGateway)::project)
}
