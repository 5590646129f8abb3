/*
 * Builds the Health Connect information subscription from four injected dependencies: a context, a
 * dispatcher provider, a time service and the gateway. get() resolves every provider anew on each
 * call, in that order, and passes the values to the module through the static method, which throws
 * if the module returns null. Nothing is cached here, so each get() returns whatever the module
 * builds for that call. Whether the gateway is shared with other consumers depends only on how its
 * provider is scoped.
 */
package com.weltera.di;

import android.content.Context;

import app.action.AppAction;
import app.action.AppState;
import app.healthconnect.HealthConnectGateway;
import com.weltera.komposable.architecture.Subscription;
import com.weltera.komposable.scope.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import time.TimeService;

/**
 * Dagger factory for the Health Connect information subscription.
 */
public final class SubscriptionModule_HealthConnectInformationSubscriptionFactory implements Factory<Subscription<AppState, AppAction>> {
  private final Provider<Context> contextProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<TimeService> timeServiceProvider;

  private final Provider<HealthConnectGateway> healthConnectGatewayProvider;

  public SubscriptionModule_HealthConnectInformationSubscriptionFactory(Provider<Context> contextProvider,
      Provider<DispatcherProvider> dispatcherProvider, Provider<TimeService> timeServiceProvider,
      Provider<HealthConnectGateway> healthConnectGatewayProvider) {
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.timeServiceProvider = timeServiceProvider;
    this.healthConnectGatewayProvider = healthConnectGatewayProvider;
  }

  /**
   * A provider that throws stops the build before the module method runs. The providers earlier in
   * the argument list have already been resolved by then.
   */
  @Override
  public Subscription<AppState, AppAction> get() {
    return healthConnectInformationSubscription(contextProvider.get(), dispatcherProvider.get(), timeServiceProvider.get(), healthConnectGatewayProvider.get());
  }

  public static SubscriptionModule_HealthConnectInformationSubscriptionFactory create(Provider<Context> contextProvider,
      Provider<DispatcherProvider> dispatcherProvider, Provider<TimeService> timeServiceProvider,
      Provider<HealthConnectGateway> healthConnectGatewayProvider) {
    return new SubscriptionModule_HealthConnectInformationSubscriptionFactory(contextProvider, dispatcherProvider, timeServiceProvider, healthConnectGatewayProvider);
  }

  public static Subscription<AppState, AppAction> healthConnectInformationSubscription(Context context,
      DispatcherProvider dispatcherProvider, TimeService timeService, HealthConnectGateway healthConnectGateway) {
    return Preconditions.checkNotNullFromProvides(SubscriptionModule.INSTANCE.healthConnectInformationSubscription(context, dispatcherProvider, timeService, healthConnectGateway));
  }
}
