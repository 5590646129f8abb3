/*
 * Turns one shared Store<AppState, AppAction> into typed stores for the authentication, reports,
 * calendar, settings, frozen-organization, workspace-error, token-reset and app-update features,
 * so Dagger can inject each feature with only its own state and action types. Every provider takes
 * the same parent store and hands it a state mapping function and an action mapping function,
 * always in that order. Four providers call view and four call optionalView, so changing a feature
 * from one to the other means editing only its provider here.
 */
package com.weltera.di

import com.weltera.authentication.common.domain.AuthenticationAction
import com.weltera.authentication.common.domain.AuthenticationState
import app.calendar.UiAction as CalendarAction
import app.calendar.CalendarState
import app.action.AppAction
import app.action.AppState
import app.state.mappers.mapAppStateToCalendarState
import app.state.mappers.mapAppStateToFrozenOrganizationState
import app.state.mappers.mapAppStateToReportsState
import app.state.mappers.mapAppStateToSettingsState
import com.weltera.domain.mappings.mapAppStateToAuthenticationState
import com.weltera.domain.mappings.mapAppStateToAppUpdateState
import com.weltera.domain.mappings.mapAppStateToTokenResetState
import com.weltera.domain.mappings.mapAppStateToWorkspaceErrorState
import com.weltera.domain.mappings.mapAuthenticationActionToAppAction
import com.weltera.domain.mappings.mapCalendarActionToAppAction
import com.weltera.domain.mappings.mapFrozenOrganizationActionToAppAction
import com.weltera.domain.mappings.mapAppUpdateActionToAppAction
import com.weltera.domain.mappings.mapReportsActionToAppAction
import com.weltera.domain.mappings.mapSettingsActionToAppAction
import com.weltera.domain.mappings.mapTokenResetActionToAppAction
import com.weltera.domain.mappings.mapWorkspaceErrorActionToAppAction
import com.weltera.komposable.architecture.Store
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
import app.settings.SettingsAction
import app.settings.SettingsState

import dagger.Module
import dagger.Provides

/**
 * None of the providers has a scope annotation, so Dagger calls the method again for each
 * injection and each caller gets its own derived store over whatever parent store the graph
 * provides.
 */
@Module
object AppViewModelModule {

    /**
     * Uses view, not optionalView, so its mappers must suit the view call.
     */
    @Provides
    fun authenticationStore(store: Store<AppState, AppAction>): Store<AuthenticationState, AuthenticationAction> =
        store.view(
            ::mapAppStateToAuthenticationState,
            ::mapAuthenticationActionToAppAction
        )

    /**
     * ReportsAction is an import alias for app.reports2.ReportEvent, so the action mapper must
     * accept that event type.
     */
    @Provides
    fun reportsStore(store: Store<AppState, AppAction>): Store<ReportsState, ReportsAction> =
        store.optionalView(
            ::mapAppStateToReportsState,
            ::mapReportsActionToAppAction
        )

    /**
     * CalendarAction is an import alias for app.calendar.UiAction, so the action mapper must
     * accept that type.
     */
    @Provides
    fun calendarStore(store: Store<AppState, AppAction>): Store<CalendarState, CalendarAction> =
        store.view(
            ::mapAppStateToCalendarState,
            ::mapCalendarActionToAppAction
        )

    /**
     * Settings uses optionalView, as do reports, frozen organization and token reset.
     */
    @Provides
    fun settingsStore(store: Store<AppState, AppAction>): Store<SettingsState, SettingsAction> =
        store.optionalView(
            ::mapAppStateToSettingsState,
            ::mapSettingsActionToAppAction
        )

    /**
     * Both mappers come from different packages, app.state.mappers and
     * com.weltera.domain.mappings, so a rename must update both imports.
     */
    @Provides
    fun frozenOrganizationStore(store: Store<AppState, AppAction>): Store<FrozenOrganizationState, FrozenOrganizationAction> =
        store.optionalView(
            ::mapAppStateToFrozenOrganizationState,
            ::mapFrozenOrganizationActionToAppAction
        )

    /**
     * Workspace errors use view, like authentication, calendar and app update.
     */
    @Provides
    fun workspaceErrorStore(store: Store<AppState, AppAction>): Store<WorkspaceErrorState, WorkspaceErrorAction> =
        store.view(
            ::mapAppStateToWorkspaceErrorState,
            ::mapWorkspaceErrorActionToAppAction
        )

    /**
     * Token reset uses optionalView, so its mappers must suit that call.
     */
    @Provides
    fun tokenResetStore(store: Store<AppState, AppAction>): Store<TokenResetState, TokenResetAction> =
        store.optionalView(
            ::mapAppStateToTokenResetState,
            ::mapTokenResetActionToAppAction
        )

    /**
     * The provider is named updateStore, while its state and action types are AppUpdateState and
     * AppUpdateAction.
     */
    @Provides
    fun updateStore(store: Store<AppState, AppAction>): Store<AppUpdateState, AppUpdateAction> =
        store.view(
            ::mapAppStateToAppUpdateState,
            ::mapAppUpdateActionToAppAction
        )
}
