/*
 * Supplies a Subscription<AppState, AppAction> by resolving a Repository and a DispatcherProvider
 * and passing them to SubscriptionModule.INSTANCE.loadClientSubscription. The instance path
 * through get() and the static loadClientSubscription end in the same module call and the same
 * non-null check.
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

public final class SubscriptionModule_LoadClientSubscriptionFactory implements Factory<Subscription<AppState, AppAction>> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public SubscriptionModule_LoadClientSubscriptionFactory(Provider<Repository> repositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Subscription<AppState, AppAction> get() {
    // Providers are consulted on each get(), the repository before the dispatcher, and this
    // factory keeps no result between calls.
    return loadClientSubscription(repositoryProvider.get(), dispatcherProvider.get());
  }

  public static SubscriptionModule_LoadClientSubscriptionFactory create(Provider<Repository> repositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new SubscriptionModule_LoadClientSubscriptionFactory(repositoryProvider, dispatcherProvider);
  }

  public static Subscription<AppState, AppAction> loadClientSubscription(Repository repository,
      DispatcherProvider dispatcherProvider) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException at this
    // call.
    return Preconditions.checkNotNullFromProvides(SubscriptionModule.INSTANCE.loadClientSubscription(repository, dispatcherProvider));
  }
}
