/*
 * Builds the ApiStatusLevelRecorder from a DispatcherProvider, the Application and an
 * ApiStatusStore. get() fetches all three from their providers in that order and passes them
 * positionally to AppModule.INSTANCE.statusLevelRecorder. The static statusLevelRecorder method
 * serves callers that already hold the three values and applies the same null check.
 */
package com.weltera.di;

import android.app.Application;

import com.weltera.api.ApiStatusLevelRecorder;
import com.weltera.common.storage.ApiStatusStore;
import com.weltera.komposable.scope.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_StatusLevelRecorderFactory implements Factory<ApiStatusLevelRecorder> {
  /**
   * The field is named after its type without a Provider suffix, so it is the provider of the
   * DispatcherProvider, not the dispatcher provider itself.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ApiStatusStore> apiStatusStoreProvider;

  public AppModule_StatusLevelRecorderFactory(Provider<DispatcherProvider> dispatcherProvider,
      Provider<Application> applicationProvider, Provider<ApiStatusStore> apiStatusStoreProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.applicationProvider = applicationProvider;
    this.apiStatusStoreProvider = apiStatusStoreProvider;
  }

  @Override
  public ApiStatusLevelRecorder get() {
    return statusLevelRecorder(dispatcherProvider.get(), applicationProvider.get(), apiStatusStoreProvider.get());
  }

  public static AppModule_StatusLevelRecorderFactory create(
      Provider<DispatcherProvider> dispatcherProvider, Provider<Application> applicationProvider,
      Provider<ApiStatusStore> apiStatusStoreProvider) {
    return new AppModule_StatusLevelRecorderFactory(dispatcherProvider, applicationProvider, apiStatusStoreProvider);
  }

  public static ApiStatusLevelRecorder statusLevelRecorder(DispatcherProvider dispatcherProvider,
      Application application, ApiStatusStore apiStatusStore) {
    // A null recorder throws NullPointerException, and no recorder is cached, so each get() asks
    // the module again.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.statusLevelRecorder(dispatcherProvider, application, apiStatusStore));
  }
}
