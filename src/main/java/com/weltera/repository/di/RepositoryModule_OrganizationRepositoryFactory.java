package com.weltera.repository.di;

import com.weltera.repository.Repository;
import com.weltera.repository.interfaces.OrganizationRepository;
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
public final class RepositoryModule_OrganizationRepositoryFactory implements Factory<OrganizationRepository> {
  private final Provider<Repository> repositoryProvider;

  public RepositoryModule_OrganizationRepositoryFactory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OrganizationRepository get() {
    return organizationRepository(repositoryProvider.get());
  }

  public static RepositoryModule_OrganizationRepositoryFactory create(
      Provider<Repository> repositoryProvider) {
    return new RepositoryModule_OrganizationRepositoryFactory(repositoryProvider);
  }

  public static OrganizationRepository organizationRepository(Repository repository) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.organizationRepository(repository));
  }
}
