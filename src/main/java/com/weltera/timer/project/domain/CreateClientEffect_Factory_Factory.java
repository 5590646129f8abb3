/*
 * Creates CreateClientEffect.Factory objects from a ClientRepository provider and a
 * DispatcherProvider provider. The constructor and create only store the providers. get resolves
 * both and passes them to newInstance, which calls the factory's constructor, so every get returns
 * a new CreateClientEffect.Factory.
 */
package com.weltera.timer.project.domain;

import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.ClientRepository;

import app.project.effects.CreateClientEffect;
import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreateClientEffect_Factory_Factory implements Factory<CreateClientEffect.Factory> {
  private final Provider<ClientRepository> repositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public CreateClientEffect_Factory_Factory(Provider<ClientRepository> repositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CreateClientEffect.Factory get() {
    // The repository is resolved before the dispatcher provider, the same order the constructor
    // takes them.
    return newInstance(repositoryProvider.get(), dispatcherProvider.get());
  }

  public static CreateClientEffect_Factory_Factory create(
      Provider<ClientRepository> repositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new CreateClientEffect_Factory_Factory(repositoryProvider, dispatcherProvider);
  }

  // Usable directly when both dependencies are already at hand.
  public static CreateClientEffect.Factory newInstance(ClientRepository repository,
      DispatcherProvider dispatcherProvider) {
    return new CreateClientEffect.Factory(repository, dispatcherProvider);
  }
}
