package com.weltera.repository.di;

import com.weltera.repository.Repository;
import com.weltera.repository.interfaces.ProjectRepository;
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
public final class RepositoryModule_ProjectRepositoryFactory implements Factory<ProjectRepository> {
  private final Provider<Repository> repositoryProvider;

  public RepositoryModule_ProjectRepositoryFactory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProjectRepository get() {
    return projectRepository(repositoryProvider.get());
  }

  public static RepositoryModule_ProjectRepositoryFactory create(
      Provider<Repository> repositoryProvider) {
    return new RepositoryModule_ProjectRepositoryFactory(repositoryProvider);
  }

  public static ProjectRepository projectRepository(Repository repository) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.projectRepository(repository));
  }
}
