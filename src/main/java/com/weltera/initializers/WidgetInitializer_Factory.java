/*
 * Provides WidgetInitializer objects, which need no dependencies, through a single factory
 * instance returned by every call to create.
 */
package com.weltera.initializers;

import dagger.internal.Factory;

public final class WidgetInitializer_Factory implements Factory<WidgetInitializer> {
  @Override
  public WidgetInitializer get() {
    return newInstance();
  }

  /**
   * Returns the factory held by InstanceHolder rather than making a new one.
   */
  public static WidgetInitializer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WidgetInitializer newInstance() {
    return new WidgetInitializer();
  }

  private static final class InstanceHolder {
    private static final WidgetInitializer_Factory INSTANCE = new WidgetInitializer_Factory();
  }
}
