/*
 * Hands the module's Health Connect gateway out as a dependency, behind a null check. The factory
 * has no dependencies and so no state, which is why create() returns one shared instance instead
 * of a new one.
 */
package com.weltera.di;

import app.healthconnect.HealthConnectGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the Health Connect gateway the module hands out.
 */
public final class SubscriptionModule_HealthConnectGatewayFactory implements Factory<HealthConnectGateway> {
  @Override
  public HealthConnectGateway get() {
    return healthConnectGateway();
  }

  public static SubscriptionModule_HealthConnectGatewayFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HealthConnectGateway healthConnectGateway() {
    return Preconditions.checkNotNullFromProvides(SubscriptionModule.INSTANCE.healthConnectGateway());
  }

  /**
   * Lazy holder: the JVM initializes this class on the first create(), so the shared factory is
   * built once, without explicit locking.
   */
  private static final class InstanceHolder {
    static final SubscriptionModule_HealthConnectGatewayFactory INSTANCE = new SubscriptionModule_HealthConnectGatewayFactory();
  }
}
