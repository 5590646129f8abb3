/*
 * Produces StartTimeEntryEffect.Factory instances behind Dagger's Factory interface. It holds
 * providers for the time entry repository and the dispatcher provider, calls them only when get()
 * runs, and lets newInstance assemble the factory from the two results.
 */
package com.weltera.common.feature.timeentry;

import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.TimeEntryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartTimeEntryEffect_Factory_Factory implements Factory<StartTimeEntryEffect.Factory>
{
    private final Provider<TimeEntryRepository> repositoryProvider;

    private final Provider<DispatcherProvider> dispatcherProvider;

    public StartTimeEntryEffect_Factory_Factory(
            Provider<TimeEntryRepository> repositoryProvider,
            Provider<DispatcherProvider> dispatcherProvider)
    {
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public StartTimeEntryEffect.Factory get()
    {
        // A new StartTimeEntryEffect.Factory is created on every call; callers that need a single
        // shared one must keep the first result.
        return newInstance(repositoryProvider.get(), dispatcherProvider.get());
    }

    public static StartTimeEntryEffect_Factory_Factory create(
            Provider<TimeEntryRepository> repositoryProvider,
            Provider<DispatcherProvider> dispatcherProvider)
    {
        return new StartTimeEntryEffect_Factory_Factory(repositoryProvider, dispatcherProvider);
    }

    public static StartTimeEntryEffect.Factory newInstance(TimeEntryRepository repository, DispatcherProvider dispatcherProvider)
    {
        // This static path bypasses the providers and takes ready dependencies.
        return new StartTimeEntryEffect.Factory(repository, dispatcherProvider);
    }
}
