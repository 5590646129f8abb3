/*
 * Builds reports summary widget workers from per-request input plus twelve injected services. The
 * context and worker parameters come with each request. The services come from providers captured
 * when the factory is built. get resolves every provider at the moment a worker is needed, and
 * newInstance passes the full set, in one fixed order, to the worker's constructor. The assisted
 * factory adapter uses only get, so every worker made through it follows this path.
 */
package com.weltera.widgets.reports;

import android.content.Context;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.work.WorkerParameters;
import api.error.ReportsApi;
import app.api.TokenValidityChecker;
import app.reports.ReportAssembler;
import app.widgets.reports.ReportsWidgetStateProvider;
import com.weltera.common.feature.formatting.DurationFormatter;
import com.weltera.database.dao.ProjectDao;
import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.WidgetRepository;
import com.weltera.repository.interfaces.SettingsRepository;
import com.weltera.repository.interfaces.UserRepository;
import javax.inject.Provider;
import time.TimeService;

public final class ReportsSummaryWidgetWorker_Factory {
  /**
   * Providers are held instead of resolved values, so no service is fetched until a worker is
   * requested. Each worker then gets whatever the bindings yield at that moment, which may be a
   * shared object or a new one.
   */
  private final Provider<DispatcherProvider> dispatcherProviderProvider;

  private final Provider<TimeService> timeServiceProvider;

  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private final Provider<ReportsApi> reportsApiClientProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<WidgetRepository> widgetRepositoryProvider;

  private final Provider<DurationFormatter> durationFormatterProvider;

  private final Provider<ReportsWidgetStateProvider> reportsWidgetStateProviderProvider;

  private final Provider<ReportAssembler.ReportAssemblerDependencies> reportAssemblerFactoryProvider;

  private final Provider<TokenValidityChecker> tokenValidityCheckerProvider;

  private final Provider<ProjectDao> projectDaoProvider;

  /**
   * Only stores the providers; nothing is resolved here.
   */
  public ReportsSummaryWidgetWorker_Factory(Provider<DispatcherProvider> dispatcherProviderProvider,
      Provider<TimeService> timeServiceProvider,
      Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<ReportsApi> reportsApiClientProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<WidgetRepository> widgetRepositoryProvider,
      Provider<DurationFormatter> durationFormatterProvider,
      Provider<ReportsWidgetStateProvider> reportsWidgetStateProviderProvider,
      Provider<ReportAssembler.ReportAssemblerDependencies> reportAssemblerFactoryProvider,
      Provider<TokenValidityChecker> tokenValidityCheckerProvider,
      Provider<ProjectDao> projectDaoProvider) {
    this.dispatcherProviderProvider = dispatcherProviderProvider;
    this.timeServiceProvider = timeServiceProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.reportsApiClientProvider = reportsApiClientProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.widgetRepositoryProvider = widgetRepositoryProvider;
    this.durationFormatterProvider = durationFormatterProvider;
    this.reportsWidgetStateProviderProvider = reportsWidgetStateProviderProvider;
    this.reportAssemblerFactoryProvider = reportAssemblerFactoryProvider;
    this.tokenValidityCheckerProvider = tokenValidityCheckerProvider;
    this.projectDaoProvider = projectDaoProvider;
  }

  /**
   * Resolves all twelve providers in the order of the constructor's arguments, once per worker.
   * Two workers share a service only when its provider returns the same object on both calls. A
   * provider that throws stops the worker from being built.
   */
  public ReportsSummaryWidgetWorker get(Context context, WorkerParameters parameters) {
    return newInstance(context, parameters, dispatcherProviderProvider.get(), timeServiceProvider.get(), dataStoreProvider.get(), reportsApiClientProvider.get(), userRepositoryProvider.get(), settingsRepositoryProvider.get(), widgetRepositoryProvider.get(), durationFormatterProvider.get(), reportsWidgetStateProviderProvider.get(), reportAssemblerFactoryProvider.get(), tokenValidityCheckerProvider.get(), projectDaoProvider.get());
  }

  /**
   * Static twin of the constructor with the same parameter order; it keeps no state of its own.
   */
  public static ReportsSummaryWidgetWorker_Factory create(Provider<DispatcherProvider> dispatcherProviderProvider,
      Provider<TimeService> timeServiceProvider,
      Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<ReportsApi> reportsApiClientProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<WidgetRepository> widgetRepositoryProvider,
      Provider<DurationFormatter> durationFormatterProvider,
      Provider<ReportsWidgetStateProvider> reportsWidgetStateProviderProvider,
      Provider<ReportAssembler.ReportAssemblerDependencies> reportAssemblerFactoryProvider,
      Provider<TokenValidityChecker> tokenValidityCheckerProvider,
      Provider<ProjectDao> projectDaoProvider) {
    return new ReportsSummaryWidgetWorker_Factory(dispatcherProviderProvider, timeServiceProvider, dataStoreProvider, reportsApiClientProvider, userRepositoryProvider, settingsRepositoryProvider, widgetRepositoryProvider, durationFormatterProvider, reportsWidgetStateProviderProvider, reportAssemblerFactoryProvider, tokenValidityCheckerProvider, projectDaoProvider);
  }

  /**
   * Takes every dependency already resolved, so no providers are involved. The parameter order
   * mirrors ReportsSummaryWidgetWorker's constructor, which is called with the arguments exactly
   * as given.
   */
  public static ReportsSummaryWidgetWorker newInstance(Context context, WorkerParameters parameters,
      DispatcherProvider dispatcherProvider,
      TimeService timeService,
      DataStore<Preferences> dataStore,
      ReportsApi reportsApiClient,
      UserRepository userRepository,
      SettingsRepository settingsRepository,
      WidgetRepository widgetRepository,
      DurationFormatter durationFormatter,
      ReportsWidgetStateProvider reportsWidgetStateProvider,
      ReportAssembler.ReportAssemblerDependencies reportAssemblerFactory,
      TokenValidityChecker tokenValidityChecker,
      ProjectDao projectDao) {
    // Nothing is checked for null here; whatever the providers returned is passed to the worker
    // unchanged.
    return new ReportsSummaryWidgetWorker(context, parameters, dispatcherProvider, timeService, dataStore, reportsApiClient, userRepository, settingsRepository, widgetRepository, durationFormatter, reportsWidgetStateProvider, reportAssemblerFactory, tokenValidityChecker, projectDao);
  }
}
