/*
 * Resolves the app's feature reducers and hands them all to the module's appReducer, which returns
 * one reducer over AppState and AppAction. The constructor and create() only store the providers.
 * get() resolves each provider in turn and passes the results by position to the static
 * appReducer, which delegates and then null-checks. The dependencies mix concrete reducer classes
 * with generic Reducer types bound to one feature's own state and action, as for authentication,
 * timer and calendar.
 */
package com.weltera.di;

import com.weltera.authentication.common.domain.AuthenticationAction;
import com.weltera.authentication.common.domain.AuthenticationState;
import app.calendar.UiAction;
import app.calendar.CalendarState;
import app.action.AppAction;
import app.action.AppState;
import com.weltera.domain.loading.LoadingReducer;
import com.weltera.domain.reducers.AnalyticsReducer;
import com.weltera.domain.reducers.LifecycleReducer;
import com.weltera.domain.reducers.NavigationReducer;
import com.weltera.domain.reducers.PermissionsReducer;
import com.weltera.domain.reducers.SaveSuggestionsToDataStoreReducer;
import com.weltera.domain.reducers.ToastReducer;
import com.weltera.domain.reducers.UsageTrackingReducer;
import app.invites2.InviteReducer;
import app.team.TeamReducer;
import com.weltera.komposable.architecture.Reducer;
import com.weltera.onboarding.domain.OnboardingReducer;
import com.weltera.reports.domain.ReportsReducer;
import com.weltera.restriction.organization.domain.FrozenOrganizationReducer;
import com.weltera.restriction.tokenreset.domain.TokenResetReducer;
import com.weltera.restriction.update.domain.AppUpdateReducer;
import com.weltera.restriction.workspace.domain.WorkspaceErrorReducer;
import com.weltera.settings.domain.SettingsReducer;
import com.weltera.sync.domain.SyncReducer;
import app.timer2.Action;
import app.timer2.TimerState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that assembles the app reducer from its feature reducers. Each dependency is
 * a Provider, so no reducer is created until get() runs, and nothing is cached here. Every get()
 * builds all nineteen again unless their bindings are scoped.
 */
public final class ReducerModule_AppReducerFactory implements Factory<Reducer<AppState, AppAction>> {
  /**
   * LoadingReducer is requested by its concrete class, as are most providers here, so each needs a
   * binding or injectable constructor for that exact class; a binding for a supertype or subtype
   * would not satisfy it.
   */
  private final Provider<LoadingReducer> loadingReducerProvider;

  /**
   * Typed by the generic Reducer interface over the authentication state and action, so any
   * binding for that exact pair is accepted, whichever class implements it.
   */
  private final Provider<Reducer<AuthenticationState, AuthenticationAction>> authenticationReducerProvider;

  /**
   * Action here is the timer2 package's own action type, separate from AppAction, and TimerState
   * is likewise the timer's own state.
   */
  private final Provider<Reducer<TimerState, Action>> timerReducerProvider;

  private final Provider<ReportsReducer> reportsReducerProvider;

  /**
   * UiAction comes from the calendar package; the calendar store factory exposes the same
   * CalendarState and UiAction pair.
   */
  private final Provider<Reducer<CalendarState, UiAction>> calendarReducerProvider;

  private final Provider<SettingsReducer> settingsReducerProvider;

  /**
   * AppUpdateReducer and the workspace-error, frozen-organization and token-reset reducers come
   * from the restriction packages that also define the state and action types of the matching
   * AppViewModelModule stores.
   */
  private final Provider<AppUpdateReducer> appUpdateReducerProvider;

  /**
   * Navigation, analytics, toast, permissions, lifecycle, suggestions and usage-tracking reducers
   * all come from the shared domain.reducers package, while loading, sync, onboarding, reports and
   * settings each have their own domain package.
   */
  private final Provider<NavigationReducer> navigationReducerProvider;

  private final Provider<AnalyticsReducer> analyticsReducerProvider;

  private final Provider<ToastReducer> toastReducerProvider;

  private final Provider<SyncReducer> syncReducerProvider;

  private final Provider<OnboardingReducer> onboardingReducerProvider;

  private final Provider<WorkspaceErrorReducer> workspaceErrorReducerProvider;

  private final Provider<FrozenOrganizationReducer> frozenOrganizationReducerProvider;

  private final Provider<TokenResetReducer> tokenResetReducerProvider;

