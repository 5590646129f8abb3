/*
 * Produces a Flow of Boolean from a Context and a host URL string, both fetched from their
 * providers on each get() and passed to AppModule.INSTANCE.connectivityFlow.
 */
package com.weltera.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.flow.Flow;

public final class AppModule_ConnectivityFlowFactory implements Factory<Flow<Boolean>> {
  private final Provider<Context> contextProvider;

  /**
   * A plain String provider, so which host it supplies is decided by the binding that feeds this
   * factory.
   */
  private final Provider<String> hostUrlProvider;

  public AppModule_ConnectivityFlowFactory(Provider<Context> contextProvider,
      Provider<String> hostUrlProvider) {
    this.contextProvider = contextProvider;
    this.hostUrlProvider = hostUrlProvider;
  }

  @Override
  public Flow<Boolean> get() {
    return connectivityFlow(contextProvider.get(), hostUrlProvider.get());
  }

  public static AppModule_ConnectivityFlowFactory create(Provider<Context> contextProvider,
      Provider<String> hostUrlProvider) {
    return new AppModule_ConnectivityFlowFactory(contextProvider, hostUrlProvider);
  }

  public static Flow<Boolean> connectivityFlow(Context context, String hostUrl) {
    // Only the Flow object is null-checked, and the values it emits later are not inspected here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.connectivityFlow(context, hostUrl));
  }
}
