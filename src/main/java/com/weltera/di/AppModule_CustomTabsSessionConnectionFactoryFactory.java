/*
 * Dagger's factory for AppModule.customTabsSessionConnectionFactory. Each get pulls the current
 * AppUris and AnalyticsClient from their providers and passes them to the static method, which
 * asks the module for a SessionConnectionFactory. Neither dependency is read until get runs, so
 * create and the constructor only store the providers.
 */
package com.weltera.di;

import app.state2.AppUris;
import app.messaging.AnalyticsClient;
import com.weltera.ui.CustomTabsSessionConnection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the factory of MainActivity's custom tabs connections.
 */
public final class AppModule_CustomTabsSessionConnectionFactoryFactory implements Factory<CustomTabsSessionConnection.SessionConnectionFactory> {
  private final Provider<AppUris> appUrisProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  public AppModule_CustomTabsSessionConnectionFactoryFactory(Provider<AppUris> appUrisProvider, Provider<AnalyticsClient> analyticsClientProvider) {
    this.appUrisProvider = appUrisProvider;
    this.analyticsClientProvider = analyticsClientProvider;
  }

  @Override
  public CustomTabsSessionConnection.SessionConnectionFactory get() {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of passing null on to the caller.
    return customTabsSessionConnectionFactory(appUrisProvider.get(), analyticsClientProvider.get());
  }

  public static AppModule_CustomTabsSessionConnectionFactoryFactory create(Provider<AppUris> appUrisProvider, Provider<AnalyticsClient> analyticsClientProvider) {
    return new AppModule_CustomTabsSessionConnectionFactoryFactory(appUrisProvider, analyticsClientProvider);
  }

  public static CustomTabsSessionConnection.SessionConnectionFactory customTabsSessionConnectionFactory(AppUris appUris, AnalyticsClient analyticsClient) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.customTabsSessionConnectionFactory(appUris, analyticsClient));
  }
}
