/*
 * Supplies CleanUpReducer objects, which take no constructor arguments.
 */
package com.weltera.authentication.common.domain;

import dagger.internal.Factory;

public final class CleanUpReducer_Factory implements Factory<CleanUpReducer> {
  @Override
  public CleanUpReducer get() {
    return newInstance();
  }

  /**
   * Returns the same factory object on every call; the holder class below creates it on first use.
   */
  public static CleanUpReducer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CleanUpReducer newInstance() {
    return new CleanUpReducer();
  }

  private static final class InstanceHolder {
    private static final CleanUpReducer_Factory INSTANCE = new CleanUpReducer_Factory();
  }
}
