/*
 * Supplies AppUpdateReducer instances to Dagger. With no dependencies, a single lazily created
 * factory is shared, yet every get() constructs a separate reducer.
 */
package com.weltera.restriction.update.domain;

import dagger.internal.Factory;

public final class AppUpdateReducer_Factory implements Factory<AppUpdateReducer> {
  @Override
  public AppUpdateReducer get() {
    return newInstance();
  }

  public static AppUpdateReducer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppUpdateReducer newInstance() {
    return new AppUpdateReducer();
  }

  private static final class InstanceHolder {
    private static final AppUpdateReducer_Factory INSTANCE = new AppUpdateReducer_Factory();
  }
}
