package com.weltera.repository.di;

import com.weltera.repository.Repository;
import com.weltera.repository.interfaces.ExternalCalendarsRepository;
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
public final class RepositoryModule_ExternalCalendarIntegrationRepositoryFactory implements Factory<ExternalCalendarsRepository> {
  private final Provider<Repository> repositoryProvider;

  public RepositoryModule_ExternalCalendarIntegrationRepositoryFactory(
      Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ExternalCalendarsRepository get() {
    return externalCalendarIntegrationRepository(repositoryProvider.get());
  }

  public static RepositoryModule_ExternalCalendarIntegrationRepositoryFactory create(
      Provider<Repository> repositoryProvider) {
    return new RepositoryModule_ExternalCalendarIntegrationRepositoryFactory(repositoryProvider);
  }

  public static ExternalCalendarsRepository externalCalendarIntegrationRepository(
      Repository repository) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.externalCalendarIntegrationRepository(repository));
  }
}
