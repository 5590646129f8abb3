/*
 * Produces a new ToastReducer on each request. The reducer takes no arguments, so one shared
 * factory instance serves every caller.
 */
package com.weltera.domain.reducers;

import dagger.internal.Factory;

public final class ToastReducer_Factory implements Factory<ToastReducer> {
  @Override
  public ToastReducer get() {
    return newInstance();
  }

  /**
   * Returns the same holder instance on every call.
   */
  public static ToastReducer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ToastReducer newInstance() {
    return new ToastReducer();
  }

  private static final class InstanceHolder {
    private static final ToastReducer_Factory INSTANCE = new ToastReducer_Factory();
  }
}
