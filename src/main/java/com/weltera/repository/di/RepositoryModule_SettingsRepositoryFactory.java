package com.weltera.repository.di;

import com.weltera.repository.Repository;
import com.weltera.repository.interfaces.SettingsRepository;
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
public final class RepositoryModule_SettingsRepositoryFactory implements Factory<SettingsRepository> {
  private final Provider<Repository> repositoryProvider;

  public RepositoryModule_SettingsRepositoryFactory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SettingsRepository get() {
    return settingsRepository(repositoryProvider.get());
  }

  public static RepositoryModule_SettingsRepositoryFactory create(
      Provider<Repository> repositoryProvider) {
    return new RepositoryModule_SettingsRepositoryFactory(repositoryProvider);
  }

  public static SettingsRepository settingsRepository(Repository repository) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.settingsRepository(repository));
  }
}
