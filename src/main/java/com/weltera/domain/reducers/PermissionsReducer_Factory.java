/*
 * Hands out PermissionsReducer objects, which need no dependencies, through a single shared
 * factory instance.
 */
package com.weltera.domain.reducers;

import dagger.internal.Factory;

public final class PermissionsReducer_Factory implements Factory<PermissionsReducer> {
  @Override
  public PermissionsReducer get() {
    return newInstance();
  }

  public static PermissionsReducer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PermissionsReducer newInstance() {
    return new PermissionsReducer();
  }

  /**
   * The JVM initialises this holder class once, on its first access from create, and only then
   * makes the single factory.
   */
  private static final class InstanceHolder {
    private static final PermissionsReducer_Factory INSTANCE = new PermissionsReducer_Factory();
  }
}
