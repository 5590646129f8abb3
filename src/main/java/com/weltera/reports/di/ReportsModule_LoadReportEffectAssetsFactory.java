/*
 * Dagger factory that exposes the ReportsModule assets method as a Provider. The NeededAssets it
 * yields is the type that LoadReportsEffect_Factory_Factory takes through its assetsProvider.
 */
package com.weltera.reports.di;

import android.content.Context;

import app.reports.ReportAssembler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds ReportAssembler.NeededAssets from a Context through the ReportsModule singleton,
 * resolving the Context each time.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReportsModule_LoadReportEffectAssetsFactory implements Factory<ReportAssembler.NeededAssets> {
  private final Provider<Context> contextProvider;

  public ReportsModule_LoadReportEffectAssetsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ReportAssembler.NeededAssets get() {
    // No caching here; repeated calls invoke the module method again.
    return loadReportEffectAssets(contextProvider.get());
  }

  public static ReportsModule_LoadReportEffectAssetsFactory create(
      Provider<Context> contextProvider) {
    return new ReportsModule_LoadReportEffectAssetsFactory(contextProvider);
  }

  public static ReportAssembler.NeededAssets loadReportEffectAssets(Context context) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // instead of passing null into the graph.
    return Preconditions.checkNotNullFromProvides(ReportsModule.INSTANCE.loadReportEffectAssets(context));
  }
}
