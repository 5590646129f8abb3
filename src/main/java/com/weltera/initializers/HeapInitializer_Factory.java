/*
 * Supplies HeapInitializer objects, which take no dependencies, through one factory instance
 * returned by every call to create.
 */
package com.weltera.initializers;

import dagger.internal.Factory;

public final class HeapInitializer_Factory implements Factory<HeapInitializer> {
  @Override
  public HeapInitializer get() {
    return newInstance();
  }

  public static HeapInitializer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Returns a new HeapInitializer each time it runs.
   */
  public static HeapInitializer newInstance() {
    return new HeapInitializer();
  }

  private static final class InstanceHolder {
    private static final HeapInitializer_Factory INSTANCE = new HeapInitializer_Factory();
  }
}
