package com.weltera.reports.di;

import android.content.Context;

import com.weltera.reports.domain.LoadReportsEffect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds LoadReportsEffect.NeededAssets from a Context through the ReportsModule singleton,
 * resolving the Context each time.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReportsModule_LoadReportEffectAssetsFactory implements Factory<LoadReportsEffect.NeededAssets> {
  private final Provider<Context> contextProvider;

  public ReportsModule_LoadReportEffectAssetsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LoadReportsEffect.NeededAssets get() {
    return loadReportEffectAssets(contextProvider.get());
  }

  public static ReportsModule_LoadReportEffectAssetsFactory create(
      Provider<Context> contextProvider) {
    return new ReportsModule_LoadReportEffectAssetsFactory(contextProvider);
  }

  public static LoadReportsEffect.NeededAssets loadReportEffectAssets(Context context) {
    // A null result from the module method throws here instead of passing null on to the reports
    // effect.
    return Preconditions.checkNotNullFromProvides(ReportsModule.INSTANCE.loadReportEffectAssets(context));
  }
}
