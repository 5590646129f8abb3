/*
 * Supplies the app version code as a boxed Integer through one shared factory instance.
 */
package com.weltera.di;

import dagger.internal.Factory;

public final class AppModule_AppVersionCodeFactory implements Factory<Integer> {
  @Override
  public Integer get() {
    return appVersionCode();
  }

  public static AppModule_AppVersionCodeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static int appVersionCode() {
    return AppModule.INSTANCE.appVersionCode();
  }

  /**
   * The holder class defers creating the single instance until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final AppModule_AppVersionCodeFactory INSTANCE = new AppModule_AppVersionCodeFactory();
  }
}
