/*
 * Derives a Store of OnboardingState and OnboardingAction from the app-wide Store of AppState and
 * AppAction. get() reads that parent store from its provider on each call and passes it to
 * AppModule.INSTANCE.onboardingStore.
 */
package com.weltera.di;

import app.action.AppAction;
import app.action.AppState;
import com.weltera.komposable.architecture.Store;
import com.weltera.onboarding.domain.OnboardingAction;
import com.weltera.onboarding.domain.OnboardingState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_OnboardingStoreFactory implements Factory<Store<OnboardingState, OnboardingAction>> {
  private final Provider<Store<AppState, AppAction>> storeProvider;

  public AppModule_OnboardingStoreFactory(Provider<Store<AppState, AppAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<OnboardingState, OnboardingAction> get() {
    return onboardingStore(storeProvider.get());
  }

  public static AppModule_OnboardingStoreFactory create(
      Provider<Store<AppState, AppAction>> storeProvider) {
    return new AppModule_OnboardingStoreFactory(storeProvider);
  }

  public static Store<OnboardingState, OnboardingAction> onboardingStore(
      Store<AppState, AppAction> store) {
    // How the onboarding store relates to its parent is left to the module, and this method only
    // rejects a null result with NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.onboardingStore(store));
  }
}
