/*
 * Supplies a DurationFormatter built from a DurationFormatter.Assets: get() resolves the assets
 * from the stored provider and newInstance passes them to the constructor, producing a new
 * formatter on every call.
 */
package com.weltera.common.feature.formatting;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DurationFormatter_Factory implements Factory<DurationFormatter> {
  private final Provider<DurationFormatter.Assets> assetsProvider;

  public DurationFormatter_Factory(Provider<DurationFormatter.Assets> assetsProvider) {
    this.assetsProvider = assetsProvider;
  }

  @Override
  public DurationFormatter get() {
    return newInstance(assetsProvider.get());
  }

  public static DurationFormatter_Factory create(Provider<DurationFormatter.Assets> assetsProvider) {
    return new DurationFormatter_Factory(assetsProvider);
  }

  public static DurationFormatter newInstance(DurationFormatter.Assets assets) {
    return new DurationFormatter(assets);
  }
}
