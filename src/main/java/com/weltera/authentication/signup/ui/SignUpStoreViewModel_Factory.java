/*
 * Builds SignUpStoreViewModel instances for Dagger. The factory holds a provider of the sign-up
 * Store typed on SignUpState and SignUpAction, and each get call pulls a Store from that provider
 * and passes it to newInstance, which runs the view model's constructor.
 */
package com.weltera.authentication.signup.ui;

import com.weltera.authentication.signup.domain.SignUpAction;
import com.weltera.authentication.signup.domain.SignUpState;
import com.weltera.komposable.architecture.Store;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpStoreViewModel_Factory implements Factory<SignUpStoreViewModel> {
  private final Provider<Store<SignUpState, SignUpAction>> storeProvider;

  public SignUpStoreViewModel_Factory(Provider<Store<SignUpState, SignUpAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public SignUpStoreViewModel get() {
    // A new view model is built on every call, and the provider is asked for a Store each time.
    return newInstance(storeProvider.get());
  }

  public static SignUpStoreViewModel_Factory create(
      Provider<Store<SignUpState, SignUpAction>> storeProvider) {
    return new SignUpStoreViewModel_Factory(storeProvider);
  }

  public static SignUpStoreViewModel newInstance(Store<SignUpState, SignUpAction> store) {
    return new SignUpStoreViewModel(store);
  }
}
