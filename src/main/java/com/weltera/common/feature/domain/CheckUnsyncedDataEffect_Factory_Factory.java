/*
 * Supplies CheckUnsyncedDataEffect.Factory objects: get() resolves the AppRepository from its
 * provider and passes it to newInstance, which calls the Factory constructor directly. Each get()
 * builds a new Factory, and because a constructor cannot yield null, no null check is made, unlike
 * the module-backed factories.
 */
package com.weltera.common.feature.domain;

import com.weltera.repository.interfaces.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckUnsyncedDataEffect_Factory_Factory implements Factory<CheckUnsyncedDataEffect.Factory> {
  private final Provider<AppRepository> repositoryProvider;

  public CheckUnsyncedDataEffect_Factory_Factory(Provider<AppRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CheckUnsyncedDataEffect.Factory get() {
    return newInstance(repositoryProvider.get());
  }

  public static CheckUnsyncedDataEffect_Factory_Factory create(
      Provider<AppRepository> repositoryProvider) {
    return new CheckUnsyncedDataEffect_Factory_Factory(repositoryProvider);
  }

  public static CheckUnsyncedDataEffect.Factory newInstance(AppRepository repository) {
    return new CheckUnsyncedDataEffect.Factory(repository);
  }
}
