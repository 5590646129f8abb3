package com.weltera.repository.di;

import com.weltera.repository.Repository;
import com.weltera.repository.interfaces.WorkspaceErrorStorage;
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
public final class RepositoryModule_WorkspaceErrorStorageFactory implements Factory<WorkspaceErrorStorage> {
  private final Provider<Repository> repositoryProvider;

  public RepositoryModule_WorkspaceErrorStorageFactory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WorkspaceErrorStorage get() {
    return workspaceErrorStorage(repositoryProvider.get());
  }

  public static RepositoryModule_WorkspaceErrorStorageFactory create(
      Provider<Repository> repositoryProvider) {
    return new RepositoryModule_WorkspaceErrorStorageFactory(repositoryProvider);
  }

  public static WorkspaceErrorStorage workspaceErrorStorage(Repository repository) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.workspaceErrorStorage(repository));
  }
}
