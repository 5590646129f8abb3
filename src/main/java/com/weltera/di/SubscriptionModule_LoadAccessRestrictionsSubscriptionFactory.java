/*
 * Supplies a Subscription<AppState, AppAction> by resolving a Repository and a DispatcherProvider
 * and passing both to SubscriptionModule.INSTANCE.loadAccessRestrictionsSubscription. get()
 * delegates to the static method, so the null check on the module's result applies whether the
 * value comes through the factory or through a direct static call.
 */
package com.weltera.di;

import app.action.AppAction;
import app.action.AppState;
import com.weltera.komposable.architecture.Subscription;
import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscriptionModule_LoadAccessRestrictionsSubscriptionFactory implements Factory<Subscription<AppState, AppAction>> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public SubscriptionModule_LoadAccessRestrictionsSubscriptionFactory(
      Provider<Repository> repositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    // Only the providers are stored and nothing is resolved until get(), so constructing the
    // factory does not require the repository or dispatcher to exist yet.
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Subscription<AppState, AppAction> get() {
    return loadAccessRestrictionsSubscription(repositoryProvider.get(), dispatcherProvider.get());
  }

  public static SubscriptionModule_LoadAccessRestrictionsSubscriptionFactory create(
      Provider<Repository> repositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new SubscriptionModule_LoadAccessRestrictionsSubscriptionFactory(repositoryProvider, dispatcherProvider);
  }

  public static Subscription<AppState, AppAction> loadAccessRestrictionsSubscription(Repository repository,
      DispatcherProvider dispatcherProvider) {
    return Preconditions.checkNotNullFromProvides(SubscriptionModule.INSTANCE.loadAccessRestrictionsSubscription(repository, dispatcherProvider));
  }
}
