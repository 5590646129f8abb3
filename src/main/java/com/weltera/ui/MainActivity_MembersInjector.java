/*
 * Fills sixteen fields of a MainActivity that already exists, each from its own Provider held by
 * this injector. The injector is built once, through create() or the constructor, with one
 * provider per field in a fixed parameter order. injectMembers then calls get() on every provider
 * in turn and hands each result to a matching public static injectX method, which writes the field
 * directly. Because of that direct write, the MainActivity fields must stay non-private and
 * visible from com.weltera.ui. The injector keeps no state beyond its final provider fields, so
 * one injector can serve any number of activities.
 */
package com.weltera.ui;

import com.weltera.common.feature.formatting.DurationFormatter;
import time.TimeService;
import com.weltera.repository.interfaces.UserRepository;
import app.messaging.AnalyticsClient;
import app.messaging.IntercomApi;
import com.weltera.common.providers.WorkManagerProvider;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.weltera.common.feature.domain.SyncController;
import app.action.AppAction;
import app.healthconnect.PermissionManager;
import app.action.AppState;
import com.weltera.domain.selectors.EndOfTrialMessageSelector;
import com.weltera.komposable.architecture.Store;
import navigation.deeplink.DeepLinkHandler;
import app.state2.AppUris;
import screen.ScreenInfo;
import java.util.List;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Assigns the fields on an existing activity, since the system creates the activity and
 * constructor injection is not available.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Supplies the DeepLinkHandler that is written to MainActivity.router; the provider is named
   * after the field, not after the type.
   */
  private final Provider<DeepLinkHandler> routerProvider;

  /**
   * The AppState and AppAction type arguments must match those of MainActivity.store, because
   * injectStore assigns the value without any cast.
   */
  private final Provider<Store<AppState, AppAction>> storeProvider;

  private final Provider<AppUpdateManager> appUpdateManagerProvider;

  private final Provider<SyncController> syncControllerProvider;

  /**
   * Supplies a PermissionManager for the field permissionService; as with router, the provider is
   * named after the field rather than the type.
   */
  private final Provider<PermissionManager> permissionServiceProvider;

  private final Provider<EndOfTrialMessageSelector> endOfTrialSelectorProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<TimeService> timeServiceProvider;

  private final Provider<DurationFormatter> durationFormatterProvider;

  /**
   * A provider whose product is itself a WorkManagerProvider, which explains the doubled suffix;
   * get() returns that WorkManagerProvider object and nothing it might produce.
   */
  private final Provider<WorkManagerProvider> workManagerProviderProvider;

  private final Provider<ScreenInfo> screenInfoProvider;

  /**
   * Yields the List<String> for workspaceNames; injectWorkspaceNames stores the returned reference
   * as is.
   */
  private final Provider<List<String>> workspaceNamesProvider;

  /**
   * CustomTabsSessionConnection is not imported, so the nested SessionConnectionFactory type has
   * to resolve from the com.weltera.ui package.
   */
  private final Provider<CustomTabsSessionConnection.SessionConnectionFactory> customTabsServiceConnectionFactoryProvider;

  private final Provider<AppUris> appUrisProvider;

  private final Provider<IntercomApi> intercomApiProvider;

  /**
   * Only stores the providers and never calls get(), so nothing is resolved until injectMembers
   * runs. A null provider is accepted here and fails later, as a NullPointerException, when its
   * get() is called.
   */
  public MainActivity_MembersInjector(Provider<DeepLinkHandler> routerProvider,
      Provider<Store<AppState, AppAction>> storeProvider,
      Provider<AppUpdateManager> appUpdateManagerProvider,
      Provider<SyncController> syncControllerProvider,
      Provider<PermissionManager> permissionServiceProvider,
      Provider<EndOfTrialMessageSelector> endOfTrialSelectorProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<TimeService> timeServiceProvider,
      Provider<DurationFormatter> durationFormatterProvider,
      Provider<WorkManagerProvider> workManagerProviderProvider,
      Provider<ScreenInfo> screenInfoProvider,
      Provider<List<String>> workspaceNamesProvider,
      Provider<CustomTabsSessionConnection.SessionConnectionFactory> customTabsServiceConnectionFactoryProvider,
      Provider<AppUris> appUrisProvider,
      Provider<IntercomApi> intercomApiProvider) {
    this.routerProvider = routerProvider;
    this.storeProvider = storeProvider;
    this.appUpdateManagerProvider = appUpdateManagerProvider;
    this.syncControllerProvider = syncControllerProvider;
    this.permissionServiceProvider = permissionServiceProvider;
    this.endOfTrialSelectorProvider = endOfTrialSelectorProvider;
    this.analyticsClientProvider = analyticsClientProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.timeServiceProvider = timeServiceProvider;
    this.durationFormatterProvider = durationFormatterProvider;
    this.workManagerProviderProvider = workManagerProviderProvider;
    this.screenInfoProvider = screenInfoProvider;
    this.workspaceNamesProvider = workspaceNamesProvider;
    this.customTabsServiceConnectionFactoryProvider = customTabsServiceConnectionFactoryProvider;
    this.appUrisProvider = appUrisProvider;
    this.intercomApiProvider = intercomApiProvider;
  }

  /**
   * Static counterpart of the constructor, with the same parameter order. It returns the injector
   * typed as MembersInjector<MainActivity>, so callers holding that reference see only
   * injectMembers.
   */
  public static MembersInjector<MainActivity> create(Provider<DeepLinkHandler> routerProvider,
      Provider<Store<AppState, AppAction>> storeProvider,
      Provider<AppUpdateManager> appUpdateManagerProvider,
      Provider<SyncController> syncControllerProvider,
      Provider<PermissionManager> permissionServiceProvider,
      Provider<EndOfTrialMessageSelector> endOfTrialSelectorProvider,
      Provider<AnalyticsClient> analyticsClientProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<TimeService> timeServiceProvider,
      Provider<DurationFormatter> durationFormatterProvider,
      Provider<WorkManagerProvider> workManagerProviderProvider,
      Provider<ScreenInfo> screenInfoProvider,
      Provider<List<String>> workspaceNamesProvider,
      Provider<CustomTabsSessionConnection.SessionConnectionFactory> customTabsServiceConnectionFactoryProvider,
      Provider<AppUris> appUrisProvider,
      Provider<IntercomApi> intercomApiProvider) {
    return new MainActivity_MembersInjector(routerProvider, storeProvider, appUpdateManagerProvider, syncControllerProvider, permissionServiceProvider, endOfTrialSelectorProvider, analyticsClientProvider, userRepositoryProvider, timeServiceProvider, durationFormatterProvider, workManagerProviderProvider, screenInfoProvider, workspaceNamesProvider, customTabsServiceConnectionFactoryProvider, appUrisProvider, intercomApiProvider);
  }

  /**
   * Resolves and assigns the fields in a fixed order, router first and intercomApi last. If any
   * get() throws, the earlier fields are already set and the later ones stay untouched, which
   * leaves the activity partly injected. Each call asks every provider again, so injecting the
   * same activity twice may assign different objects, depending on how each provider is scoped.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectRouter(instance, routerProvider.get());
    injectStore(instance, storeProvider.get());
    injectAppUpdateManager(instance, appUpdateManagerProvider.get());
    injectSyncController(instance, syncControllerProvider.get());
    injectPermissionService(instance, permissionServiceProvider.get());
    injectEndOfTrialSelector(instance, endOfTrialSelectorProvider.get());
    injectAnalyticsClient(instance, analyticsClientProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectTimeService(instance, timeServiceProvider.get());
    injectDurationFormatter(instance, durationFormatterProvider.get());
    injectWorkManagerProvider(instance, workManagerProviderProvider.get());
    injectScreenInfo(instance, screenInfoProvider.get());
    injectWorkspaceNames(instance, workspaceNamesProvider.get());
    injectCustomTabsServiceConnectionFactory(instance, customTabsServiceConnectionFactoryProvider.get());
    injectAppUris(instance, appUrisProvider.get());
    injectIntercomApi(instance, intercomApiProvider.get());
  }

  /**
   * The signature string repeats the fully qualified name of the field that the assignment writes,
   * so renaming the field means changing both places.
   */
  @InjectedFieldSignature("com.weltera.ui.MainActivity.router")
  public static void injectRouter(MainActivity instance, DeepLinkHandler router) {
    instance.router = router;
  }

  /**
   * Both type arguments of the parameter must match MainActivity.store exactly, because the
   * assignment is type-checked at compile time.
   */
  @InjectedFieldSignature("com.weltera.ui.MainActivity.store")
  public static void injectStore(MainActivity instance, Store<AppState, AppAction> store) {
    instance.store = store;
  }

  @InjectedFieldSignature("com.weltera.ui.MainActivity.appUpdateManager")
  public static void injectAppUpdateManager(MainActivity instance,
      AppUpdateManager appUpdateManager) {
    instance.appUpdateManager = appUpdateManager;
  }

  @InjectedFieldSignature("com.weltera.ui.MainActivity.syncController")
  public static void injectSyncController(MainActivity instance, SyncController syncController) {
    instance.syncController = syncController;
  }

  /**
   * Writes a PermissionManager into a field named permissionService, so that field must be
   * declared with a type that accepts PermissionManager.
   */
  @InjectedFieldSignature("com.weltera.ui.MainActivity.permissionService")
  public static void injectPermissionService(MainActivity instance,
      PermissionManager permissionService) {
    instance.permissionService = permissionService;
  }

  @InjectedFieldSignature("com.weltera.ui.MainActivity.endOfTrialSelector")
  public static void injectEndOfTrialSelector(MainActivity instance,
      EndOfTrialMessageSelector endOfTrialSelector) {
    instance.endOfTrialSelector = endOfTrialSelector;
  }

  @InjectedFieldSignature("com.weltera.ui.MainActivity.analyticsClient")
  public static void injectAnalyticsClient(MainActivity instance, AnalyticsClient analyticsClient) {
    instance.analyticsClient = analyticsClient;
  }

  @InjectedFieldSignature("com.weltera.ui.MainActivity.userRepository")
  public static void injectUserRepository(MainActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  @InjectedFieldSignature("com.weltera.ui.MainActivity.timeService")
  public static void injectTimeService(MainActivity instance, TimeService timeService) {
    instance.timeService = timeService;
  }

  @InjectedFieldSignature("com.weltera.ui.MainActivity.durationFormatter")
  public static void injectDurationFormatter(MainActivity instance, DurationFormatter durationFormatter) {
    instance.durationFormatter = durationFormatter;
  }

  @InjectedFieldSignature("com.weltera.ui.MainActivity.workManagerProvider")
  public static void injectWorkManagerProvider(MainActivity instance,
      WorkManagerProvider workManagerProvider) {
    instance.workManagerProvider = workManagerProvider;
  }

  @InjectedFieldSignature("com.weltera.ui.MainActivity.screenInfo")
  public static void injectScreenInfo(MainActivity instance, ScreenInfo screenInfo) {
    instance.screenInfo = screenInfo;
  }

  /**
   * Stores the list reference returned by the provider; any later change made through either
   * reference is visible through both.
   */
  @InjectedFieldSignature("com.weltera.ui.MainActivity.workspaceNames")
  public static void injectWorkspaceNames(MainActivity instance, List<String> workspaceNames) {
    instance.workspaceNames = workspaceNames;
  }

  /**
   * Takes the nested factory type and stores it in customTabsServiceConnectionFactory, whose
   * declared type must accept it.
   */
  @InjectedFieldSignature("com.weltera.ui.MainActivity.customTabsServiceConnectionFactory")
  public static void injectCustomTabsServiceConnectionFactory(MainActivity instance, CustomTabsSessionConnection.SessionConnectionFactory customTabsServiceConnectionFactory) {
    instance.customTabsServiceConnectionFactory = customTabsServiceConnectionFactory;
  }

  @InjectedFieldSignature("com.weltera.ui.MainActivity.appUris")
  public static void injectAppUris(MainActivity instance, AppUris appUris) {
    instance.appUris = appUris;
  }

  /**
   * This is the last assignment made by injectMembers; once it returns, every one of the sixteen
   * fields has been set on the activity.
   */
  @InjectedFieldSignature("com.weltera.ui.MainActivity.intercomApi")
  public static void injectIntercomApi(MainActivity instance, IntercomApi intercomApi) {
    instance.intercomApi = intercomApi;
  }
}
