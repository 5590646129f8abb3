/*
 * Supplies DurationFormatter.Assets, built by CommonFeatureModule.INSTANCE from the Context that
 * contextProvider returns at each get().
 */
package com.weltera.common.feature.di;

import android.content.Context;

import com.weltera.common.feature.formatting.DurationFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonFeatureModule_DurationFormatterAssetsFactory implements Factory<DurationFormatter.Assets> {
  private final Provider<Context> contextProvider;

  public CommonFeatureModule_DurationFormatterAssetsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DurationFormatter.Assets get() {
    return durationFormatterAssets(contextProvider.get());
  }

  public static CommonFeatureModule_DurationFormatterAssetsFactory create(
      Provider<Context> contextProvider) {
    return new CommonFeatureModule_DurationFormatterAssetsFactory(contextProvider);
  }

  /**
   * This static entry point can be used without a provider when a Context is already at hand. A
   * null from the module throws instead of being returned.
   */
  public static DurationFormatter.Assets durationFormatterAssets(Context context) {
    return Preconditions.checkNotNullFromProvides(CommonFeatureModule.INSTANCE.durationFormatterAssets(context));
  }
}
