/*
 * Supplies a Subscription over AppState and AppAction as a Dagger Factory. get() resolves a
 * Repository and a DispatcherProvider and passes them to
 * SubscriptionModule.INSTANCE.loadUserPreferencesSubscription.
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

public final class SubscriptionModule_LoadUserPreferencesSubscriptionFactory implements Factory<Subscription<AppState, AppAction>> {
  /**
   * Both fields hold providers, not instances, so the constructor never touches the repository or
   * dispatcher.
   */
  private final Provider<Repository> repositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public SubscriptionModule_LoadUserPreferencesSubscriptionFactory(
      Provider<Repository> repositoryProvider, Provider<DispatcherProvider> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Subscription<AppState, AppAction> get() {
    // The repository is resolved before the dispatcher, and both are resolved again on every call.
    return loadUserPreferencesSubscription(repositoryProvider.get(), dispatcherProvider.get());
  }

  /**
   * Same as calling the constructor.
   */
  public static SubscriptionModule_LoadUserPreferencesSubscriptionFactory create(
      Provider<Repository> repositoryProvider, Provider<DispatcherProvider> dispatcherProvider) {
    return new SubscriptionModule_LoadUserPreferencesSubscriptionFactory(repositoryProvider, dispatcherProvider);
  }

  /**
   * Direct route with instances in hand; a null module result raises NullPointerException from
   * checkNotNullFromProvides.
   */
  public static Subscription<AppState, AppAction> loadUserPreferencesSubscription(
      Repository repository, DispatcherProvider dispatcherProvider) {
    return Preconditions.checkNotNullFromProvides(SubscriptionModule.INSTANCE.loadUserPreferencesSubscription(repository, dispatcherProvider));
  }
}
