package com.weltera.repository.di;

import com.weltera.repository.Repository;
import com.weltera.repository.interfaces.TaskRepository;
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
public final class RepositoryModule_TaskRepositoryFactory implements Factory<TaskRepository> {
  private final Provider<Repository> repositoryProvider;

  public RepositoryModule_TaskRepositoryFactory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TaskRepository get() {
    return taskRepository(repositoryProvider.get());
  }

  public static RepositoryModule_TaskRepositoryFactory create(
      Provider<Repository> repositoryProvider) {
    return new RepositoryModule_TaskRepositoryFactory(repositoryProvider);
  }

  public static TaskRepository taskRepository(Repository repository) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.taskRepository(repository));
  }
}
