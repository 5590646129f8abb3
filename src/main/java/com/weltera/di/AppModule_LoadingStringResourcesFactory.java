/*
 * Builds the LoadingReducer.Resources from a Context by way of
 * AppModule.INSTANCE.loadingStringResources, reading the context from its provider on every get().
 */
package com.weltera.di;

import android.content.Context;

import com.weltera.domain.loading.LoadingReducer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_LoadingStringResourcesFactory implements Factory<LoadingReducer.Resources> {
  private final Provider<Context> contextProvider;

  public AppModule_LoadingStringResourcesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LoadingReducer.Resources get() {
    return loadingStringResources(contextProvider.get());
  }

  public static AppModule_LoadingStringResourcesFactory create(Provider<Context> contextProvider) {
    return new AppModule_LoadingStringResourcesFactory(contextProvider);
  }

  /**
   * A static entry point that works without a factory instance, and get() routes through it, so
   * both paths apply the same NullPointerException check on a null result.
   */
  public static LoadingReducer.Resources loadingStringResources(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.loadingStringResources(context));
  }
}
