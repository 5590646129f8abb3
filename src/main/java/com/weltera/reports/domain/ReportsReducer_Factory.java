package com.weltera.reports.domain;

import app.reports2.GenerateReportEffect;
import time.TimeService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The reducer receives the LoadReportsEffect factory, not a ready-made effect, so it can start a
 * new load per action.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReportsReducer_Factory implements Factory<ReportsReducer> {
  private final Provider<TimeService> timeServiceProvider;

  private final Provider<LoadReportsEffect.Factory> loadReportsEffectFactoryProvider;

  private final Provider<GenerateReportEffect.Factory> generateReportEffectFactoryProvider;

  public ReportsReducer_Factory(Provider<TimeService> timeServiceProvider,
      Provider<LoadReportsEffect.Factory> loadReportsEffectFactoryProvider,
      Provider<GenerateReportEffect.Factory> generateReportEffectFactoryProvider) {
    this.timeServiceProvider = timeServiceProvider;
    this.loadReportsEffectFactoryProvider = loadReportsEffectFactoryProvider;
    this.generateReportEffectFactoryProvider = generateReportEffectFactoryProvider;
  }

  @Override
  public ReportsReducer get() {
    // The time service is resolved before the effect factory, matching the ReportsReducer
    // constructor order.
    return newInstance(timeServiceProvider.get(), loadReportsEffectFactoryProvider.get(), generateReportEffectFactoryProvider.get());
  }

  public static ReportsReducer_Factory create(Provider<TimeService> timeServiceProvider,
      Provider<LoadReportsEffect.Factory> loadReportsEffectFactoryProvider,
      Provider<GenerateReportEffect.Factory> generateReportEffectFactoryProvider) {
    return new ReportsReducer_Factory(timeServiceProvider, loadReportsEffectFactoryProvider, generateReportEffectFactoryProvider);
  }

  public static ReportsReducer newInstance(TimeService timeService,
      LoadReportsEffect.Factory loadReportsEffectFactory,
      GenerateReportEffect.Factory generateReportEffectFactory) {
    return new ReportsReducer(timeService, loadReportsEffectFactory, generateReportEffectFactory);
  }
}
