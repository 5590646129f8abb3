/*
 * Builds the app's Reducer<AppState, AppAction> for Dagger as a chain of wrappers.
 * createAppReducer first combines the feature reducers into one. HighOrderOnboardingReducer,
 * AccessRestrictionReducer, SignOutReducer and LoggingReducer then each take the previous layer as
 * their inner reducer. Every layer has the same type, so each provider requests its inner layer by
 * qualifier, and the qualifier on each provider must be the one the next provider outward asks
 * for. The @ProvideLoggingReducer binding is the outermost layer and contains all the others.
 */
package com.weltera.di

import app.invites2.InviteReducer
import app.team.TeamReducer
import com.weltera.authentication.common.domain.AuthenticationAction
import com.weltera.authentication.common.domain.AuthenticationState
import app.calendar.UiAction as CalendarAction
import app.calendar.CalendarState
import com.weltera.common.di.ProvideAppVersionName
import app.action.AppAction
import app.action.AppState
import com.weltera.domain.loading.LoadingReducer
import com.weltera.domain.reducers.AccessRestrictionReducer
import com.weltera.domain.reducers.AnalyticsReducer
import com.weltera.domain.reducers.createAppReducer
import com.weltera.domain.reducers.HighOrderOnboardingReducer
import com.weltera.domain.reducers.LifecycleReducer
import com.weltera.domain.reducers.LoggingReducer
import com.weltera.domain.reducers.NavigationReducer
import com.weltera.domain.reducers.PermissionsReducer
import com.weltera.domain.reducers.SaveSuggestionsToDataStoreReducer
import com.weltera.domain.reducers.SignOutReducer
import com.weltera.domain.reducers.ToastReducer
import com.weltera.domain.reducers.UsageTrackingReducer
import com.weltera.komposable.architecture.Reducer
import com.weltera.onboarding.domain.MarkRouteAsVisitedEffect
import com.weltera.onboarding.domain.OnboardingReducer
import com.weltera.reports.domain.ReportsReducer
import com.weltera.restriction.organization.domain.FrozenOrganizationReducer
import com.weltera.restriction.tokenreset.domain.TokenResetReducer
import com.weltera.restriction.update.domain.AppUpdateReducer
import com.weltera.restriction.workspace.domain.WorkspaceErrorReducer
import com.weltera.settings.domain.SettingsReducer
import com.weltera.sync.domain.SyncReducer
import app.timer2.Action as TimerAction
import app.timer2.TimerState

import dagger.Module
import dagger.Provides

/**
 * None of these providers carries a scope annotation, so each injection of a qualified reducer
 * runs its provider again and rebuilds every layer beneath it.
 */
@Module
object ReducerModule {

    @Provides
    @ProvideLoggingReducer
    fun loggingReducer(
        @ProvideAuthReducer innerReducer: Reducer<AppState, AppAction>,
        @ProvideAppVersionName appVersionName: String
    ): Reducer<AppState, AppAction> =
        LoggingReducer(innerReducer, appVersionName)

    @Provides
    @ProvideAuthReducer
    fun signOutReducer(
        @ProvideAccessRestrictionReducer innerReducer: Reducer<AppState, AppAction>
    ): Reducer<AppState, AppAction> =
        SignOutReducer(innerReducer)

    /**
     * This layer sits between SignOutReducer and the onboarding layer. Pointing any inner
     * qualifier at an outer layer would form a dependency cycle, which Dagger rejects when it
     * builds the graph.
     */
    @Provides
    @ProvideAccessRestrictionReducer
    fun accessRestrictionReducer(
        @ProvideHighOrderOnboardingReducer innerReducer: Reducer<AppState, AppAction>
    ): Reducer<AppState, AppAction> =
        AccessRestrictionReducer(innerReducer)

    /**
     * Its inner layer is the combined app reducer, and it also receives a
     * MarkRouteAsVisitedEffect.Factory from the graph and passes it to HighOrderOnboardingReducer.
     */
    @Provides
    @ProvideHighOrderOnboardingReducer
    fun highOrderOnboardingReducer(
        @ProvideAppReducer innerReducer: Reducer<AppState, AppAction>,
        markRouteAsVisitedEffect: MarkRouteAsVisitedEffect.Factory
    ): Reducer<AppState, AppAction> =
        HighOrderOnboardingReducer(innerReducer, markRouteAsVisitedEffect)

    /**
     * This is the innermost layer. Its 21 feature reducers are resolved from the graph by type
     * alone, without qualifiers, and passed to createAppReducer positionally in declaration order.
     * Adding a reducer means adding it to this parameter list and to createAppReducer's at the
     * matching position.
     */
    @Provides
    @ProvideAppReducer
    fun appReducer(
        loadingReducer: LoadingReducer,
        authenticationReducer: Reducer<AuthenticationState, AuthenticationAction>,
        timerReducer: Reducer<TimerState, TimerAction>,
        reportsReducer: ReportsReducer,
        calendarReducer: Reducer<CalendarState, CalendarAction>,
        settingsReducer: SettingsReducer,
        appUpdateReducer: AppUpdateReducer,
        navigationReducer: NavigationReducer,
        analyticsReducer: AnalyticsReducer,
        toastReducer: ToastReducer,
        syncReducer: SyncReducer,
        onboardingReducer: OnboardingReducer,
        workspaceErrorReducer: WorkspaceErrorReducer,
        frozenOrganizationReducer: FrozenOrganizationReducer,
        tokenResetReducer: TokenResetReducer,
        permissionsReducer: PermissionsReducer,
        lifecycleReducer: LifecycleReducer,
        saveSuggestionsReducer: SaveSuggestionsToDataStoreReducer,
        usageTrackingReducer: UsageTrackingReducer,
        inviteReducer: InviteReducer,
        teamReducer: TeamReducer
    ): Reducer<AppState, AppAction> =
        createAppReducer(
            loadingReducer,
            authenticationReducer,
            timerReducer,
            reportsReducer,
            calendarReducer,
            settingsReducer,
            appUpdateReducer,
            navigationReducer,
            analyticsReducer,
            toastReducer,
            syncReducer,
            onboardingReducer,
            workspaceErrorReducer,
            frozenOrganizationReducer,
            tokenResetReducer,
            permissionsReducer,
            lifecycleReducer,
            saveSuggestionsReducer,
            usageTrackingReducer,
            inviteReducer,
            teamReducer
        )
}
