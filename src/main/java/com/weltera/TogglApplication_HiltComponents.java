/*
 * Declares the dependency-injection component tree that Hilt and Dagger use to build the app's
 * object graph. SingletonC is the root. Through the builder modules near the end, SingletonC owns
 * ActivityRetainedC and ServiceC, ActivityRetainedC owns ActivityC and ViewModelC, ActivityC owns
 * FragmentC and ViewC, and FragmentC owns ViewWithFragmentC. A child component sees every binding
 * of its ancestors, so the component a module is listed in decides which objects can use it and
 * how long a scoped instance lives. Android classes get their fields through the injector
 * interfaces each component implements, and Hilt's component managers reach each child builder
 * through the entry-point interfaces.
 */
package com.weltera;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.weltera.api.di.ApiModule;
import com.weltera.api.di.HiltWrapper_ApiClientModule;
import com.weltera.authentication.common.ui.CleaningUpViewModel_HiltModules;
import com.weltera.authentication.common.ui.TermsFragment_GeneratedInjector;
import com.weltera.authentication.common.ui.TermsViewModel_HiltModules;
import com.weltera.authentication.di.AuthenticationApplicationModule;
import com.weltera.authentication.di.AuthenticationViewModelModule;
import com.weltera.authentication.login.ui.LoginFragment_GeneratedInjector;
import com.weltera.authentication.login.ui.LoginViewModel_HiltModules;
import com.weltera.authentication.passwordreset.ui.PasswordResetFragment_GeneratedInjector;
import com.weltera.authentication.passwordreset.ui.PasswordResetStoreViewModel_HiltModules;
import com.weltera.authentication.signup.ui.SignUpFragment_GeneratedInjector;
import com.weltera.authentication.signup.ui.SignUpStoreViewModel_HiltModules;
import com.weltera.authentication.sso.ui.SsoFragment_GeneratedInjector;
import com.weltera.authentication.sso.ui.SsoLinkFragment_GeneratedInjector;
import com.weltera.authentication.sso.ui.SsoStoreViewModel_HiltModules;
import com.weltera.authentication.welcome.ui.SsoWelcomeFragment_GeneratedInjector;
import com.weltera.authentication.welcome.ui.WelcomeFragment_GeneratedInjector;
import com.weltera.authentication.welcome.ui.WelcomeStoreViewModel_HiltModules;
import com.weltera.calendar.calendarday.ui.CalendarDayFragment_GeneratedInjector;
import com.weltera.calendar.calendarday.ui.CalendarDayPageFragment_GeneratedInjector;
import com.weltera.calendar.calendarday.ui.CalendarDayStoreViewModel_HiltModules;
import com.weltera.calendar.calendarday.ui.views.CalendarWidgetView_GeneratedInjector;
import com.weltera.calendar.torverio.ui.CalendarPermissionDeniedFragment_GeneratedInjector;
import com.weltera.calendar.torverio.ui.TorveRioFragment_GeneratedInjector;
import com.weltera.calendar.torverio.ui.TorveRioStoreViewModel_HiltModules;
import com.weltera.calendar.contextualmenu.ui.ContextualMenuFragment_GeneratedInjector;
import com.weltera.calendar.contextualmenu.ui.ContextualMenuStoreViewModel_HiltModules;
import com.weltera.calendar.datepicker.ui.CalendarDatePickerFragment_GeneratedInjector;
import com.weltera.calendar.datepicker.ui.CalendarDatePickerStoreViewModel_HiltModules;
import com.weltera.calendar.di.CalendarApplicationModule;
import com.weltera.calendar.di.CalendarViewModelModule;
import com.weltera.common.feature.di.CommonFeatureActivityModule;
import com.weltera.common.feature.di.CommonFeatureModule;
import com.weltera.common.feature.services.externalCalendars.SyncExternalCalendarsWorker_HiltModule;
import com.weltera.common.feature.services.favorites.FetchFavoritesWorker_HiltModule;
import com.weltera.common.feature.services.organizations.SyncDefaultOrganizationSubscriptionWorker_HiltModule;
import com.weltera.common.feature.services.projectUsers.SyncProjectUsersWorker_HiltModule;
import com.weltera.common.services.tokens.FcmTokenSubscribeWorker_HiltModule;
import com.weltera.database.DatabaseModule;
import com.weltera.di.AppActivityModule;
import com.weltera.di.AppInitializerModule;
import com.weltera.di.AppModule;
import com.weltera.di.AppViewModelModule;
import com.weltera.di.ReducerModule;
import com.weltera.di.SubscriptionModule;
import com.weltera.onboarding.ui.OnboardingStoreViewModel_HiltModules;
import com.weltera.receivers.BootCompletedBroadcastReceiver_GeneratedInjector;
import com.weltera.receivers.ScheduleExactAlarmsPermissionChangeReceiver_GeneratedInjector;
import com.weltera.reports.di.ReportsModule;
import com.weltera.reports.ui.ReportsFragment_GeneratedInjector;
import com.weltera.reports.ui.ReportsStoreViewModel_HiltModules;
import com.weltera.repository.di.HiltWrapper_RepositoryBindModule;
import com.weltera.repository.di.RepositoryModule;
import com.weltera.restriction.organization.ui.FrozenOrganizationDialogFragment_GeneratedInjector;
import com.weltera.restriction.organization.ui.FrozenOrganizationViewModel_HiltModules;
import com.weltera.restriction.tokenreset.ui.TokenResetFragment_GeneratedInjector;
import com.weltera.restriction.tokenreset.ui.TokenResetStoreViewModel_HiltModules;
import com.weltera.restriction.update.ui.AppUpdateFragment_GeneratedInjector;
import com.weltera.restriction.update.ui.AppUpdateStoreViewModel_HiltModules;
import com.weltera.restriction.workspace.ui.WorkspaceErrorFragment_GeneratedInjector;
import com.weltera.restriction.workspace.ui.WorkspaceErrorStoreViewModel_HiltModules;
import com.weltera.services.MessagingService_GeneratedInjector;
import com.weltera.settings.di.FragmentSettingsModule;
import com.weltera.settings.di.SettingsModule;
import com.weltera.settings.ui.CustomizableDurationSelectionSettingsFragment_GeneratedInjector;
import com.weltera.settings.ui.SettingsFragment_GeneratedInjector;
import com.weltera.settings.ui.SettingsStoreViewModel_HiltModules;
import com.weltera.settings.ui.SingleChoiceSettingsDialogFragment_GeneratedInjector;
import com.weltera.settings.ui.TextPickerSettingsDialogFragment_GeneratedInjector;
import com.weltera.settings.ui.about.AboutFragment_GeneratedInjector;
import com.weltera.settings.ui.calendar.CalendarSettingsFragment_GeneratedInjector;
import com.weltera.settings.ui.healthconnect.HealthConnectSettingsFragment_GeneratedInjector;
import addedit.goal.ui.AddEditGoalFragment_GeneratedInjector;
import com.weltera.settings.ui.feedback.FeedbackFragment_GeneratedInjector;
import com.weltera.settings.ui.plan.PlanFragment_GeneratedInjector;
import com.weltera.settings.ui.pomodoro.PomodoroSettingsFragment_GeneratedInjector;
import com.weltera.settings.ui.workspace.WorkspaceSettingsFragment_GeneratedInjector;
import com.weltera.sync.di.SyncModule;
import com.weltera.sync.ui.SyncFragment_GeneratedInjector;
import com.weltera.sync.ui.SyncStoreViewModel_HiltModules;
import com.weltera.sync.worker.SyncWorker_HiltModule;
import com.weltera.timer.di.ApplicationTimerModule;
import com.weltera.timer.di.ViewModelTimerModule;
import com.weltera.timer.log.ui.TimeEntriesLogFragment_GeneratedInjector;
import com.weltera.timer.log.ui.TimeEntriesLogStoreViewModel_HiltModules;
import com.weltera.timer.pomodoro.domain.PomodoroReceiver_GeneratedInjector;
import com.weltera.common.feature.services.analytics.AnalyticsBroadcastReceiver_GeneratedInjector;
import com.weltera.timer.pomodoro.domain.PomodoroService_GeneratedInjector;
import com.weltera.timer.pomodoro.ui.FullscreenPomodoroFragment_GeneratedInjector;
import com.weltera.timer.pomodoro.ui.PomodoroStoreViewModel_HiltModules;
import com.weltera.timer.project.ui.ProjectDialogFragment_GeneratedInjector;
import com.weltera.timer.project.ui.ProjectStoreViewModel_HiltModules;
import com.weltera.timer.rating.ui.UserRatingStoreViewModel_HiltModules;
import com.weltera.timer.running.ui.RunningTimeEntryFragment_GeneratedInjector;
import app.camera.QRCodeScannerFragment_GeneratedInjector;
import com.weltera.timer.running.ui.RunningTimeEntryStoreViewModel_HiltModules;
import com.weltera.timer.startedit.ui.PomodoroStartEditDialogFragment_GeneratedInjector;
import com.weltera.timer.startedit.ui.PomodoroStartEditStoreViewModel_HiltModules;
import com.weltera.timer.startedit.ui.StartEditDialogFragment_GeneratedInjector;
import com.weltera.timer.startedit.ui.StartEditStoreViewModel_HiltModules;
import com.weltera.timer.suggestions.ui.SuggestionsStoreViewModel_HiltModules;
import com.weltera.timer.favorite.list.domain.FavoritesStoreViewModel_HiltModules;
import com.weltera.timer.favorite.create.ui.CreateFavoriteDialogFragment_GeneratedInjector;
import com.weltera.timer.favorite.create.ui.CreateFavoriteStoreViewModel_HiltModules;
import com.weltera.ui.EndOfTrialDialogFragment_GeneratedInjector;
import com.weltera.ui.MainActivity_GeneratedInjector;
import com.weltera.ui.TogglNavHostFragment_GeneratedInjector;
import com.weltera.widgets.WidgetsForegroundService_GeneratedInjector;
import com.weltera.widgets.billable.BillableWidgetReceiver_GeneratedInjector;
import com.weltera.widgets.billable.BillableWidgetWorker_HiltModule;
import com.weltera.widgets.reports.ReportsSummaryWidgetReceiver_GeneratedInjector;
import com.weltera.widgets.reports.ReportsSummaryWidgetWorker_HiltModule;
import com.weltera.widgets.notifications.CalendarNotificationsSchedulerWorker_HiltModule;
import app.widget3.GlanceWidgetUpdater;
import com.weltera.widgets.notifications.SmartAlertCalendarEventBroadcastReceiver_GeneratedInjector;
import com.weltera.widgets.suggestions.SuggestionsWidgetConfigurationActivity_GeneratedInjector;
import com.weltera.widgets.suggestions.SuggestionsWidgetProvider_GeneratedInjector;
import com.weltera.widgets.suggestions.SuggestionsWidgetRemoteViewsService_GeneratedInjector;
import com.weltera.widgets.tiles.RunningTimeEntryTile_GeneratedInjector;
import com.weltera.widgets.timer.TimerWidgetConfigurationActivity_GeneratedInjector;
import com.weltera.widgets.timer.TimerWidgetProvider_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Serves only as a holder for the nested component, builder and module types. It keeps no state,
 * and the private constructor prevents instances.
 */
