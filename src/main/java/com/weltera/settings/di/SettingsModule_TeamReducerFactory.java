/*
 * Supplies Dagger with the TeamReducer that SettingsModule.teamReducer builds from Retrofit, a
 * DispatcherProvider, a Repository, the API error and token storages and an authentication client.
 * The constructor or create() stores the six providers, and they are resolved only when get()
 * runs. The static method then calls the module and rejects a null result. SettingsReducer
 * receives a TeamReducer by injection and pulls it back onto the settings state.
 */
package com.weltera.settings.di;

import app.team.TeamReducer;
import com.weltera.api.ApiErrorStorage;
import com.weltera.api.ApiTokenStorage;
import com.weltera.api.clients.authentication.RetrofitAuthenticationApiClient;
import com.weltera.repository.Repository;
import com.weltera.komposable.scope.DispatcherProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Dagger's factory for SettingsModule.teamReducer(), in the form its processor gives it.
 */
public final class SettingsModule_TeamReducerFactory implements Factory<TeamReducer> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DispatcherProvider> dispatcherProviderProvider;

  private final Provider<Repository> teamRepositoryProvider;

  private final Provider<ApiErrorStorage> apiErrorStorageProvider;

  private final Provider<ApiTokenStorage> apiTokenStorageProvider;

  private final Provider<RetrofitAuthenticationApiClient> authenticationApiClientProvider;

  /**
   * Stores the providers without resolving or checking them, so a null provider fails only when
   * get() calls it.
   */
  public SettingsModule_TeamReducerFactory(Provider<Retrofit> retrofitProvider,
      Provider<DispatcherProvider> dispatcherProviderProvider,
      Provider<Repository> teamRepositoryProvider,
      Provider<ApiErrorStorage> apiErrorStorageProvider,
      Provider<ApiTokenStorage> apiTokenStorageProvider,
      Provider<RetrofitAuthenticationApiClient> authenticationApiClientProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
    this.teamRepositoryProvider = teamRepositoryProvider;
    this.apiErrorStorageProvider = apiErrorStorageProvider;
    this.apiTokenStorageProvider = apiTokenStorageProvider;
    this.authenticationApiClientProvider = authenticationApiClientProvider;
  }

  @Override
  public TeamReducer get() {
    // There are six provider lookups per call, made left to right. A provider that throws stops
    // the call before the module runs, and the providers after it are not asked.
    return teamReducer(retrofitProvider.get(), dispatcherProviderProvider.get(), teamRepositoryProvider.get(),
        apiErrorStorageProvider.get(), apiTokenStorageProvider.get(), authenticationApiClientProvider.get());
  }

  /**
   * A static entry that only wraps the constructor, with the parameters in the same order.
   */
  public static SettingsModule_TeamReducerFactory create(Provider<Retrofit> retrofitProvider,
      Provider<DispatcherProvider> dispatcherProviderProvider,
      Provider<Repository> teamRepositoryProvider,
      Provider<ApiErrorStorage> apiErrorStorageProvider,
      Provider<ApiTokenStorage> apiTokenStorageProvider,
      Provider<RetrofitAuthenticationApiClient> authenticationApiClientProvider) {
    return new SettingsModule_TeamReducerFactory(retrofitProvider, dispatcherProviderProvider, teamRepositoryProvider,
        apiErrorStorageProvider, apiTokenStorageProvider, authenticationApiClientProvider);
  }

  public static TeamReducer teamReducer(Retrofit retrofit, DispatcherProvider dispatcherProvider,
      Repository teamRepository, ApiErrorStorage apiErrorStorage, ApiTokenStorage apiTokenStorage,
      RetrofitAuthenticationApiClient authenticationApiClient) {
    // The module gets its arguments in this method's parameter order, so reordering either side
    // means changing the call. checkNotNullFromProvides throws if the module hands back null.
    return Preconditions.checkNotNullFromProvides(SettingsModule.INSTANCE.teamReducer(retrofit, dispatcherProvider,
        teamRepository, apiErrorStorage, apiTokenStorage, authenticationApiClient));
  }
}
