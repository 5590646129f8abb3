/*
 * Supplies RemoteLoggerTree instances to the Dagger graph, each wrapping the
 * CompositeLoggerService that the stored provider yields.
 */
package com.weltera.logger;

import com.weltera.common.feature.services.log.CompositeLoggerService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteLoggerTree_Factory implements Factory<RemoteLoggerTree> {
  private final Provider<CompositeLoggerService> compositeLoggerServiceProvider;

  public RemoteLoggerTree_Factory(
      Provider<CompositeLoggerService> compositeLoggerServiceProvider) {
    this.compositeLoggerServiceProvider = compositeLoggerServiceProvider;
  }

  @Override
  public RemoteLoggerTree get() {
    // A new RemoteLoggerTree is built on every call. The provider is resolved here, not at
    // construction, so a failing service surfaces only when the tree is first requested.
    return newInstance(compositeLoggerServiceProvider.get());
  }

  public static RemoteLoggerTree_Factory create(
      Provider<CompositeLoggerService> compositeLoggerServiceProvider) {
    return new RemoteLoggerTree_Factory(compositeLoggerServiceProvider);
  }

  public static RemoteLoggerTree newInstance(CompositeLoggerService compositeLoggerService) {
    return new RemoteLoggerTree(compositeLoggerService);
  }
}
