/*
 * Supplies a Subscription over AppState and AppAction as a Dagger Factory. get() resolves a
 * Repository and a DispatcherProvider and passes them to
 * SubscriptionModule.INSTANCE.loadTagSubscription.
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

public final class SubscriptionModule_LoadTagSubscriptionFactory implements Factory<Subscription<AppState, AppAction>> {
  /**
   * Providers are kept rather than instances, which defers the lookup of the repository and
   * dispatcher until get().
   */
  private final Provider<Repository> repositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public SubscriptionModule_LoadTagSubscriptionFactory(Provider<Repository> repositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Subscription<AppState, AppAction> get() {
    // Each call repeats the lookup and the module call; the factory keeps no subscription.
    return loadTagSubscription(repositoryProvider.get(), dispatcherProvider.get());
  }

  public static SubscriptionModule_LoadTagSubscriptionFactory create(
      Provider<Repository> repositoryProvider, Provider<DispatcherProvider> dispatcherProvider) {
    return new SubscriptionModule_LoadTagSubscriptionFactory(repositoryProvider, dispatcherProvider);
  }

  /**
   * Callers with instances can skip the providers; a null module result becomes a
   * NullPointerException.
   */
  public static Subscription<AppState, AppAction> loadTagSubscription(Repository repository,
      DispatcherProvider dispatcherProvider) {
    return Preconditions.checkNotNullFromProvides(SubscriptionModule.INSTANCE.loadTagSubscription(repository, dispatcherProvider));
  }
}
