/*
 * Supplies the app version name string from AppModule.INSTANCE and throws NullPointerException if
 * the module returns null. It needs no inputs, so create() returns one lazily built instance that
 * serves all callers.
 */
package com.weltera.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_AppVersionNameFactory implements Factory<String> {
  @Override
  public String get() {
    return appVersionName();
  }

  public static AppModule_AppVersionNameFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String appVersionName() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.appVersionName());
  }

  private static final class InstanceHolder {
    private static final AppModule_AppVersionNameFactory INSTANCE = new AppModule_AppVersionNameFactory();
  }
}