public final class TogglApplication_HiltComponents {
  private TogglApplication_HiltComponents() {
  }

  /**
   * One instance exists per fragment, as a child of ActivityC, so a FragmentScoped object is
   * shared within one fragment and rebuilt for the next. Each injector interface lets that
   * fragment class receive fields from this component and from every activity, retained and
   * singleton binding above it. FragmentSettingsModule is installed only here, so its bindings
   * reach fragments and the views built under them, but not activities, view models or services.
   * The view-model factory entry point is how Hilt fragments get their view-model factory.
   */
  @FragmentScoped
  @Subcomponent(
      modules = {
          FragmentSettingsModule.class,
          TogglApplication_HiltComponents.ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements AddEditGoalFragment_GeneratedInjector, TermsFragment_GeneratedInjector, LoginFragment_GeneratedInjector, PasswordResetFragment_GeneratedInjector, SignUpFragment_GeneratedInjector, SsoFragment_GeneratedInjector, SsoLinkFragment_GeneratedInjector, SsoWelcomeFragment_GeneratedInjector, WelcomeFragment_GeneratedInjector, CalendarDayFragment_GeneratedInjector, CalendarDayPageFragment_GeneratedInjector, CalendarPermissionDeniedFragment_GeneratedInjector, TorveRioFragment_GeneratedInjector, ContextualMenuFragment_GeneratedInjector, CalendarDatePickerFragment_GeneratedInjector, ReportsFragment_GeneratedInjector, FrozenOrganizationDialogFragment_GeneratedInjector, TokenResetFragment_GeneratedInjector, AppUpdateFragment_GeneratedInjector, WorkspaceErrorFragment_GeneratedInjector, CustomizableDurationSelectionSettingsFragment_GeneratedInjector, SettingsFragment_GeneratedInjector, SingleChoiceSettingsDialogFragment_GeneratedInjector, TextPickerSettingsDialogFragment_GeneratedInjector, AboutFragment_GeneratedInjector, CalendarSettingsFragment_GeneratedInjector, HealthConnectSettingsFragment_GeneratedInjector, FeedbackFragment_GeneratedInjector, PlanFragment_GeneratedInjector, PomodoroSettingsFragment_GeneratedInjector, WorkspaceSettingsFragment_GeneratedInjector, SyncFragment_GeneratedInjector, TimeEntriesLogFragment_GeneratedInjector, FullscreenPomodoroFragment_GeneratedInjector, ProjectDialogFragment_GeneratedInjector, RunningTimeEntryFragment_GeneratedInjector, QRCodeScannerFragment_GeneratedInjector, PomodoroStartEditDialogFragment_GeneratedInjector, StartEditDialogFragment_GeneratedInjector, CreateFavoriteDialogFragment_GeneratedInjector, EndOfTrialDialogFragment_GeneratedInjector, TogglNavHostFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    // The fragment component manager obtains this builder through ActivityC's
    // FragmentComponentBuilderEntryPoint. FragmentCBuilderModule binds it to the
    // FragmentComponentBuilder type that the manager requests.
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A fresh instance is built for each Hilt view model, as a child of ActivityRetainedC, so a
   * ViewModelScoped object is shared only among one view model's dependencies. It sees retained
   * and singleton bindings but nothing from activities, fragments or views. Each BindsModule adds
   * its view model to the provider map exposed through ViewModelFactoriesEntryPoint, and the
   * factory picks the entry for the requested class. ActivityRetainedC lists a KeyModule for the
   * same view models, so adding or removing a view model means changing both lists.
   */
  @ViewModelScoped
  @Subcomponent(
      modules = {
          AppUpdateStoreViewModel_HiltModules.BindsModule.class,
          CalendarDatePickerStoreViewModel_HiltModules.BindsModule.class,
          CalendarDayStoreViewModel_HiltModules.BindsModule.class,
          CleaningUpViewModel_HiltModules.BindsModule.class,
          TorveRioStoreViewModel_HiltModules.BindsModule.class,
          ContextualMenuStoreViewModel_HiltModules.BindsModule.class,
          FrozenOrganizationViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          OnboardingStoreViewModel_HiltModules.BindsModule.class,
          PasswordResetStoreViewModel_HiltModules.BindsModule.class,
          PomodoroStartEditStoreViewModel_HiltModules.BindsModule.class,
          PomodoroStoreViewModel_HiltModules.BindsModule.class,
          ProjectStoreViewModel_HiltModules.BindsModule.class,
          ReportsStoreViewModel_HiltModules.BindsModule.class,
          RunningTimeEntryStoreViewModel_HiltModules.BindsModule.class,
          SettingsStoreViewModel_HiltModules.BindsModule.class,
          SignUpStoreViewModel_HiltModules.BindsModule.class,
          SsoStoreViewModel_HiltModules.BindsModule.class,
          StartEditStoreViewModel_HiltModules.BindsModule.class,
          SuggestionsStoreViewModel_HiltModules.BindsModule.class,
          FavoritesStoreViewModel_HiltModules.BindsModule.class,
          CreateFavoriteStoreViewModel_HiltModules.BindsModule.class,
          SyncStoreViewModel_HiltModules.BindsModule.class,
          TermsViewModel_HiltModules.BindsModule.class,
          TimeEntriesLogStoreViewModel_HiltModules.BindsModule.class,
          TokenResetStoreViewModel_HiltModules.BindsModule.class,
          UserRatingStoreViewModel_HiltModules.BindsModule.class,
          WelcomeStoreViewModel_HiltModules.BindsModule.class,
          WorkspaceErrorStoreViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // The Hilt view-model factory uses this builder to make one ViewModelC per view model.
    // ViewModelCBuilderModule is installed in ActivityRetainedC, so the builder is visible there
    // and in ActivityC below it.
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * One instance exists per activity, as a child of ActivityRetainedC, so it is rebuilt when the
   * activity is recreated while its retained parent survives. It injects the main activity and the
   * two widget configuration activities. FragmentCBuilderModule and ViewCBuilderModule make
   * fragments and views hosted by the activity children of this component. As a result,
   * AppActivityModule and CommonFeatureActivityModule bindings reach fragments and views but not
   * view models. The entry points give the component managers the fragment and view builders and
   * give the view-model factory its activity-level inputs.
   */
  @ActivityScoped
  @Subcomponent(
      modules = {
          AppActivityModule.class,
          CommonFeatureActivityModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          TogglApplication_HiltComponents.FragmentCBuilderModule.class,
          TogglApplication_HiltComponents.ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, SuggestionsWidgetConfigurationActivity_GeneratedInjector, TimerWidgetConfigurationActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // The activity component manager reaches this builder through ActivityRetainedC's
    // ActivityComponentBuilderEntryPoint. ActivityCBuilderModule exposes it under the
    // ActivityComponentBuilder type.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Retained across recreation of one activity, this component is the parent of both ActivityC and
   * ViewModelC. For that reason AppViewModelModule, AuthenticationViewModelModule,
   * CalendarViewModelModule and ViewModelTimerModule sit here: their bindings reach every view
   * model and the whole activity tree. Each KeyModule adds its view-model class to the key set
   * that the Hilt factory checks before building that class through ViewModelC. The lifecycle
   * module and entry point expose the retained lifecycle object bound in this component.
   */
  @ActivityRetainedScoped
  @Subcomponent(
      modules = {
          AppUpdateStoreViewModel_HiltModules.KeyModule.class,
          AppViewModelModule.class,
          AuthenticationViewModelModule.class,
          CalendarDatePickerStoreViewModel_HiltModules.KeyModule.class,
          CalendarDayStoreViewModel_HiltModules.KeyModule.class,
          CalendarViewModelModule.class,
          CleaningUpViewModel_HiltModules.KeyModule.class,
          TorveRioStoreViewModel_HiltModules.KeyModule.class,
          ContextualMenuStoreViewModel_HiltModules.KeyModule.class,
          FrozenOrganizationViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          OnboardingStoreViewModel_HiltModules.KeyModule.class,
          PasswordResetStoreViewModel_HiltModules.KeyModule.class,
          PomodoroStartEditStoreViewModel_HiltModules.KeyModule.class,
          PomodoroStoreViewModel_HiltModules.KeyModule.class,
          ProjectStoreViewModel_HiltModules.KeyModule.class,
          ReportsStoreViewModel_HiltModules.KeyModule.class,
          RunningTimeEntryStoreViewModel_HiltModules.KeyModule.class,
          SettingsStoreViewModel_HiltModules.KeyModule.class,
          SignUpStoreViewModel_HiltModules.KeyModule.class,
          SsoStoreViewModel_HiltModules.KeyModule.class,
          StartEditStoreViewModel_HiltModules.KeyModule.class,
          SuggestionsStoreViewModel_HiltModules.KeyModule.class,
          FavoritesStoreViewModel_HiltModules.KeyModule.class,
          CreateFavoriteStoreViewModel_HiltModules.KeyModule.class,
          SyncStoreViewModel_HiltModules.KeyModule.class,
          TermsViewModel_HiltModules.KeyModule.class,
          TimeEntriesLogStoreViewModel_HiltModules.KeyModule.class,
          TogglApplication_HiltComponents.ActivityCBuilderModule.class,
          TogglApplication_HiltComponents.ViewModelCBuilderModule.class,
          TokenResetStoreViewModel_HiltModules.KeyModule.class,
          UserRatingStoreViewModel_HiltModules.KeyModule.class,
          ViewModelTimerModule.class,
          WelcomeStoreViewModel_HiltModules.KeyModule.class,
          WorkspaceErrorStoreViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // The activity-retained component manager obtains this builder from SingletonC through its
    // ActivityRetainedComponentBuilderEntryPoint. ActivityRetainedCBuilderModule binds it to
    // ActivityRetainedComponentBuilder.
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * One instance exists per service, directly under SingletonC, and it installs no modules.
   * Services therefore get singleton bindings plus ServiceScoped or unscoped constructor-injected
   * types, and nothing bound only in activity, fragment or view components. The five injector
   * interfaces cover the messaging, pomodoro, widgets foreground, suggestions remote-views and
   * tile services.
   */
  @ServiceScoped
  @Subcomponent
  public abstract static class ServiceC implements MessagingService_GeneratedInjector, PomodoroService_GeneratedInjector, WidgetsForegroundService_GeneratedInjector, SuggestionsWidgetRemoteViewsService_GeneratedInjector, RunningTimeEntryTile_GeneratedInjector, ServiceComponent, GeneratedComponent {
    /**
     * ServiceCBuilderModule binds this builder to ServiceComponentBuilder. The service component
     * manager reaches it through SingletonC's ServiceComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * The root component holds every Singleton-scoped object and injects the application class. The
   * broadcast receivers and widget providers among its interfaces have no component of their own,
   * so they are injected from here and can use only application-level bindings. Each worker's
   * HiltModule adds that worker to the map read by the factory from
   * HiltWrapper_WorkerFactoryModule, so a worker whose module is left out of this list cannot be
   * built by that factory. GlanceWidgetUpdater.Dependencies and FragmentGetContextFixEntryPoint
   * are served from bindings at this level.
   */
  @Singleton
  @Component(
      modules = {
          ApiModule.class,
          AppInitializerModule.class,
          AppModule.class,
          ApplicationContextModule.class,
          ApplicationTimerModule.class,
          AuthenticationApplicationModule.class,
          BillableWidgetWorker_HiltModule.class,
          ReportsSummaryWidgetWorker_HiltModule.class,
          CalendarApplicationModule.class,
          CalendarNotificationsSchedulerWorker_HiltModule.class,
          CommonFeatureModule.class,
          DatabaseModule.class,
          FcmTokenSubscribeWorker_HiltModule.class,
          FetchFavoritesWorker_HiltModule.class,
          HiltWrapper_ApiClientModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_RepositoryBindModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          ReducerModule.class,
          ReportsModule.class,
          RepositoryModule.class,
          SettingsModule.class,
          SubscriptionModule.class,
          SyncDefaultOrganizationSubscriptionWorker_HiltModule.class,
          SyncExternalCalendarsWorker_HiltModule.class,
          SyncModule.class,
          SyncProjectUsersWorker_HiltModule.class,
          SyncWorker_HiltModule.class,
          TogglApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          TogglApplication_HiltComponents.ServiceCBuilderModule.class
      }
  )
  public abstract static class SingletonC implements TogglApplication_GeneratedInjector, BootCompletedBroadcastReceiver_GeneratedInjector, ScheduleExactAlarmsPermissionChangeReceiver_GeneratedInjector, PomodoroReceiver_GeneratedInjector, SmartAlertCalendarEventBroadcastReceiver_GeneratedInjector, SuggestionsWidgetProvider_GeneratedInjector, TimerWidgetProvider_GeneratedInjector, BillableWidgetReceiver_GeneratedInjector, ReportsSummaryWidgetReceiver_GeneratedInjector, AnalyticsBroadcastReceiver_GeneratedInjector, GlanceWidgetUpdater.Dependencies, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  /**
   * This module is installed in FragmentC, which makes ViewWithFragmentC a child of the fragment
   * component. Views created inside a fragment reach fragment bindings this way, while ViewC under
   * ActivityC does not.
   */
  @dagger.Module(
      subcomponents = TogglApplication_HiltComponents.ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Exposes the concrete builder under the Hilt type that
     * ViewWithFragmentComponentBuilderEntryPoint returns. The view component manager asks for that
     * interface type, not for ViewWithFragmentC.Builder.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(
        TogglApplication_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * This module is installed in ActivityC, which makes FragmentC a child of the activity
   * component, so every fragment also sees its host activity's bindings.
   */
  @dagger.Module(
      subcomponents = TogglApplication_HiltComponents.FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * Lets FragmentComponentBuilderEntryPoint hand out the FragmentC builder under the
     * FragmentComponentBuilder type.
     */
    @Binds
    FragmentComponentBuilder bind(TogglApplication_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * This module is installed in ActivityC, so each ViewC sees activity, retained and singleton
   * bindings. It does not see FragmentSettingsModule or other fragment-level bindings.
   */
  @dagger.Module(
      subcomponents = TogglApplication_HiltComponents.ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * The view component manager requests this type through ActivityC's
     * ViewComponentBuilderEntryPoint.
     */
    @Binds
    ViewComponentBuilder bind(TogglApplication_HiltComponents.ViewC.Builder builder);
  }

  /**
   * This module is installed in ActivityRetainedC rather than ActivityC. Each ViewModelC therefore
   * hangs off the retained component, outlives activity recreation, and cannot reach activity,
   * fragment or view bindings.
   */
  @dagger.Module(
      subcomponents = TogglApplication_HiltComponents.ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * Maps the concrete builder to ViewModelComponentBuilder, the type the Hilt view-model factory
     * uses to start a new ViewModelC.
     */
    @Binds
    ViewModelComponentBuilder bind(TogglApplication_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * This module is installed in ActivityRetainedC, which makes each activity component a child of
   * the retained component. Activity objects can depend on retained and singleton bindings, but
   * not the reverse.
   */
  @dagger.Module(
      subcomponents = TogglApplication_HiltComponents.ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * Makes the concrete builder available as ActivityComponentBuilder for
     * ActivityComponentBuilderEntryPoint.
     */
    @Binds
    ActivityComponentBuilder bind(TogglApplication_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * This module is installed in SingletonC, so the retained component and everything under it
   * inherit all application-level bindings.
   */
  @dagger.Module(
      subcomponents = TogglApplication_HiltComponents.ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Exposes the concrete builder as ActivityRetainedComponentBuilder, which SingletonC's
     * retained-builder entry point returns.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(
        TogglApplication_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * This module is installed in SingletonC, which makes services siblings of the retained activity
   * tree rather than part of it.
   */
  @dagger.Module(
      subcomponents = TogglApplication_HiltComponents.ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Maps the concrete builder to ServiceComponentBuilder for ServiceComponentBuilderEntryPoint.
     */
    @Binds
    ServiceComponentBuilder bind(TogglApplication_HiltComponents.ServiceC.Builder builder);
  }

  /**
   * One instance exists per view built from an activity context, as a child of ActivityC. Only the
   * calendar widget view is injected through it, and that view has access to activity-level
   * bindings and above.
   */
  @ViewScoped
  @Subcomponent
  public abstract static class ViewC implements CalendarWidgetView_GeneratedInjector, ViewComponent, GeneratedComponent {
    /**
     * ViewCBuilderModule binds this builder to ViewComponentBuilder.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Like ViewC, it carries the ViewScoped scope, but it is a child of FragmentC, so it also sees
   * FragmentSettingsModule and other fragment bindings. It installs no modules of its own.
   */
  @ViewScoped
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * ViewWithFragmentCBuilderModule binds this builder to ViewWithFragmentComponentBuilder.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
