/*
 * Builds UserRatingStoreViewModel instances by asking a provider for a Store<UserRatingState,
 * UserRatingAction> on each get(). The store goes to newInstance, which calls the view model's
 * constructor, and create() wraps a provider in a new factory.
 */
package com.weltera.timer.rating.ui;

import com.weltera.komposable.architecture.Store;
import com.weltera.timer.rating.domain.UserRatingAction;
import com.weltera.timer.rating.domain.UserRatingState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRatingStoreViewModel_Factory implements Factory<UserRatingStoreViewModel> {
  private final Provider<Store<UserRatingState, UserRatingAction>> storeProvider;

  public UserRatingStoreViewModel_Factory(
      Provider<Store<UserRatingState, UserRatingAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public UserRatingStoreViewModel get() {
    // The provider is queried on each call, so whether view models share one store depends on how
    // the store binding is scoped.
    return newInstance(storeProvider.get());
  }

  public static UserRatingStoreViewModel_Factory create(
      Provider<Store<UserRatingState, UserRatingAction>> storeProvider) {
    return new UserRatingStoreViewModel_Factory(storeProvider);
  }

  public static UserRatingStoreViewModel newInstance(
      Store<UserRatingState, UserRatingAction> store) {
    return new UserRatingStoreViewModel(store);
  }
}
