/*
 * Builds PlatformInfo from a Context by calling CommonFeatureModule.INSTANCE.platformInfo on each
 * get(). The static platformInfo method offers the same path for a Context already in hand.
 */
package com.weltera.common.feature.di;

import android.content.Context;

import app.timeentry2.PlatformInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonFeatureModule_PlatformInfoFactory implements Factory<PlatformInfo> {
  private final Provider<Context> contextProvider;

  public CommonFeatureModule_PlatformInfoFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PlatformInfo get() {
    return platformInfo(contextProvider.get());
  }

  public static CommonFeatureModule_PlatformInfoFactory create(Provider<Context> contextProvider) {
    return new CommonFeatureModule_PlatformInfoFactory(contextProvider);
  }

  public static PlatformInfo platformInfo(Context context) {
    // A null from the module throws here rather than reaching the injection site.
    return Preconditions.checkNotNullFromProvides(CommonFeatureModule.INSTANCE.platformInfo(context));
  }
}
