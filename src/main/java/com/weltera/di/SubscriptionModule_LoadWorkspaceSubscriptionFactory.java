/*
 * Supplies the subscription that loads the workspace, built by SubscriptionModule.INSTANCE from a
 * WorkspaceRepository and a DispatcherProvider. The constructor only stores both providers. get()
 * resolves them, repository first and dispatcher second, on every call. The static create builds
 * the factory from providers, and loadWorkspaceSubscription produces the subscription directly
 * from dependencies that are already resolved.
 */
package com.weltera.di;

import app.action.AppAction;
import app.action.AppState;
import com.weltera.komposable.architecture.Subscription;
import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.WorkspaceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscriptionModule_LoadWorkspaceSubscriptionFactory implements Factory<Subscription<AppState, AppAction>> {
  private final Provider<WorkspaceRepository> repositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public SubscriptionModule_LoadWorkspaceSubscriptionFactory(
      Provider<WorkspaceRepository> repositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Subscription<AppState, AppAction> get() {
    return loadWorkspaceSubscription(repositoryProvider.get(), dispatcherProvider.get());
  }

  public static SubscriptionModule_LoadWorkspaceSubscriptionFactory create(
      Provider<WorkspaceRepository> repositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new SubscriptionModule_LoadWorkspaceSubscriptionFactory(repositoryProvider, dispatcherProvider);
  }

  public static Subscription<AppState, AppAction> loadWorkspaceSubscription(
      WorkspaceRepository repository, DispatcherProvider dispatcherProvider) {
    // A null return from the module fails here with a NullPointerException instead of reaching
    // code that uses the subscription.
    return Preconditions.checkNotNullFromProvides(SubscriptionModule.INSTANCE.loadWorkspaceSubscription(repository, dispatcherProvider));
  }
}
