/*
 * Supplies a Subscription over AppState and AppAction as a Dagger Factory. get() resolves a
 * Repository and a DispatcherProvider and hands them to
 * SubscriptionModule.INSTANCE.loadTaskSubscription.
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

public final class SubscriptionModule_LoadTaskSubscriptionFactory implements Factory<Subscription<AppState, AppAction>> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * Only stores the providers; nothing is resolved until get(), so construction never calls into
   * either provider.
   */
  public SubscriptionModule_LoadTaskSubscriptionFactory(Provider<Repository> repositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Subscription<AppState, AppAction> get() {
    // Both providers are read again on every call.
    return loadTaskSubscription(repositoryProvider.get(), dispatcherProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static SubscriptionModule_LoadTaskSubscriptionFactory create(
      Provider<Repository> repositoryProvider, Provider<DispatcherProvider> dispatcherProvider) {
    return new SubscriptionModule_LoadTaskSubscriptionFactory(repositoryProvider, dispatcherProvider);
  }

  /**
   * Bypasses the providers when instances are at hand; checkNotNullFromProvides rejects a null
   * module result with NullPointerException.
   */
  public static Subscription<AppState, AppAction> loadTaskSubscription(Repository repository,
      DispatcherProvider dispatcherProvider) {
    return Preconditions.checkNotNullFromProvides(SubscriptionModule.INSTANCE.loadTaskSubscription(repository, dispatcherProvider));
  }
}
