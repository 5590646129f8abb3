/*
 * Builds the single app reducer from the feature reducers and a few small inline reducers. Each
 * pullback takes four things: a mapper from the app state to the feature state, a lambda that
 * unwraps the feature's action from its own AppAction case (and yields null for any other action),
 * a mapper that writes the feature state back, and a wrapper for the actions its effects emit.
 * Each inline reducer picks one loaded-data action out of AppAction.Loading or
 * AppAction.DataStateAction and copies its payload into the app state. Reports and invites each
 * combine their own reducer with the team reducer before they are lifted, so team loading works on
 * their state and writes its request back into it.
 */
package com.weltera.domain.reducers

import app.action.AppAction
import app.action.AppState
import app.calendar.CalendarState
import app.mapping2.AppStateFromCalendarState
import app.mapping2.SettingsStateMapper2
import app.calendar.UiAction as CalendarAction
import app.settings.SettingsAction
import app.state.DataState
import app.invites2.InviteAction
import app.invites2.InvitesState
import app.mapping.InvitesActionMapper
import app.mapping2.MapInvitesState
import app.mapping2.MapInvitesStateToAppState
import app.mapping2.TeamActionConstructor
import app.team.TeamAction
import app.team.TeamState
import app.settings.SettingsState
import app.timer2.Action as TimerAction
import app.timer2.TimerState
import com.weltera.authentication.common.domain.AuthenticationAction
import com.weltera.authentication.common.domain.AuthenticationState
import com.weltera.domain.loading.LoadingAction
import com.weltera.domain.loading.LoadingState
import com.weltera.domain.mappings.mapAppStateToAppUpdateState
import com.weltera.domain.mappings.mapAppStateToAuthenticationState
import app.state.mappers.mapAppStateToCalendarState
import app.state.mappers.mapAppStateToFrozenOrganizationState
import com.weltera.domain.mappings.mapAppStateToLoadingState
import com.weltera.domain.mappings.mapAppStateToOnboardingState
import app.state.mappers.mapAppStateToReportsState
import app.state.mappers.mapAppStateToSettingsState
import com.weltera.domain.mappings.mapAppStateToSyncState
import app.state.mappers.mapAppStateToTimerState
import com.weltera.domain.mappings.mapAppStateToTokenResetState
import com.weltera.domain.mappings.mapAppStateToWorkspaceErrorState
import com.weltera.domain.mappings.mapAppUpdateActionToAppAction
import com.weltera.domain.mappings.mapAppUpdateStateToAppState
import com.weltera.domain.mappings.mapAuthenticationActionToAppAction
import com.weltera.domain.mappings.mapAuthenticationStateToAppState
import com.weltera.domain.mappings.mapCalendarActionToAppAction
import com.weltera.domain.mappings.mapFrozenOrganizationActionToAppAction
import com.weltera.domain.mappings.mapFrozenOrganizationStateToAppState
import com.weltera.domain.mappings.mapLoadingActionToAppAction
import com.weltera.domain.mappings.mapLoadingStateToAppState
import com.weltera.domain.mappings.mapOnboardingActionToAppAction
import com.weltera.domain.mappings.mapOnboardingStateToAppState
import com.weltera.domain.mappings.mapReportsActionToAppAction
import com.weltera.domain.mappings.mapReportsStateToAppState
import com.weltera.domain.mappings.mapSettingsActionToAppAction
import com.weltera.domain.mappings.mapSyncActionToAppAction
import com.weltera.domain.mappings.mapSyncStateToAppState
import com.weltera.domain.mappings.mapTimerActionToAppAction
import com.weltera.domain.mappings.mapTimerStateToAppState
import com.weltera.domain.mappings.mapTokenResetActionToAppAction
import com.weltera.domain.mappings.mapTokenResetStateToAppState
import com.weltera.domain.mappings.mapWorkspaceErrorActionToAppAction
import com.weltera.domain.mappings.mapWorkspaceErrorStateToAppState
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.combine
import com.weltera.komposable.extensions.noEffect
import loadable.Loadable
import loadable.mapUnfinished
import com.weltera.komposable.extensions.optionalPullback
import com.weltera.komposable.extensions.pullback
import com.weltera.onboarding.domain.OnboardingAction
import com.weltera.onboarding.domain.OnboardingState
import app.reports2.ReportEvent as ReportsAction
import app.reports2.ReportsState
import com.weltera.restriction.organization.domain.FrozenOrganizationAction
import com.weltera.restriction.organization.domain.FrozenOrganizationState
import com.weltera.restriction.tokenreset.domain.TokenResetAction
import com.weltera.restriction.tokenreset.domain.TokenResetState
import com.weltera.restriction.update.domain.AppUpdateAction
import com.weltera.restriction.update.domain.AppUpdateState
import com.weltera.restriction.workspace.domain.WorkspaceErrorAction
import com.weltera.restriction.workspace.domain.WorkspaceErrorState
import com.weltera.sync.domain.SyncAction
import com.weltera.sync.domain.SyncState

