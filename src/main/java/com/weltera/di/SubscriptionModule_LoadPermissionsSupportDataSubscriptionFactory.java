/*
 * Supplies a Subscription over AppState and AppAction as a Dagger Factory. get() resolves a
 * Repository and a DispatcherProvider and passes them to
 * SubscriptionModule.INSTANCE.loadPermissionsSupportDataSubscription.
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

public final class SubscriptionModule_LoadPermissionsSupportDataSubscriptionFactory implements Factory<Subscription<AppState, AppAction>> {
  /**
   * Neither this nor dispatcherProvider is resolved in the constructor; both are read only in
   * get().
   */
  private final Provider<Repository> repositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public SubscriptionModule_LoadPermissionsSupportDataSubscriptionFactory(
      Provider<Repository> repositoryProvider, Provider<DispatcherProvider> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Subscription<AppState, AppAction> get() {
    // The repository is resolved before the dispatcher, matching the argument order.
    return loadPermissionsSupportDataSubscription(repositoryProvider.get(), dispatcherProvider.get());
  }

  /**
   * Static counterpart of the constructor, storing the providers without resolving them.
   */
  public static SubscriptionModule_LoadPermissionsSupportDataSubscriptionFactory create(
      Provider<Repository> repositoryProvider, Provider<DispatcherProvider> dispatcherProvider) {
    return new SubscriptionModule_LoadPermissionsSupportDataSubscriptionFactory(repositoryProvider, dispatcherProvider);
  }

  /**
   * For callers holding instances; checkNotNullFromProvides turns a null module result into a
   * NullPointerException instead of returning it.
   */
  public static Subscription<AppState, AppAction> loadPermissionsSupportDataSubscription(
      Repository repository, DispatcherProvider dispatcherProvider) {
    return Preconditions.checkNotNullFromProvides(SubscriptionModule.INSTANCE.loadPermissionsSupportDataSubscription(repository, dispatcherProvider));
  }
}
