/*
 * Yields CreateTimeEntryEffect.Factory objects through Dagger's Factory interface. The constructor
 * and the static create only store two providers; each get() resolves the repository, then the
 * dispatcher provider, and passes both to newInstance, which constructs a new
 * CreateTimeEntryEffect.Factory.
 */
package com.weltera.common.feature.timeentry;

import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.TimeEntryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateTimeEntryEffect_Factory_Factory implements Factory<CreateTimeEntryEffect.Factory>
{
    private final Provider<TimeEntryRepository> repositoryProvider;

    private final Provider<DispatcherProvider> dispatcherProvider;

    public CreateTimeEntryEffect_Factory_Factory(Provider<TimeEntryRepository> repositoryProvider,
            Provider<DispatcherProvider> dispatcherProvider)
    {
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public CreateTimeEntryEffect.Factory get()
    {
        // The providers are first queried here, so a null provider fails with a
        // NullPointerException at this point rather than at construction.
        return newInstance(repositoryProvider.get(), dispatcherProvider.get());
    }

    public static CreateTimeEntryEffect_Factory_Factory create(
            Provider<TimeEntryRepository> repositoryProvider,
            Provider<DispatcherProvider> dispatcherProvider)
    {
        return new CreateTimeEntryEffect_Factory_Factory(repositoryProvider, dispatcherProvider);
    }

    public static CreateTimeEntryEffect.Factory newInstance(TimeEntryRepository repository,
                                                            DispatcherProvider dispatcherProvider)
    {
        // Each call makes a separate instance, with no caching.
        return new CreateTimeEntryEffect.Factory(repository, dispatcherProvider);
    }
}