/**
 * The app's reducer: every feature reducer lifted to the app's state and actions, run one after
 * the other in the order given, each on the state the ones before it left. A feature reducer sees
 * only the app actions that wrap its own actions, and its effects' actions are wrapped back into
 * app actions. Features whose state exists only at times (settings, reports, workspace error,
 * frozen organization and token reset need a loaded user or an error to show) are skipped while
 * they have none.
 */
@Suppress("LongParameterList")
fun createAppReducer(
    loadingReducer: Reducer<LoadingState, LoadingAction>,
    authenticationReducer: Reducer<AuthenticationState, AuthenticationAction>,
    timerReducer: Reducer<TimerState, TimerAction>,
    reportsReducer: Reducer<ReportsState, ReportsAction>,
    calendarReducer: Reducer<CalendarState, CalendarAction>,
    settingsReducer: Reducer<SettingsState, SettingsAction>,
    appUpdateReducer: Reducer<AppUpdateState, AppUpdateAction>,
    navigationReducer: Reducer<AppState, AppAction>,
    analyticsReducer: Reducer<AppState, AppAction>,
    toastReducer: Reducer<AppState, AppAction>,
    syncReducer: Reducer<SyncState, SyncAction>,
    onboardingReducer: Reducer<OnboardingState, OnboardingAction>,
    workspaceErrorReducer: Reducer<WorkspaceErrorState, WorkspaceErrorAction>,
    frozenOrganizationReducer: Reducer<FrozenOrganizationState, FrozenOrganizationAction>,
    tokenResetReducer: Reducer<TokenResetState, TokenResetAction>,
    permissionsReducer: Reducer<AppState, AppAction>,
    lifecycleReducer: Reducer<AppState, AppAction>,
    saveSuggestionsReducer: Reducer<AppState, AppAction>,
    usageTrackingReducer: Reducer<AppState, AppAction>,
    inviteReducer: Reducer<InvitesState, InviteAction>,
    teamReducer: Reducer<TeamState, TeamAction>
): Reducer<AppState, AppAction> = combine(
    loadingReducer.pullback(
        ::mapAppStateToLoadingState,
        { (it as? AppAction.Loading)?.action },
        ::mapLoadingStateToAppState,
        ::mapLoadingActionToAppAction
    ),
    // Loaded preferences count as loaded even when they equal the defaults, which the loading
    // state's plain preferences can't tell from the defaults it reads for preferences not loaded.
    Reducer { state, action ->
        val loaded = ((action as? AppAction.Loading)?.action as? LoadingAction.UserPreferencesLoaded)?.userPreferences
        // Runs after the loading pullback has written its state back, so currentState() already
        // shows what that step stored. The value is replaced only while the app's preferences are
        // not yet Loaded. Once they are Loaded, later UserPreferencesLoaded actions change nothing
        // here.
        if (loaded != null && state.currentState().userPreferences !is Loadable.Loaded) {
            // The payload is wrapped as Loaded directly, with no comparison against defaults, so
            // preferences that equal the defaults still end up Loaded.
            state.mutate { copy(userPreferences = Loadable.Loaded(loaded)) }
        }
        // These inline steps only write state. Each one returns an empty effect list for every
        // action, including the ones it handles.
        noEffect()
    },
    // The workspaces' teams as the team subscription loads them: members by user id and groups by
    // group id, for each workspace.
    Reducer { state, action ->
        val loaded = (action as? AppAction.DataStateAction)?.action as? DataState.TeamLoaded
        // Any DataState.TeamLoaded rebuilds both maps from the action alone. Entries already in
        // the state are replaced, and a workspace missing from loaded.teams drops out of both.
        if (loaded != null) {
            state.mutate {
                // For example, teams {w1: members [m1 with userId u1, m2 with userId u2], groups
                // [g1]} gives teamMembers {w1: {u1: m1, u2: m2}} and userGroups {w1: {g1's id:
                // g1}}. With associateBy, a later member sharing a userId overwrites the earlier
                // one.
                copy(
                    teamMembers = loaded.teams.mapValues { (_, team) -> team.members.associateBy { it.userId } },
                    userGroups = loaded.teams.mapValues { (_, team) -> team.groups.associateBy { it.id } }
                )
            }
        }
        noEffect()
    },
    // The feature config as the feature config subscription loads it (app/state/ConnectionReducerLambda.kt's
    // step of the older loading reducer: the loaded config swapped into the state).
    Reducer { state, action ->
        val loaded = (action as? AppAction.DataStateAction)?.action as? DataState.FeatureConfigLoaded
        // The whole feature config is replaced by the loaded one; nothing from the previous config
        // is merged in.
        if (loaded != null) {
            state.mutate { copy(featureConfig = loaded.featureConfig) }
        }
        noEffect()
    },
    // Health Connect's availability, granted permissions and fitness records as its subscription
    // (app/loading/subscriptions/HealthConnectInformationSubscription.kt) reads them.
    Reducer { state, action ->
        val loaded = (action as? AppAction.DataStateAction)?.action as? DataState.HealthConnectInfoLoaded
        // As with the feature config, the loaded Health Connect info replaces the previous value
        // outright each time the action arrives.
        if (loaded != null) {
            state.mutate { copy(healthConnectInfo = loaded.healthConnectInfo) }
        }
        noEffect()
    },
    // The goals as the goals subscription (app/loading/subscriptions/GoalsSubscription.kt) loads
    // them, by local id.
    Reducer { state, action ->
        val loaded = ((action as? AppAction.DataStateAction)?.action as? DataState.GoalsLoaded)?.goals
        // Here the action's goals are themselves a loadable. Any GoalsLoaded action writes the
        // state, even one that carries a load which has not finished.
        if (loaded != null) {
            state.mutate {
                // A Loaded list becomes a map keyed by each goal's id, and a later goal with a
                // duplicate id overwrites the earlier one. Any other state goes through
                // mapUnfinished, which gives it the map's type without a list to convert.
                copy(goals = if (loaded is Loadable.Loaded) Loadable.Loaded(loaded.value.associateBy { it.id }) else loaded.mapUnfinished())
            }
        }
        noEffect()
    },
    authenticationReducer.pullback(
        ::mapAppStateToAuthenticationState,
        { (it as? AppAction.Authentication)?.action },
        ::mapAuthenticationStateToAppState,
        ::mapAuthenticationActionToAppAction
    ),
    timerReducer.pullback(
        ::mapAppStateToTimerState,
        { (it as? AppAction.Timer)?.action },
        ::mapTimerStateToAppState,
        ::mapTimerActionToAppAction
    ),
    // The reports, then the team's loading that the reports' team selection asks for, its results
    // going back to the reports' reducer.
    combine(
        reportsReducer,
        teamReducer.pullback(
            { state: ReportsState ->
                TeamState(state.workspaces, state.organizations, state.teamMembers, state.userGroups, state.localState.loadTeamDataRequest)
            },
            { action: ReportsAction -> (action as? ReportsAction.TeamHandling)?.teamAction },
            { state: ReportsState, team: TeamState ->
                state.copy(localState = state.localState.copy(loadTeamDataRequest = team.loadTeamDataRequest))
            },
            TeamActionConstructor
        )
    ).optionalPullback(
        ::mapAppStateToReportsState,
        { (it as? AppAction.Reports)?.action },
        ::mapReportsStateToAppState,
        ::mapReportsActionToAppAction
    ),
    calendarReducer.pullback(
        ::mapAppStateToCalendarState,
        { (it as? AppAction.Calendar)?.action },
        AppStateFromCalendarState,
        ::mapCalendarActionToAppAction
    ),
    settingsReducer.optionalPullback(
        ::mapAppStateToSettingsState,
        { (it as? AppAction.Settings)?.action },
        SettingsStateMapper2,
        ::mapSettingsActionToAppAction
    ),
    appUpdateReducer.pullback(
        ::mapAppStateToAppUpdateState,
        { (it as? AppAction.AppUpdate)?.action },
        ::mapAppUpdateStateToAppState,
        ::mapAppUpdateActionToAppAction
    ),
    navigationReducer,
    analyticsReducer,
    toastReducer,
    syncReducer.pullback(
        ::mapAppStateToSyncState,
        { (it as? AppAction.Sync)?.action },
        ::mapSyncStateToAppState,
        ::mapSyncActionToAppAction
    ),
    onboardingReducer.pullback(
        ::mapAppStateToOnboardingState,
        { (it as? AppAction.Onboarding)?.action },
        ::mapOnboardingStateToAppState,
        ::mapOnboardingActionToAppAction
    ),
    workspaceErrorReducer.optionalPullback(
        ::mapAppStateToWorkspaceErrorState,
        { (it as? AppAction.WorkspaceError)?.action },
        ::mapWorkspaceErrorStateToAppState,
        ::mapWorkspaceErrorActionToAppAction
    ),
    frozenOrganizationReducer.optionalPullback(
        ::mapAppStateToFrozenOrganizationState,
        { (it as? AppAction.FrozenOrganization)?.action },
        ::mapFrozenOrganizationStateToAppState,
        ::mapFrozenOrganizationActionToAppAction
    ),
    tokenResetReducer.optionalPullback(
        ::mapAppStateToTokenResetState,
        { (it as? AppAction.TokenReset)?.action },
        ::mapTokenResetStateToAppState,
        ::mapTokenResetActionToAppAction
    ),
    permissionsReducer,
    lifecycleReducer,
    saveSuggestionsReducer,
    usageTrackingReducer,
    // Team invites: the invite's reducer, then the team's loading that an invite sent asks for
    // (on the invites' own load requests), its results going back to the invite's reducer.
    combine(
        inviteReducer,
        teamReducer.pullback(
            { state: InvitesState ->
                TeamState(
                    state.workspaces,
                    state.organizations,
                    state.teamMembers,
                    state.userGroups,
                    state.localState.loadTeamDataRequest
                )
            },
            { action: InviteAction -> (action as? InviteAction.TeamHandling)?.teamAction },
            { state: InvitesState, team: TeamState ->
                state.copy(localState = state.localState.copy(loadTeamDataRequest = team.loadTeamDataRequest))
            },
            InviteAction::TeamHandling
        )
    ).optionalPullback(
        MapInvitesState,
        { (it as? AppAction.Invites)?.action },
        MapInvitesStateToAppState,
        InvitesActionMapper.instance
    )
)