  private final Provider<PermissionsReducer> permissionsReducerProvider;

  private final Provider<LifecycleReducer> lifecycleReducerProvider;

  private final Provider<SaveSuggestionsToDataStoreReducer> saveSuggestionsReducerProvider;

  private final Provider<UsageTrackingReducer> usageTrackingReducerProvider;

  /**
   * InviteReducer and TeamReducer come from the app.invites2 and app.team packages and are the
   * last two values passed to the module.
   */
  private final Provider<InviteReducer> inviteReducerProvider;

  private final Provider<TeamReducer> teamReducerProvider;

  /**
   * Stores each provider without calling it, so building this factory creates no reducer and
   * cannot fail because a reducer fails to construct.
   */
  public ReducerModule_AppReducerFactory(Provider<LoadingReducer> loadingReducerProvider,
      Provider<Reducer<AuthenticationState, AuthenticationAction>> authenticationReducerProvider,
      Provider<Reducer<TimerState, Action>> timerReducerProvider,
      Provider<ReportsReducer> reportsReducerProvider,
      Provider<Reducer<CalendarState, UiAction>> calendarReducerProvider,
      Provider<SettingsReducer> settingsReducerProvider,
      Provider<AppUpdateReducer> appUpdateReducerProvider,
      Provider<NavigationReducer> navigationReducerProvider,
      Provider<AnalyticsReducer> analyticsReducerProvider,
      Provider<ToastReducer> toastReducerProvider, Provider<SyncReducer> syncReducerProvider,
      Provider<OnboardingReducer> onboardingReducerProvider,
      Provider<WorkspaceErrorReducer> workspaceErrorReducerProvider,
      Provider<FrozenOrganizationReducer> frozenOrganizationReducerProvider,
      Provider<TokenResetReducer> tokenResetReducerProvider,
      Provider<PermissionsReducer> permissionsReducerProvider,
      Provider<LifecycleReducer> lifecycleReducerProvider,
      Provider<SaveSuggestionsToDataStoreReducer> saveSuggestionsReducerProvider,
      Provider<UsageTrackingReducer> usageTrackingReducerProvider,
      Provider<InviteReducer> inviteReducerProvider, Provider<TeamReducer> teamReducerProvider) {
    this.loadingReducerProvider = loadingReducerProvider;
    this.authenticationReducerProvider = authenticationReducerProvider;
    this.timerReducerProvider = timerReducerProvider;
    this.reportsReducerProvider = reportsReducerProvider;
    this.calendarReducerProvider = calendarReducerProvider;
    this.settingsReducerProvider = settingsReducerProvider;
    this.appUpdateReducerProvider = appUpdateReducerProvider;
    this.navigationReducerProvider = navigationReducerProvider;
    this.analyticsReducerProvider = analyticsReducerProvider;
    this.toastReducerProvider = toastReducerProvider;
    this.syncReducerProvider = syncReducerProvider;
    this.onboardingReducerProvider = onboardingReducerProvider;
    this.workspaceErrorReducerProvider = workspaceErrorReducerProvider;
    this.frozenOrganizationReducerProvider = frozenOrganizationReducerProvider;
    this.tokenResetReducerProvider = tokenResetReducerProvider;
    this.permissionsReducerProvider = permissionsReducerProvider;
    this.lifecycleReducerProvider = lifecycleReducerProvider;
    this.saveSuggestionsReducerProvider = saveSuggestionsReducerProvider;
    this.usageTrackingReducerProvider = usageTrackingReducerProvider;
    this.inviteReducerProvider = inviteReducerProvider;
    this.teamReducerProvider = teamReducerProvider;
  }

  @Override
  public Reducer<AppState, AppAction> get() {
    // Java evaluates these arguments left to right, so the reducers are created in the listed
    // order, loading first and team last. If one provider throws, the later ones are never called
    // and no app reducer is built.
    return appReducer(loadingReducerProvider.get(), authenticationReducerProvider.get(), timerReducerProvider.get(), reportsReducerProvider.get(), calendarReducerProvider.get(), settingsReducerProvider.get(), appUpdateReducerProvider.get(), navigationReducerProvider.get(), analyticsReducerProvider.get(), toastReducerProvider.get(), syncReducerProvider.get(), onboardingReducerProvider.get(), workspaceErrorReducerProvider.get(), frozenOrganizationReducerProvider.get(), tokenResetReducerProvider.get(), permissionsReducerProvider.get(), lifecycleReducerProvider.get(), saveSuggestionsReducerProvider.get(), usageTrackingReducerProvider.get(), inviteReducerProvider.get(), teamReducerProvider.get());
  }

