/*
 * Exposes BuildInfo from CommonFeatureModule.INSTANCE with no inputs. create() hands out one
 * shared factory instance held in InstanceHolder.
 */
package com.weltera.common.feature.di;

import com.weltera.common.feature.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonFeatureModule_BuildInfoFactory implements Factory<BuildInfo> {
  @Override
  public BuildInfo get() {
    return buildInfo();
  }

  public static CommonFeatureModule_BuildInfoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuildInfo buildInfo() {
    return Preconditions.checkNotNullFromProvides(CommonFeatureModule.INSTANCE.buildInfo());
  }

  /**
   * The JVM initializes this holder once, on first access from create(), so the factory is created
   * lazily and without locking.
   */
  private static final class InstanceHolder {
    private static final CommonFeatureModule_BuildInfoFactory INSTANCE = new CommonFeatureModule_BuildInfoFactory();
  }
}
