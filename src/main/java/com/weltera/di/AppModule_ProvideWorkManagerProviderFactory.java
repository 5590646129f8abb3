/*
 * Supplies a WorkManagerProvider built from a Context by
 * AppModule.INSTANCE.provideWorkManagerProvider, reading the context from its provider every time
 * get() runs.
 */
package com.weltera.di;

import android.content.Context;

import com.weltera.common.providers.WorkManagerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideWorkManagerProviderFactory implements Factory<WorkManagerProvider> {
  /**
   * This is the only input, and create() and the constructor just wrap it, so no context is
   * touched until get() is first called.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ProvideWorkManagerProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManagerProvider get() {
    return provideWorkManagerProvider(contextProvider.get());
  }

  public static AppModule_ProvideWorkManagerProviderFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideWorkManagerProviderFactory(contextProvider);
  }

  public static WorkManagerProvider provideWorkManagerProvider(Context context) {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideWorkManagerProvider(context));
  }
}
