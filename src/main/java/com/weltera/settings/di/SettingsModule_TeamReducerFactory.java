package com.weltera.settings.di;

import app.team.TeamReducer;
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

  public SettingsModule_TeamReducerFactory(Provider<Retrofit> retrofitProvider,
      Provider<DispatcherProvider> dispatcherProviderProvider,
      Provider<Repository> teamRepositoryProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
    this.teamRepositoryProvider = teamRepositoryProvider;
  }

  @Override
  public TeamReducer get() {
    return teamReducer(retrofitProvider.get(), dispatcherProviderProvider.get(), teamRepositoryProvider.get());
  }

  public static SettingsModule_TeamReducerFactory create(Provider<Retrofit> retrofitProvider,
      Provider<DispatcherProvider> dispatcherProviderProvider,
      Provider<Repository> teamRepositoryProvider) {
    return new SettingsModule_TeamReducerFactory(retrofitProvider, dispatcherProviderProvider, teamRepositoryProvider);
  }

  public static TeamReducer teamReducer(Retrofit retrofit, DispatcherProvider dispatcherProvider,
      Repository teamRepository) {
    return Preconditions.checkNotNullFromProvides(SettingsModule.INSTANCE.teamReducer(retrofit, dispatcherProvider, teamRepository));
  }
}
