/*
 * Supplies a Subscription over AppState and AppAction as a Dagger Factory. get() takes a
 * Repository and a DispatcherProvider from their providers and hands them to
 * SubscriptionModule.INSTANCE.loadProjectSubscription.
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

public final class SubscriptionModule_LoadProjectSubscriptionFactory implements Factory<Subscription<AppState, AppAction>> {
  /**
   * Stored unresolved, so the repository is looked up on each get() call rather than once at
   * construction.
   */
  private final Provider<Repository> repositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public SubscriptionModule_LoadProjectSubscriptionFactory(Provider<Repository> repositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Subscription<AppState, AppAction> get() {
    // Nothing is cached, so every call builds through the module again.
    return loadProjectSubscription(repositoryProvider.get(), dispatcherProvider.get());
  }

  /**
   * Same effect as the constructor.
   */
  public static SubscriptionModule_LoadProjectSubscriptionFactory create(
      Provider<Repository> repositoryProvider, Provider<DispatcherProvider> dispatcherProvider) {
    return new SubscriptionModule_LoadProjectSubscriptionFactory(repositoryProvider, dispatcherProvider);
  }

  /**
   * Static entry for callers that already have instances; a null module result raises
   * NullPointerException through checkNotNullFromProvides.
   */
  public static Subscription<AppState, AppAction> loadProjectSubscription(Repository repository,
      DispatcherProvider dispatcherProvider) {
    return Preconditions.checkNotNullFromProvides(SubscriptionModule.INSTANCE.loadProjectSubscription(repository, dispatcherProvider));
  }
}
