/*
 * Supplies a Subscription over AppState and AppAction as a Dagger Factory from an
 * OrganizationRepository and a DispatcherProvider, delegating to
 * SubscriptionModule.INSTANCE.loadOrganizationsSubscriptionsSubscription. It takes the same inputs
 * as SubscriptionModule_LoadOrganizationSubscriptionFactory but calls a different module method.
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

public final class SubscriptionModule_LoadOrganizationsSubscriptionsSubscriptionFactory implements Factory<Subscription<AppState, AppAction>> {
  /**
   * Stored unresolved; the repository lookup happens inside get(), once per request.
   */
  private final Provider<OrganizationRepository> organizationRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public SubscriptionModule_LoadOrganizationsSubscriptionsSubscriptionFactory(
      Provider<OrganizationRepository> organizationRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.organizationRepositoryProvider = organizationRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Subscription<AppState, AppAction> get() {
    // Both providers are queried on each call and the module method runs each time, so repeated
    // get() calls share no result through this class.
    return loadOrganizationsSubscriptionsSubscription(organizationRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static SubscriptionModule_LoadOrganizationsSubscriptionsSubscriptionFactory create(
      Provider<OrganizationRepository> organizationRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new SubscriptionModule_LoadOrganizationsSubscriptionsSubscriptionFactory(organizationRepositoryProvider, dispatcherProvider);
  }

  /**
   * Static path with ready instances; a null module result triggers NullPointerException from
   * checkNotNullFromProvides.
   */
  public static Subscription<AppState, AppAction> loadOrganizationsSubscriptionsSubscription(
      OrganizationRepository organizationRepository, DispatcherProvider dispatcherProvider) {
    return Preconditions.checkNotNullFromProvides(SubscriptionModule.INSTANCE.loadOrganizationsSubscriptionsSubscription(organizationRepository, dispatcherProvider));
  }
}
