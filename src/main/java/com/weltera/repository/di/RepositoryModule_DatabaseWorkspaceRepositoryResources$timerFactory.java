package com.weltera.repository.di;

import android.content.Context;
import com.weltera.repository.WorkspaceResources;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.annotation.processing.Generated;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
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
public final class RepositoryModule_DatabaseWorkspaceRepositoryResources$timerFactory implements Factory<WorkspaceResources> {
  private final Provider<Context> contextProvider;

  public RepositoryModule_DatabaseWorkspaceRepositoryResources$timerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkspaceResources get() {
    return databaseWorkspaceRepositoryResources$timer(contextProvider.get());
  }

  public static RepositoryModule_DatabaseWorkspaceRepositoryResources$timerFactory create(
      Provider<Context> contextProvider) {
    return new RepositoryModule_DatabaseWorkspaceRepositoryResources$timerFactory(contextProvider);
  }

  public static WorkspaceResources databaseWorkspaceRepositoryResources$timer(Context context) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.databaseWorkspaceRepositoryResources$timer(context));
  }
}
