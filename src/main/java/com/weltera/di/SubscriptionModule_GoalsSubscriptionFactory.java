/*
 * Supplies the goals subscription as a dependency: get() pulls a repository and a dispatcher
 * provider from the two injected providers and hands them to the module's provides method through
 * the static goalsSubscription, which rejects a null result. create() builds the factory from the
 * providers. The static method can also be called with ready instances, skipping the providers
 * entirely.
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

/**
 * Dagger factory for the goals-loading subscription. Each get() builds a fresh subscription;
 * caching, if any, is up to the component that holds this factory.
 */
public final class SubscriptionModule_GoalsSubscriptionFactory implements Factory<Subscription<AppState, AppAction>> {
  /**
   * Kept as a provider rather than resolved in the constructor, so nothing is fetched until get()
   * runs.
   */
  private final Provider<Repository> repositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public SubscriptionModule_GoalsSubscriptionFactory(
      Provider<Repository> repositoryProvider, Provider<DispatcherProvider> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Subscription<AppState, AppAction> get() {
    // Both providers are resolved on every call, in argument order, so scoping of the repository
    // and dispatcher is decided by their own providers.
    return goalsSubscription(repositoryProvider.get(), dispatcherProvider.get());
  }

  /**
   * A null provider is not rejected here. It fails only at the first get() that dereferences it.
   */
  public static SubscriptionModule_GoalsSubscriptionFactory create(
      Provider<Repository> repositoryProvider, Provider<DispatcherProvider> dispatcherProvider) {
    return new SubscriptionModule_GoalsSubscriptionFactory(repositoryProvider, dispatcherProvider);
  }

  public static Subscription<AppState, AppAction> goalsSubscription(Repository repository,
      DispatcherProvider dispatcherProvider) {
    // A null return from the module method throws here with a message naming the provides method.
    return Preconditions.checkNotNullFromProvides(SubscriptionModule.INSTANCE.goalsSubscription(repository, dispatcherProvider));
  }
}
