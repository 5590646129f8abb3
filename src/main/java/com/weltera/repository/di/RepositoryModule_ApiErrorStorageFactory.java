package com.weltera.repository.di;

import com.weltera.api.ApiErrorStorage;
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
public final class RepositoryModule_ApiErrorStorageFactory implements Factory<ApiErrorStorage> {
  private final Provider<Repository> repositoryProvider;

  public RepositoryModule_ApiErrorStorageFactory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ApiErrorStorage get() {
    return apiErrorStorage(repositoryProvider.get());
  }

  public static RepositoryModule_ApiErrorStorageFactory create(
      Provider<Repository> repositoryProvider) {
    return new RepositoryModule_ApiErrorStorageFactory(repositoryProvider);
  }

  public static ApiErrorStorage apiErrorStorage(Repository repository) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.apiErrorStorage(repository));
  }
}
