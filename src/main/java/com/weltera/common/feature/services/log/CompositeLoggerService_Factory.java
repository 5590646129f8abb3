/*
 * Supplies CompositeLoggerService objects to Dagger. get() reads the LoggerService set from its
 * provider at call time and passes it to newInstance, which calls the constructor, so every get()
 * builds a new instance.
 */
package com.weltera.common.feature.services.log;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class CompositeLoggerService_Factory implements Factory<CompositeLoggerService> {
  private final Provider<Set<LoggerService>> loggerServicesProvider;

  public CompositeLoggerService_Factory(Provider<Set<LoggerService>> loggerServicesProvider) {
    this.loggerServicesProvider = loggerServicesProvider;
  }

  @Override
  public CompositeLoggerService get() {
    return newInstance(loggerServicesProvider.get());
  }

  public static CompositeLoggerService_Factory create(
      Provider<Set<LoggerService>> loggerServicesProvider) {
    return new CompositeLoggerService_Factory(loggerServicesProvider);
  }

  /**
   * Lets a caller that already holds the set build the service without going through a provider.
   */
  public static CompositeLoggerService newInstance(Set<LoggerService> loggerServices) {
    return new CompositeLoggerService(loggerServices);
  }
}
