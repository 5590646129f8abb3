/*
 * Dagger factory that assembles ReportsReducer from a TimeService and three effect factories:
 * LoadReportsEffect.Factory from this package, plus GenerateReportEffect.Factory and
 * LoadSavedReportsFiltersEffect.Factory from app.reports2. LoadReportsEffect.Factory is the type
 * that LoadReportsEffect_Factory_Factory produces. All four providers are stored unchanged and
 * resolved only inside get(), which passes the results to newInstance() for a fresh reducer.
 */
package com.weltera.reports.domain;

import app.reports2.GenerateReportEffect;
import app.reports2.LoadSavedReportsFiltersEffect;
import time.TimeService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReportsReducer_Factory implements Factory<ReportsReducer> {
  private final Provider<TimeService> timeServiceProvider;

  private final Provider<LoadReportsEffect.Factory> loadReportsEffectFactoryProvider;

  private final Provider<GenerateReportEffect.Factory> generateReportEffectFactoryProvider;

  private final Provider<LoadSavedReportsFiltersEffect.Factory> loadSavedReportsFiltersEffectFactoryProvider;

  public ReportsReducer_Factory(Provider<TimeService> timeServiceProvider,
      Provider<LoadReportsEffect.Factory> loadReportsEffectFactoryProvider,
      Provider<GenerateReportEffect.Factory> generateReportEffectFactoryProvider,
      Provider<LoadSavedReportsFiltersEffect.Factory> loadSavedReportsFiltersEffectFactoryProvider) {
    this.timeServiceProvider = timeServiceProvider;
    this.loadReportsEffectFactoryProvider = loadReportsEffectFactoryProvider;
    this.generateReportEffectFactoryProvider = generateReportEffectFactoryProvider;
    this.loadSavedReportsFiltersEffectFactoryProvider = loadSavedReportsFiltersEffectFactoryProvider;
  }

  @Override
  public ReportsReducer get() {
    // Providers are resolved left to right: time service, load factory, generate factory, then
    // saved-filters factory. If one throws, the ones after it are never resolved and no reducer is
    // made.
    return newInstance(timeServiceProvider.get(), loadReportsEffectFactoryProvider.get(), generateReportEffectFactoryProvider.get(), loadSavedReportsFiltersEffectFactoryProvider.get());
  }

  public static ReportsReducer_Factory create(Provider<TimeService> timeServiceProvider,
      Provider<LoadReportsEffect.Factory> loadReportsEffectFactoryProvider,
      Provider<GenerateReportEffect.Factory> generateReportEffectFactoryProvider,
      Provider<LoadSavedReportsFiltersEffect.Factory> loadSavedReportsFiltersEffectFactoryProvider) {
    return new ReportsReducer_Factory(timeServiceProvider, loadReportsEffectFactoryProvider, generateReportEffectFactoryProvider, loadSavedReportsFiltersEffectFactoryProvider);
  }

  // Parameter order must match the ReportsReducer constructor. The three effect factory types
  // differ, so a swap fails to compile rather than miswiring.
  public static ReportsReducer newInstance(TimeService timeService,
      LoadReportsEffect.Factory loadReportsEffectFactory,
      GenerateReportEffect.Factory generateReportEffectFactory,
      LoadSavedReportsFiltersEffect.Factory loadSavedReportsFiltersEffectFactory) {
    return new ReportsReducer(timeService, loadReportsEffectFactory, generateReportEffectFactory, loadSavedReportsFiltersEffectFactory);
  }
}
