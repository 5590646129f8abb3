package com.weltera.repository.di;

import com.weltera.repository.Repository;
import com.weltera.repository.interfaces.ClientRepository;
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
public final class RepositoryModule_ClientRepositoryFactory implements Factory<ClientRepository> {
  private final Provider<Repository> repositoryProvider;

  public RepositoryModule_ClientRepositoryFactory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ClientRepository get() {
    return clientRepository(repositoryProvider.get());
  }

  public static RepositoryModule_ClientRepositoryFactory create(
      Provider<Repository> repositoryProvider) {
    return new RepositoryModule_ClientRepositoryFactory(repositoryProvider);
  }

  public static ClientRepository clientRepository(Repository repository) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.clientRepository(repository));
  }
}
