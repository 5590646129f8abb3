/*
 * Supplies a FavoriteRepository by taking a Repository from its provider and passing it to
 * RepositoryModule.INSTANCE.favoriteRepository, then checking the result for null. create only
 * wraps the provider, and get resolves it on every call.
 */
package com.weltera.repository.di;

import com.weltera.repository.Repository;
import com.weltera.repository.interfaces.FavoriteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_FavoriteRepositoryFactory implements Factory<FavoriteRepository> {
  private final Provider<Repository> repositoryProvider;

  public RepositoryModule_FavoriteRepositoryFactory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FavoriteRepository get() {
    // The Repository is fetched anew on each get, so whether callers share one FavoriteRepository
    // depends on the provider and the module, not on this class.
    return favoriteRepository(repositoryProvider.get());
  }

  public static RepositoryModule_FavoriteRepositoryFactory create(
      Provider<Repository> repositoryProvider) {
    return new RepositoryModule_FavoriteRepositoryFactory(repositoryProvider);
  }

  public static FavoriteRepository favoriteRepository(Repository repository) {
    // A null from the module method raises NullPointerException here instead of passing a null
    // FavoriteRepository on to dependents.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.favoriteRepository(repository));
  }
}
