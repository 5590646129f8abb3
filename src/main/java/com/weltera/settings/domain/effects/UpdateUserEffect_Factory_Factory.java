/*
 * Builds UpdateUserEffect.Factory, the effect's nested factory type, from a user repository and a
 * dispatcher provider. create wraps the two providers, and get resolves them on each call and
 * delegates to newInstance, which runs the nested Factory constructor with the repository first
 * and the dispatcher second.
 */
package com.weltera.settings.domain.effects;

import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateUserEffect_Factory_Factory implements Factory<UpdateUserEffect.Factory> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public UpdateUserEffect_Factory_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public UpdateUserEffect.Factory get() {
    // Returns a new nested factory on every call, so instances are shared only through provider
    // scoping.
    return newInstance(userRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static UpdateUserEffect_Factory_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new UpdateUserEffect_Factory_Factory(userRepositoryProvider, dispatcherProvider);
  }

  public static UpdateUserEffect.Factory newInstance(UserRepository userRepository,
      DispatcherProvider dispatcherProvider) {
    return new UpdateUserEffect.Factory(userRepository, dispatcherProvider);
  }
}
