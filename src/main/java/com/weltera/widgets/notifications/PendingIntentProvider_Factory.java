/*
 * Supplies PendingIntentProvider instances, which need no dependencies. create always returns one
 * shared factory, held in a holder class that the JVM initialises on first use. get and
 * newInstance construct a new PendingIntentProvider on every call.
 */
package com.weltera.widgets.notifications;

import dagger.internal.Factory;

public final class PendingIntentProvider_Factory implements Factory<PendingIntentProvider> {
  @Override
  public PendingIntentProvider get() {
    return newInstance();
  }

  public static PendingIntentProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PendingIntentProvider newInstance() {
    return new PendingIntentProvider();
  }

  private static final class InstanceHolder {
    private static final PendingIntentProvider_Factory INSTANCE = new PendingIntentProvider_Factory();
  }
}
