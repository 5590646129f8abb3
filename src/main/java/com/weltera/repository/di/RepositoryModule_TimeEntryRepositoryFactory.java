package com.weltera.repository.di;

import com.weltera.repository.Repository;
import com.weltera.repository.interfaces.TimeEntryRepository;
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
public final class RepositoryModule_TimeEntryRepositoryFactory implements Factory<TimeEntryRepository> {
  private final Provider<Repository> repositoryProvider;

  public RepositoryModule_TimeEntryRepositoryFactory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TimeEntryRepository get() {
    return timeEntryRepository(repositoryProvider.get());
  }

  public static RepositoryModule_TimeEntryRepositoryFactory create(
      Provider<Repository> repositoryProvider) {
    return new RepositoryModule_TimeEntryRepositoryFactory(repositoryProvider);
  }

  public static TimeEntryRepository timeEntryRepository(Repository repository) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.timeEntryRepository(repository));
  }
}
