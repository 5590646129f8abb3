package com.weltera.reports.domain;

import app.reports.ReportAssembler;
import com.weltera.api.clients.ReportsApiClient;
import com.weltera.komposable.scope.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds LoadReportsEffect.Factory with its dispatcher, API client and assets bound, so effects
 * can be made later without reinjection.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoadReportsEffect_Factory_Factory implements Factory<LoadReportsEffect.Factory> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<ReportsApiClient> reportsApiClientProvider;

  private final Provider<ReportAssembler.NeededAssets> assetsProvider;

  public LoadReportsEffect_Factory_Factory(Provider<DispatcherProvider> dispatcherProvider,
      Provider<ReportsApiClient> reportsApiClientProvider,
      Provider<ReportAssembler.NeededAssets> assetsProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.reportsApiClientProvider = reportsApiClientProvider;
    this.assetsProvider = assetsProvider;
  }

  @Override
  public LoadReportsEffect.Factory get() {
    // All three providers are resolved on every get(); assets come from
    // ReportsModule_LoadReportEffectAssetsFactory when that binding is used.
    return newInstance(dispatcherProvider.get(), reportsApiClientProvider.get(), assetsProvider.get());
  }

  public static LoadReportsEffect_Factory_Factory create(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ReportsApiClient> reportsApiClientProvider,
      Provider<ReportAssembler.NeededAssets> assetsProvider) {
    return new LoadReportsEffect_Factory_Factory(dispatcherProvider, reportsApiClientProvider, assetsProvider);
  }

  // Argument order follows the LoadReportsEffect.Factory constructor: dispatcher, API client, then
  // assets.
  public static LoadReportsEffect.Factory newInstance(DispatcherProvider dispatcherProvider,
      ReportsApiClient reportsApiClient, ReportAssembler.NeededAssets assets) {
    return new LoadReportsEffect.Factory(dispatcherProvider, reportsApiClient, assets);
  }
}
