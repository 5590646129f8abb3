/*
 * Supplies a Subscription over AppState and AppAction as a Dagger Factory. get() resolves a
 * Repository and a DispatcherProvider and passes them to
 * SubscriptionModule.INSTANCE.loadTimeEntriesSubscription.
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

public final class SubscriptionModule_LoadTimeEntriesSubscriptionFactory implements Factory<Subscription<AppState, AppAction>> {
  /**
   * Stored unresolved; the repository is obtained only inside get(), once per request.
   */
  private final Provider<Repository> repositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public SubscriptionModule_LoadTimeEntriesSubscriptionFactory(
      Provider<Repository> repositoryProvider, Provider<DispatcherProvider> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Subscription<AppState, AppAction> get() {
    // No caching: each call resolves both providers and runs the module method again.
    return loadTimeEntriesSubscription(repositoryProvider.get(), dispatcherProvider.get());
  }

  /**
   * Stores both providers without resolving them, like the constructor.
   */
  public static SubscriptionModule_LoadTimeEntriesSubscriptionFactory create(
      Provider<Repository> repositoryProvider, Provider<DispatcherProvider> dispatcherProvider) {
    return new SubscriptionModule_LoadTimeEntriesSubscriptionFactory(repositoryProvider, dispatcherProvider);
  }

  /**
   * Static form for callers with instances; checkNotNullFromProvides throws NullPointerException
   * when the module method returns null.
   */
  public static Subscription<AppState, AppAction> loadTimeEntriesSubscription(
      Repository repository, DispatcherProvider dispatcherProvider) {
    return Preconditions.checkNotNullFromProvides(SubscriptionModule.INSTANCE.loadTimeEntriesSubscription(repository, dispatcherProvider));
  }
}
