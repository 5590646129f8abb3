package com.weltera.repository.di;

import com.weltera.api.ApiTokenStorage;
import com.weltera.repository.Repository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.annotation.processing.Generated;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class RepositoryModule_ApiTokenStorageFactory implements Factory<ApiTokenStorage> {
  private final Provider<Repository> repositoryProvider;

  public RepositoryModule_ApiTokenStorageFactory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ApiTokenStorage get() {
    return apiTokenStorage(repositoryProvider.get());
  }

  public static RepositoryModule_ApiTokenStorageFactory create(
      Provider<Repository> repositoryProvider) {
    return new RepositoryModule_ApiTokenStorageFactory(repositoryProvider);
  }

  public static ApiTokenStorage apiTokenStorage(Repository repository) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.apiTokenStorage(repository));
  }
}
