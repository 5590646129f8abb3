package com.weltera.repository.di;

import com.weltera.repository.Repository;
import com.weltera.repository.interfaces.UserRepository;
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
public final class RepositoryModule_UserRepositoryFactory implements Factory<UserRepository> {
  private final Provider<Repository> repositoryProvider;

  public RepositoryModule_UserRepositoryFactory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserRepository get() {
    return userRepository(repositoryProvider.get());
  }

  public static RepositoryModule_UserRepositoryFactory create(
      Provider<Repository> repositoryProvider) {
    return new RepositoryModule_UserRepositoryFactory(repositoryProvider);
  }

  public static UserRepository userRepository(Repository repository) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.userRepository(repository));
  }
}
