/*
 * Supplies StopTimeEntryEffect instances through Dagger's Factory interface. The sibling classes
 * yield an effect factory, but this one builds the effect itself, since it takes no per-call
 * argument. get() resolves the time entry repository, the onboarding storage and the dispatcher
 * provider, in that order, and passes them to newInstance.
 */
package com.weltera.common.feature.timeentry;

import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.OnboardingStorage;
import com.weltera.repository.interfaces.TimeEntryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StopTimeEntryEffect_Factory implements Factory<StopTimeEntryEffect>
{
    private final Provider<TimeEntryRepository> repositoryProvider;

    private final Provider<OnboardingStorage> onboardingStorageProvider;

    private final Provider<DispatcherProvider> dispatcherProvider;

    public StopTimeEntryEffect_Factory(Provider<TimeEntryRepository> repositoryProvider,
            Provider<OnboardingStorage> onboardingStorageProvider,
            Provider<DispatcherProvider> dispatcherProvider)
    {
        this.repositoryProvider = repositoryProvider;
        this.onboardingStorageProvider = onboardingStorageProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public StopTimeEntryEffect get()
    {
        // Each call constructs a new StopTimeEntryEffect. Whether the three dependencies are
        // shared between calls depends on what the providers return. A null provider fails here
        // with a NullPointerException, not when this factory is built.
        return newInstance(repositoryProvider.get(), onboardingStorageProvider.get(), dispatcherProvider.get());
    }

    public static StopTimeEntryEffect_Factory create(
            Provider<TimeEntryRepository> repositoryProvider,
            Provider<OnboardingStorage> onboardingStorageProvider,
            Provider<DispatcherProvider> dispatcherProvider)
    {
        return new StopTimeEntryEffect_Factory(repositoryProvider, onboardingStorageProvider, dispatcherProvider);
    }

    /**
     * The arguments reach the StopTimeEntryEffect constructor in the order received: repository,
     * onboarding storage, dispatcher provider.
     */
    public static StopTimeEntryEffect newInstance(TimeEntryRepository repository, OnboardingStorage onboardingStorage, DispatcherProvider dispatcherProvider)
    {
        return new StopTimeEntryEffect(repository, onboardingStorage, dispatcherProvider);
    }
}
