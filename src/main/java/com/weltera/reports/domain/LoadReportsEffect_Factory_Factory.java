/*
 * Dagger factory for LoadReportsEffect.Factory, the object ReportsReducer_Factory hands to
 * ReportsReducer. It stores four providers (a dispatcher, a reports API client, report assets and
 * a filters saver) and builds a new effect factory from their current values each time get() runs.
 * create() and the constructor do nothing but keep the providers.
 */
package com.weltera.reports.domain;

import app.reports.ReportAssembler;
import com.weltera.api.clients.ReportsApiClient;
import app.sync.api.ReportsFiltersSaver;
import com.weltera.komposable.scope.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoadReportsEffect_Factory_Factory implements Factory<LoadReportsEffect.Factory> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<ReportsApiClient> reportsApiClientProvider;

  // When backed by ReportsModule_LoadReportEffectAssetsFactory, a null from the module fails in
  // that factory, before the value reaches here.
  private final Provider<ReportAssembler.NeededAssets> assetsProvider;

  // Resolved last, after the assets; an exception from any earlier provider means this one is
  // never asked.
  private final Provider<ReportsFiltersSaver> reportsFiltersSaverProvider;

  public LoadReportsEffect_Factory_Factory(Provider<DispatcherProvider> dispatcherProvider,
      Provider<ReportsApiClient> reportsApiClientProvider,
      Provider<ReportAssembler.NeededAssets> assetsProvider,
      Provider<ReportsFiltersSaver> reportsFiltersSaverProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.reportsApiClientProvider = reportsApiClientProvider;
    this.assetsProvider = assetsProvider;
    this.reportsFiltersSaverProvider = reportsFiltersSaverProvider;
  }

  @Override
  public LoadReportsEffect.Factory get() {
    // All four providers are resolved on every get(); assets come from
    // ReportsModule_LoadReportEffectAssetsFactory when that binding is used.
    return newInstance(dispatcherProvider.get(), reportsApiClientProvider.get(), assetsProvider.get(), reportsFiltersSaverProvider.get());
  }

  // Equivalent to the constructor. Parameter order is dispatcher, API client, assets, then saver,
  // the same order in which get() resolves them.
  public static LoadReportsEffect_Factory_Factory create(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ReportsApiClient> reportsApiClientProvider,
      Provider<ReportAssembler.NeededAssets> assetsProvider,
      Provider<ReportsFiltersSaver> reportsFiltersSaverProvider) {
    return new LoadReportsEffect_Factory_Factory(dispatcherProvider, reportsApiClientProvider, assetsProvider, reportsFiltersSaverProvider);
  }

  // Argument order follows the LoadReportsEffect.Factory constructor: dispatcher, API client,
  // assets, then the filters saver.
  public static LoadReportsEffect.Factory newInstance(DispatcherProvider dispatcherProvider,
      ReportsApiClient reportsApiClient, ReportAssembler.NeededAssets assets,
      ReportsFiltersSaver reportsFiltersSaver) {
    return new LoadReportsEffect.Factory(dispatcherProvider, reportsApiClient, assets, reportsFiltersSaver);
  }
}
