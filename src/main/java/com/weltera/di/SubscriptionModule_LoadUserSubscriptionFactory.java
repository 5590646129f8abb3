/*
 * Supplies the subscription that loads the user, by passing a Repository from the stored provider
 * to SubscriptionModule.INSTANCE.loadUserSubscription. get() asks the provider again on each call.
 * The static loadUserSubscription gives the same result to callers that already hold a Repository
 * and need no provider.
 */
package com.weltera.di;

import app.action.AppAction;
import app.action.AppState;
import com.weltera.komposable.architecture.Subscription;
import com.weltera.repository.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscriptionModule_LoadUserSubscriptionFactory implements Factory<Subscription<AppState, AppAction>> {
  private final Provider<Repository> repositoryProvider;

  public SubscriptionModule_LoadUserSubscriptionFactory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Subscription<AppState, AppAction> get() {
    return loadUserSubscription(repositoryProvider.get());
  }

  public static SubscriptionModule_LoadUserSubscriptionFactory create(
      Provider<Repository> repositoryProvider) {
    return new SubscriptionModule_LoadUserSubscriptionFactory(repositoryProvider);
  }

  public static Subscription<AppState, AppAction> loadUserSubscription(Repository repository) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get()
    // never hands out a null subscription.
    return Preconditions.checkNotNullFromProvides(SubscriptionModule.INSTANCE.loadUserSubscription(repository));
  }
}
