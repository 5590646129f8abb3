package com.weltera.repository.di;

import com.weltera.repository.Repository;
import com.weltera.repository.interfaces.TagRepository;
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
public final class RepositoryModule_TagRepositoryFactory implements Factory<TagRepository> {
  private final Provider<Repository> repositoryProvider;

  public RepositoryModule_TagRepositoryFactory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TagRepository get() {
    return tagRepository(repositoryProvider.get());
  }

  public static RepositoryModule_TagRepositoryFactory create(
      Provider<Repository> repositoryProvider) {
    return new RepositoryModule_TagRepositoryFactory(repositoryProvider);
  }

  public static TagRepository tagRepository(Repository repository) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.tagRepository(repository));
  }
}
