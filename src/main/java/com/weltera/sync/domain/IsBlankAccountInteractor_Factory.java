/*
 * Builds IsBlankAccountInteractor objects for Dagger's Factory interface by holding one Provider
 * per constructor argument and resolving them only inside get(). create() wraps the providers in a
 * factory. get() pulls a time entry repository and an onboarding storage from them. newInstance()
 * makes the one constructor call, so callers that already hold both objects can use it directly.
 */
package com.weltera.sync.domain;

import com.weltera.repository.interfaces.OnboardingStorage;
import com.weltera.repository.interfaces.TimeEntryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsBlankAccountInteractor_Factory implements Factory<IsBlankAccountInteractor> {
  private final Provider<TimeEntryRepository> repositoryProvider;

  private final Provider<OnboardingStorage> onboardingStorageProvider;

  public IsBlankAccountInteractor_Factory(Provider<TimeEntryRepository> repositoryProvider,
      Provider<OnboardingStorage> onboardingStorageProvider) {
    this.repositoryProvider = repositoryProvider;
    this.onboardingStorageProvider = onboardingStorageProvider;
  }

  @Override
  public IsBlankAccountInteractor get() {
    // Each call asks both providers again, in argument order, and builds a new interactor. A null
    // provider given to the constructor is not caught there; it fails here with a
    // NullPointerException.
    return newInstance(repositoryProvider.get(), onboardingStorageProvider.get());
  }

  public static IsBlankAccountInteractor_Factory create(
      Provider<TimeEntryRepository> repositoryProvider,
      Provider<OnboardingStorage> onboardingStorageProvider) {
    return new IsBlankAccountInteractor_Factory(repositoryProvider, onboardingStorageProvider);
  }

  public static IsBlankAccountInteractor newInstance(TimeEntryRepository repository,
      OnboardingStorage onboardingStorage) {
    return new IsBlankAccountInteractor(repository, onboardingStorage);
  }
}
