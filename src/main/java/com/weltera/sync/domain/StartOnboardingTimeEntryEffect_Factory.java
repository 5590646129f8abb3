/*
 * Creates StartOnboardingTimeEntryEffect objects for Dagger from five dependencies: the time entry
 * repository, onboarding storage, an IsBlankAccountInteractor, an OnboardingTimeEntryFactory and a
 * DispatcherProvider. Two of these have their own factories in this package. When those factories
 * are the providers passed in, resolving this effect also runs IsBlankAccountInteractor_Factory
 * and OnboardingTimeEntryFactory_Factory. The constructor only stores providers, so creating the
 * factory resolves no repository or storage.
 */
package com.weltera.sync.domain;

import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.OnboardingStorage;
import com.weltera.repository.interfaces.TimeEntryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartOnboardingTimeEntryEffect_Factory implements Factory<StartOnboardingTimeEntryEffect> {
  private final Provider<TimeEntryRepository> repositoryProvider;

  private final Provider<OnboardingStorage> onboardingStorageProvider;

  private final Provider<IsBlankAccountInteractor> isBlankAccountProvider;

  private final Provider<OnboardingTimeEntryFactory> onboardingTimeEntryFactoryProvider;

  /**
   * The field is named after its type, not its role. It is a provider of DispatcherProvider, so
   * calling get() on it returns a DispatcherProvider object.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  public StartOnboardingTimeEntryEffect_Factory(Provider<TimeEntryRepository> repositoryProvider,
      Provider<OnboardingStorage> onboardingStorageProvider,
      Provider<IsBlankAccountInteractor> isBlankAccountProvider,
      Provider<OnboardingTimeEntryFactory> onboardingTimeEntryFactoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.onboardingStorageProvider = onboardingStorageProvider;
    this.isBlankAccountProvider = isBlankAccountProvider;
    this.onboardingTimeEntryFactoryProvider = onboardingTimeEntryFactoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public StartOnboardingTimeEntryEffect get() {
    // Each call resolves all five providers in parameter order and returns a new effect. The
    // effect shares its interactor or time entry factory with other effects only if those
    // providers return the same instances.
    return newInstance(repositoryProvider.get(), onboardingStorageProvider.get(), isBlankAccountProvider.get(), onboardingTimeEntryFactoryProvider.get(), dispatcherProvider.get());
  }

  public static StartOnboardingTimeEntryEffect_Factory create(
      Provider<TimeEntryRepository> repositoryProvider,
      Provider<OnboardingStorage> onboardingStorageProvider,
      Provider<IsBlankAccountInteractor> isBlankAccountProvider,
      Provider<OnboardingTimeEntryFactory> onboardingTimeEntryFactoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new StartOnboardingTimeEntryEffect_Factory(repositoryProvider, onboardingStorageProvider, isBlankAccountProvider, onboardingTimeEntryFactoryProvider, dispatcherProvider);
  }

  public static StartOnboardingTimeEntryEffect newInstance(TimeEntryRepository repository,
      OnboardingStorage onboardingStorage, IsBlankAccountInteractor isBlankAccount,
      OnboardingTimeEntryFactory onboardingTimeEntryFactory, DispatcherProvider dispatcherProvider) {
    return new StartOnboardingTimeEntryEffect(repository, onboardingStorage, isBlankAccount, onboardingTimeEntryFactory, dispatcherProvider);
  }
}
