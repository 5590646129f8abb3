/*
 * Builds ProjectReducer instances from four providers: a SyncController and the factories for the
 * create-client, create-project and edit-project effects. The constructor and create only store
 * the providers. get resolves each one and passes the results to newInstance, which calls the
 * reducer constructor. The reducer is handed effect factories rather than ready effects.
 */
package com.weltera.timer.project.domain;

import com.weltera.common.feature.domain.SyncController;

import app.project.effects.CreateClientEffect;
import app.project.effects.CreateProjectEffect;
import app.project.effects.EditProjectEffect;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProjectReducer_Factory implements Factory<ProjectReducer> {
  // The four provider fields are final and set once in the constructor, so a given factory always
  // resolves from the same providers.
  private final Provider<SyncController> syncControllerProvider;

  private final Provider<CreateClientEffect.Factory> createClientEffectFactoryProvider;

  private final Provider<CreateProjectEffect.Factory> createProjectEffectFactoryProvider;

  private final Provider<EditProjectEffect.Factory> editProjectEffectFactoryProvider;

  public ProjectReducer_Factory(Provider<SyncController> syncControllerProvider,
      Provider<CreateClientEffect.Factory> createClientEffectFactoryProvider,
      Provider<CreateProjectEffect.Factory> createProjectEffectFactoryProvider,
      Provider<EditProjectEffect.Factory> editProjectEffectFactoryProvider) {
    this.syncControllerProvider = syncControllerProvider;
    this.createClientEffectFactoryProvider = createClientEffectFactoryProvider;
    this.createProjectEffectFactoryProvider = createProjectEffectFactoryProvider;
    this.editProjectEffectFactoryProvider = editProjectEffectFactoryProvider;
  }

  @Override
  public ProjectReducer get() {
    // Providers are resolved in constructor order: the sync controller first, then the client,
    // project and edit effect factories; every call produces a new ProjectReducer.
    return newInstance(syncControllerProvider.get(), createClientEffectFactoryProvider.get(), createProjectEffectFactoryProvider.get(), editProjectEffectFactoryProvider.get());
  }

  public static ProjectReducer_Factory create(Provider<SyncController> syncControllerProvider,
      Provider<CreateClientEffect.Factory> createClientEffectFactoryProvider,
      Provider<CreateProjectEffect.Factory> createProjectEffectFactoryProvider,
      Provider<EditProjectEffect.Factory> editProjectEffectFactoryProvider) {
    return new ProjectReducer_Factory(syncControllerProvider, createClientEffectFactoryProvider, createProjectEffectFactoryProvider, editProjectEffectFactoryProvider);
  }

  // Static, so a reducer can be built directly from already resolved dependencies without any
  // providers.
  public static ProjectReducer newInstance(SyncController syncController,
      CreateClientEffect.Factory createClientEffectFactory,
      CreateProjectEffect.Factory createProjectEffectFactory,
      EditProjectEffect.Factory editProjectEffectFactory) {
    return new ProjectReducer(syncController, createClientEffectFactory, createProjectEffectFactory, editProjectEffectFactory);
  }
}
