package com.weltera.repository.di;

import com.weltera.repository.Repository;
import com.weltera.repository.interfaces.PomodoroRepository;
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
public final class RepositoryModule_PomodoroRepositoryFactory implements Factory<PomodoroRepository> {
  private final Provider<Repository> repositoryProvider;

  public RepositoryModule_PomodoroRepositoryFactory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PomodoroRepository get() {
    return pomodoroRepository(repositoryProvider.get());
  }

  public static RepositoryModule_PomodoroRepositoryFactory create(
      Provider<Repository> repositoryProvider) {
    return new RepositoryModule_PomodoroRepositoryFactory(repositoryProvider);
  }

  public static PomodoroRepository pomodoroRepository(Repository repository) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.pomodoroRepository(repository));
  }
}
