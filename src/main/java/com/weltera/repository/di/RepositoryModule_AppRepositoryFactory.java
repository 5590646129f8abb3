package com.weltera.repository.di;

import com.weltera.repository.Repository;
import com.weltera.repository.interfaces.AppRepository;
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
public final class RepositoryModule_AppRepositoryFactory implements Factory<AppRepository> {
  private final Provider<Repository> repositoryProvider;

  public RepositoryModule_AppRepositoryFactory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppRepository get() {
    return appRepository(repositoryProvider.get());
  }

  public static RepositoryModule_AppRepositoryFactory create(
      Provider<Repository> repositoryProvider) {
    return new RepositoryModule_AppRepositoryFactory(repositoryProvider);
  }

  public static AppRepository appRepository(Repository repository) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.appRepository(repository));
  }
}
