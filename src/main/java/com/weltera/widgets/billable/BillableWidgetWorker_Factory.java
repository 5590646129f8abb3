/*
 * Builds billable widget workers from two kinds of input. The context and worker parameters arrive
 * with each request, while the ten service dependencies come from providers held since
 * construction. get draws each provider at the moment a worker is made, and newInstance then hands
 * everything, in one fixed order, to the worker's constructor. The assisted factory adapter
 * reaches the worker only through get.
 */
package com.weltera.widgets.billable;

import android.content.Context;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.work.WorkerParameters;
import api.error.ReportsApi;
import app.api.TokenValidityChecker;
import app.reports.ReportAssembler;
import app.util.CurrencyFormatter;
import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.WidgetRepository;
import com.weltera.repository.interfaces.SettingsRepository;
import com.weltera.repository.interfaces.UserRepository;
import javax.inject.Provider;
import time.TimeService;

public final class BillableWidgetWorker_Factory {
  /**
   * The providers are kept rather than their values, so nothing is resolved until a worker is
   * requested, and each worker can receive a value resolved for it at that time.
   */
  private final Provider<DispatcherProvider> dispatcherProviderProvider;

  private final Provider<TimeService> timeServiceProvider;

  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private final Provider<ReportsApi> reportsApiClientProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<WidgetRepository> widgetRepositoryProvider;

  private final Provider<CurrencyFormatter> currencyFormatterProvider;

  private final Provider<ReportAssembler.ReportAssemblerDependencies> reportAssemblerFactoryProvider;

  private final Provider<TokenValidityChecker> tokenValidityCheckerProvider;

  /**
   * Stores the providers only; no dependency is fetched until get runs.
   */
  public BillableWidgetWorker_Factory(Provider<DispatcherProvider> dispatcherProviderProvider,
      Provider<TimeService> timeServiceProvider,
      Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<ReportsApi> reportsApiClientProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<WidgetRepository> widgetRepositoryProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<ReportAssembler.ReportAssemblerDependencies> reportAssemblerFactoryProvider,
      Provider<TokenValidityChecker> tokenValidityCheckerProvider) {
    this.dispatcherProviderProvider = dispatcherProviderProvider;
    this.timeServiceProvider = timeServiceProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.reportsApiClientProvider = reportsApiClientProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.widgetRepositoryProvider = widgetRepositoryProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.reportAssemblerFactoryProvider = reportAssemblerFactoryProvider;
    this.tokenValidityCheckerProvider = tokenValidityCheckerProvider;
  }

  /**
   * Calls get on all ten providers, in argument order, each time a worker is made. Two workers
   * built one after the other therefore share an object only if a provider returns the same one
   * twice.
   */
  public BillableWidgetWorker get(Context context, WorkerParameters parameters) {
    return newInstance(context, parameters, dispatcherProviderProvider.get(), timeServiceProvider.get(), dataStoreProvider.get(), reportsApiClientProvider.get(), userRepositoryProvider.get(), settingsRepositoryProvider.get(), widgetRepositoryProvider.get(), currencyFormatterProvider.get(), reportAssemblerFactoryProvider.get(), tokenValidityCheckerProvider.get());
  }

  /**
   * Static twin of the constructor with the same parameter order; it keeps no state of its own.
   */
  public static BillableWidgetWorker_Factory create(Provider<DispatcherProvider> dispatcherProviderProvider,
      Provider<TimeService> timeServiceProvider,
      Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<ReportsApi> reportsApiClientProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<WidgetRepository> widgetRepositoryProvider,
      Provider<CurrencyFormatter> currencyFormatterProvider,
      Provider<ReportAssembler.ReportAssemblerDependencies> reportAssemblerFactoryProvider,
      Provider<TokenValidityChecker> tokenValidityCheckerProvider) {
    return new BillableWidgetWorker_Factory(dispatcherProviderProvider, timeServiceProvider, dataStoreProvider, reportsApiClientProvider, userRepositoryProvider, settingsRepositoryProvider, widgetRepositoryProvider, currencyFormatterProvider, reportAssemblerFactoryProvider, tokenValidityCheckerProvider);
  }

  /**
   * Takes every dependency already resolved, so it needs no providers. The parameter order mirrors
   * BillableWidgetWorker's constructor, which it calls with the arguments unchanged.
   */
  public static BillableWidgetWorker newInstance(Context context, WorkerParameters parameters,
      DispatcherProvider dispatcherProvider,
      TimeService timeService,
      DataStore<Preferences> dataStore,
      ReportsApi reportsApiClient,
      UserRepository userRepository,
      SettingsRepository settingsRepository,
      WidgetRepository widgetRepository,
      CurrencyFormatter currencyFormatter,
      ReportAssembler.ReportAssemblerDependencies reportAssemblerFactory,
      TokenValidityChecker tokenValidityChecker) {
    // No value is checked for null here; whatever get drew from the providers reaches the worker
    // as it is.
    return new BillableWidgetWorker(context, parameters, dispatcherProvider, timeService, dataStore, reportsApiClient, userRepository, settingsRepository, widgetRepository, currencyFormatter, reportAssemblerFactory, tokenValidityChecker);
  }
}
