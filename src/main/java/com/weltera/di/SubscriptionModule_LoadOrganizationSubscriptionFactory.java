/*
 * Supplies a Subscription over AppState and AppAction as a Dagger Factory. get() pulls an
 * OrganizationRepository and a DispatcherProvider from their providers and passes them to
 * SubscriptionModule.INSTANCE.loadOrganizationSubscription.
 */
package com.weltera.di;

import app.action.AppAction;
import app.action.AppState;
import com.weltera.komposable.architecture.Subscription;
import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.OrganizationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscriptionModule_LoadOrganizationSubscriptionFactory implements Factory<Subscription<AppState, AppAction>> {
  /**
   * Kept as a Provider, not an instance, so the repository is looked up at get() time rather than
   * when the factory is built.
   */
  private final Provider<OrganizationRepository> organizationRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public SubscriptionModule_LoadOrganizationSubscriptionFactory(
      Provider<OrganizationRepository> organizationRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.organizationRepositoryProvider = organizationRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Subscription<AppState, AppAction> get() {
    return loadOrganizationSubscription(organizationRepositoryProvider.get(), dispatcherProvider.get());
  }

  /**
   * Equivalent to the constructor; neither provider is touched until get().
   */
  public static SubscriptionModule_LoadOrganizationSubscriptionFactory create(
      Provider<OrganizationRepository> organizationRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new SubscriptionModule_LoadOrganizationSubscriptionFactory(organizationRepositoryProvider, dispatcherProvider);
  }

  /**
   * Lets callers supply instances directly; checkNotNullFromProvides throws NullPointerException
   * instead of passing on a null module result.
   */
  public static Subscription<AppState, AppAction> loadOrganizationSubscription(
      OrganizationRepository organizationRepository, DispatcherProvider dispatcherProvider) {
    return Preconditions.checkNotNullFromProvides(SubscriptionModule.INSTANCE.loadOrganizationSubscription(organizationRepository, dispatcherProvider));
  }
}