  /**
   * Same as calling the constructor with these providers; each one is kept, not resolved.
   */
  public static ReducerModule_AppReducerFactory create(
      Provider<LoadingReducer> loadingReducerProvider,
      Provider<Reducer<AuthenticationState, AuthenticationAction>> authenticationReducerProvider,
      Provider<Reducer<TimerState, Action>> timerReducerProvider,
      Provider<ReportsReducer> reportsReducerProvider,
      Provider<Reducer<CalendarState, UiAction>> calendarReducerProvider,
      Provider<SettingsReducer> settingsReducerProvider,
      Provider<AppUpdateReducer> appUpdateReducerProvider,
      Provider<NavigationReducer> navigationReducerProvider,
      Provider<AnalyticsReducer> analyticsReducerProvider,
      Provider<ToastReducer> toastReducerProvider, Provider<SyncReducer> syncReducerProvider,
      Provider<OnboardingReducer> onboardingReducerProvider,
      Provider<WorkspaceErrorReducer> workspaceErrorReducerProvider,
      Provider<FrozenOrganizationReducer> frozenOrganizationReducerProvider,
      Provider<TokenResetReducer> tokenResetReducerProvider,
      Provider<PermissionsReducer> permissionsReducerProvider,
      Provider<LifecycleReducer> lifecycleReducerProvider,
      Provider<SaveSuggestionsToDataStoreReducer> saveSuggestionsReducerProvider,
      Provider<UsageTrackingReducer> usageTrackingReducerProvider,
      Provider<InviteReducer> inviteReducerProvider, Provider<TeamReducer> teamReducerProvider) {
    return new ReducerModule_AppReducerFactory(loadingReducerProvider, authenticationReducerProvider, timerReducerProvider, reportsReducerProvider, calendarReducerProvider, settingsReducerProvider, appUpdateReducerProvider, navigationReducerProvider, analyticsReducerProvider, toastReducerProvider, syncReducerProvider, onboardingReducerProvider, workspaceErrorReducerProvider, frozenOrganizationReducerProvider, tokenResetReducerProvider, permissionsReducerProvider, lifecycleReducerProvider, saveSuggestionsReducerProvider, usageTrackingReducerProvider, inviteReducerProvider, teamReducerProvider);
  }

  /**
   * Takes reducers that are already resolved, so it can be called without any providers, for
   * example with reducers built by hand; the module's appReducer receives them in this same
   * parameter order.
   */
  public static Reducer<AppState, AppAction> appReducer(LoadingReducer loadingReducer,
      Reducer<AuthenticationState, AuthenticationAction> authenticationReducer,
      Reducer<TimerState, Action> timerReducer, ReportsReducer reportsReducer,
      Reducer<CalendarState, UiAction> calendarReducer, SettingsReducer settingsReducer,
      AppUpdateReducer appUpdateReducer, NavigationReducer navigationReducer,
      AnalyticsReducer analyticsReducer, ToastReducer toastReducer, SyncReducer syncReducer,
      OnboardingReducer onboardingReducer, WorkspaceErrorReducer workspaceErrorReducer,
      FrozenOrganizationReducer frozenOrganizationReducer,
      TokenResetReducer tokenResetReducer, PermissionsReducer permissionsReducer,
      LifecycleReducer lifecycleReducer, SaveSuggestionsToDataStoreReducer saveSuggestionsReducer,
      UsageTrackingReducer usageTrackingReducer, InviteReducer inviteReducer, TeamReducer teamReducer) {
    // checkNotNullFromProvides throws if appReducer returns null, so a null combined reducer fails
    // here rather than wherever it is first used.
    return Preconditions.checkNotNullFromProvides(ReducerModule.INSTANCE.appReducer(loadingReducer, authenticationReducer, timerReducer, reportsReducer, calendarReducer, settingsReducer, appUpdateReducer, navigationReducer, analyticsReducer, toastReducer, syncReducer, onboardingReducer, workspaceErrorReducer, frozenOrganizationReducer, tokenResetReducer, permissionsReducer, lifecycleReducer, saveSuggestionsReducer, usageTrackingReducer, inviteReducer, teamReducer));
  }
}
