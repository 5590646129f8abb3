package com.weltera.repository.di;

import com.weltera.repository.Repository;
import com.weltera.repository.interfaces.PermissionHelperStorage;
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
public final class RepositoryModule_PermissionHelperStorageFactory implements Factory<PermissionHelperStorage> {
  private final Provider<Repository> repositoryProvider;

  public RepositoryModule_PermissionHelperStorageFactory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PermissionHelperStorage get() {
    return permissionHelperStorage(repositoryProvider.get());
  }

  public static RepositoryModule_PermissionHelperStorageFactory create(
      Provider<Repository> repositoryProvider) {
    return new RepositoryModule_PermissionHelperStorageFactory(repositoryProvider);
  }

  public static PermissionHelperStorage permissionHelperStorage(Repository repository) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.permissionHelperStorage(repository));
  }
}
